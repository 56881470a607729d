// Stand-in for Minecraft 1.7.10's net.minecraft.block.Block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class Block {
    private static int nextId;

    private final int id = nextId++;
    private final Material material;
    private final float hardness;
    /** What the block drops. */
    public final Item item = new Item();
    public final SoundType field_149762_H;

    /** A hardness below 0 makes the block unbreakable. */
    public Block(Material material, float hardness, String sound) {
        this.material = material;
        this.hardness = hardness;
        this.field_149762_H = new SoundType(sound);
    }

    public static int func_149682_b(Block block) {
        return block.id;
    }

    public Material func_149688_o() {
        return material;
    }

    public float func_149712_f(World world, int x, int y, int z) {
        return hardness;
    }

    public void func_149697_b(World world, int x, int y, int z, int meta, int fortune) {
        // This always drops one of its own item and ignores fortune. The game's drops depend on
        // the block and on fortune.
        world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, new ItemStack(item, 1, meta)));
    }

    public static class SoundType {
        private final String name;

        public SoundType(String name) {
            this.name = name;
        }

        public String func_150495_a() {
            return "dig." + name;
        }
    }
}
