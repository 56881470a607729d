/*
 * Material item configured entirely by its constructor arguments. Both names get a mii prefix,
 * stacks hold 16, and the two given lines are shown as a gray and an aqua tooltip line. Whether
 * func_77636_d returns true is fixed per instance by glowing.
 */
package com.telsanor;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class ItemLoreMaterial extends Item {

    private final String lineOne;
    private final String lineTwo;
    private final boolean glowing;

    public ItemLoreMaterial(String unlocalizedName, String textureName, String lineOne, String lineTwo, boolean glowing) {
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.glowing = glowing;
        func_77625_d(16);
        // The unlocalized name gets a "mii." prefix and the texture a "mii:" prefix, so callers
        // pass bare names.
        func_77655_b("mii." + unlocalizedName);
        func_111206_d("mii:" + textureName);
        func_77637_a(MiiMod.TAB);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return glowing;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        // String concatenation turns a null line into the text "null" rather than failing.
        tooltip.add(EnumChatFormatting.GRAY + lineOne);
        tooltip.add(EnumChatFormatting.AQUA + lineTwo);
    }
}
