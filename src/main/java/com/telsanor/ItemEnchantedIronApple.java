/*
 * Food item with values 8 and 1.2 that returns true from func_77636_d for every stack. When eaten
 * with field_72995_K false, it adds four potion effects to the player and plays a level-up sound.
 * Its tooltip is two fixed lines.
 */
package com.telsanor;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class ItemEnchantedIronApple extends ItemFood {

    public ItemEnchantedIronApple() {
        super(8, 1.2F, false);
        func_77848_i();
        func_77625_d(16);
        func_77655_b("mii.enchantedIronApple");
        func_111206_d("mii:enchanted_iron_apple");
        func_77637_a(MiiMod.TAB);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) {
        // Effects and the sound are applied only when field_72995_K is false.
        if (!world.field_72995_K) {
            // Durations are in ticks: 30 * 60 = 1800 ticks, which is 90 seconds at 20 ticks per
            // second. Amplifier 1 is the effect's second level.
            player.func_70690_d(new PotionEffect(Potion.field_76429_m.field_76415_H, 30 * 60, 1));
            // 1200 ticks, 60 seconds, at amplifier 0.
            player.func_70690_d(new PotionEffect(Potion.field_76420_g.field_76415_H, 20 * 60, 0));
            // 1500 ticks at amplifier 1.
            player.func_70690_d(new PotionEffect(Potion.field_76422_e.field_76415_H, 25 * 60, 1));
            player.func_70690_d(new PotionEffect(Potion.field_76426_n.field_76415_H, 30 * 60, 0));

            world.func_72956_a(player, "random.levelup", 0.7F, 1.8F);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        tooltip.add(EnumChatFormatting.GRAY + "A crunchy emergency power-up.");
        tooltip.add(EnumChatFormatting.BLUE + "Resistance, haste, strength and fire protection.");
    }
}
