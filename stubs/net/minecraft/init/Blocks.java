// Stand-in for Minecraft 1.7.10's net.minecraft.init.Blocks.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {
    private static final Material SOLID = new Material(true);

    public static final Block field_150350_a = new Block(Material.field_151579_a, 0.0F, "stone");
    public static final Block field_150357_h = new Block(SOLID, -1.0F, "stone");
    public static final Block field_150346_d = new Block(SOLID, 0.5F, "gravel");
    public static final Block field_150339_S = new Block(SOLID, 5.0F, "metal");
    public static final Block field_150467_bQ = new Block(SOLID, 5.0F, "anvil");
}
