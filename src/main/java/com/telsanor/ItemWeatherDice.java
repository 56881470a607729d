/*
 * A single-stack item that, when used while world.field_72995_K is false, rolls one of six random
 * outcomes and then takes one point of damage unless the player's field_75098_d flag is set.
 * func_77659_a is the entry point, and roll picks the outcome, applies it to the world or the
 * player and sends the matching chat line. The outcomes change the world info, heal and feed the
 * player, strike lightning nearby, push the player upward or drop experience orbs. func_77624_a
 * adds two fixed tooltip lines.
 */
package com.telsanor;

import java.util.List;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class ItemWeatherDice extends Item {
    public ItemWeatherDice() {
        func_77625_d(1);
        func_77656_e(31);
        func_77655_b("mii.weatherDice");
        func_111206_d("mii:weather_dice");
        func_77637_a(MiiMod.TAB);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // The roll and the damage are both skipped when field_72995_K is true; the same stack is
        // returned in either case.
        if (!world.field_72995_K) {
            roll(stack, world, player);
            if (!player.field_71075_bZ.field_75098_d) {
                stack.func_77972_a(1, player);
            }
        }
        return stack;
    }

    private void roll(ItemStack stack, World world, EntityPlayer player) {
        // roll runs from 0 to 5; values 0 to 4 each have their own branch and 5 falls to the final
        // else, so each outcome has one chance in six.
        int roll = world.field_73012_v.nextInt(6);
        // nextFloat gives a value in [0, 1), so the click pitch runs from 0.8 up to just under
        // 1.6.
        world.func_72956_a(player, "random.click", 1.0F, 0.8F + world.field_73012_v.nextFloat() * 0.8F);
        if (roll == 0) {
            world.func_72912_H().func_76084_b(false);
            world.func_72912_H().func_76069_a(false);
            world.func_72912_H().func_76080_g(3600);
            player.func_145747_a(new ChatComponentText("Weather Dice: the sky clears."));
        } else if (roll == 1) {
            world.func_72912_H().func_76084_b(true);
            world.func_72912_H().func_76069_a(true);
            world.func_72912_H().func_76080_g(2400);
            world.func_72912_H().func_76090_f(2400);
            player.func_145747_a(new ChatComponentText("Weather Dice: thunder rolls in."));
        } else if (roll == 2) {
            player.func_70691_i(6.0F);
            player.func_71024_bL().func_75122_a(6, 0.7F);
            // Durations are in ticks at twenty per second: 8 * 20 = 160 here, 20 * 20 = 400 and 45
            // * 20 = 900 below; the last argument is the amplifier.
            player.func_70690_d(new PotionEffect(Potion.field_76428_l.field_76415_H, 8 * 20, 1));
            player.func_145747_a(new ChatComponentText("Weather Dice: warm rain patches you up."));
        } else if (roll == 3) {
            // nextInt(11) - 5 gives a whole-number offset from -5 to +5, so the bolt lands up to
            // five blocks away on X and Z, at the player's own field_70163_u.
            double x = player.field_70165_t + world.field_73012_v.nextInt(11) - 5.0D;
            double z = player.field_70161_v + world.field_73012_v.nextInt(11) - 5.0D;
            world.func_72942_c(new EntityLightningBolt(world, x, player.field_70163_u, z));
            player.func_70690_d(new PotionEffect(Potion.field_76424_c.field_76415_H, 20 * 20, 1));
            player.func_145747_a(new ChatComponentText("Weather Dice: lightning answers."));
        } else if (roll == 4) {
            // The value is added to the current field_70181_x rather than replacing it, so it
            // stacks with any motion already there.
            player.field_70181_x += 1.25D;
            player.field_70143_R = 0.0F;
            player.field_70133_I = true;
            player.func_145747_a(new ChatComponentText("Weather Dice: a gust throws you upward."));
        } else {
            // Five orbs each worth 3 + nextInt(5), which is 3 to 7, for 15 to 35 in total.
            for (int i = 0; i < 5; i++) {
                world.func_72838_d(new EntityXPOrb(world, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, 3 + world.field_73012_v.nextInt(5)));
            }
            player.func_70690_d(new PotionEffect(Potion.field_76439_r.field_76415_H, 45 * 20, 0));
            player.func_145747_a(new ChatComponentText("Weather Dice: stars fall into your pocket."));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        tooltip.add(EnumChatFormatting.GRAY + "Six outcomes, most of them helpful.");
        tooltip.add(EnumChatFormatting.GOLD + "Clear skies, storms, gusts, lightning, XP, healing.");
    }
}
