// Stand-in for Minecraft 1.7.10's net.minecraft.item.Item.
package net.minecraft.item;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Item {
    public int maxStackSize = 64;
    public int maxDamage;
    public String unlocalizedName;
    public String textureName;
    public CreativeTabs creativeTab;

    /**
     * These setters return nothing, whereas the game's return the item for chaining.
     */
    public void func_77625_d(int size) {
        maxStackSize = size;
    }

    public void func_77656_e(int damage) {
        maxDamage = damage;
    }

    public void func_77655_b(String name) {
        unlocalizedName = name;
    }

    public void func_111206_d(String name) {
        textureName = name;
    }

    public void func_77637_a(CreativeTabs tab) {
        creativeTab = tab;
    }

    public boolean func_77636_d(ItemStack stack) {
        return false;
    }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public void onUsingTick(ItemStack stack, EntityPlayer player, int count) {
    }

    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.none;
    }

    public int func_77626_a(ItemStack stack) {
        return 0;
    }
}
