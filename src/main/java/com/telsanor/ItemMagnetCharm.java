/*
 * Single-stack item that returns true from func_77636_d for every stack and adds two fixed tooltip
 * lines. This class defines no use or update behaviour of its own.
 */
package com.telsanor;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class ItemMagnetCharm extends Item {

    public ItemMagnetCharm() {
        func_77625_d(1);
        func_77655_b("mii.magnetCharm");
        func_111206_d("mii:magnet_charm");
        func_77637_a(MiiMod.TAB);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        tooltip.add(EnumChatFormatting.GRAY + "Pulls nearby drops and XP to you.");
        tooltip.add(EnumChatFormatting.DARK_RED + "Just keep it in your inventory.");
    }
}
