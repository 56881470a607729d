// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemFood.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemFood extends Item {
    private final int food;
    private final float saturation;
    public boolean alwaysEdible;

    public ItemFood(int food, float saturation, boolean wolfFood) {
        this.food = food;
        this.saturation = saturation;
    }

    public void func_77848_i() {
        alwaysEdible = true;
    }

    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) {
    }

    /** The player has finished eating one of the stack. */
    public ItemStack eaten(ItemStack stack, World world, EntityPlayer player) {
        stack.field_77994_a--;
        player.func_71024_bL().func_75122_a(food, saturation);
        func_77849_c(stack, world, player);
        return stack;
    }
}
