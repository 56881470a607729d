// Stand-in for Minecraft 1.7.10's net.minecraft.entity.item.EntityItem.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    public final ItemStack stack;
    public int field_145804_b = 10;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.stack = stack;
        func_70105_a(0.25F, 0.25F);
        func_70107_b(x, y, z);
    }
}
