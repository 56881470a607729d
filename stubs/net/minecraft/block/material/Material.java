// Stand-in for Minecraft 1.7.10's net.minecraft.block.material.Material.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false);

    private final boolean solid;

    public Material(boolean solid) {
        this.solid = solid;
    }

    public boolean func_76220_a() {
        return solid;
    }
}
