// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.Tessellator: it only counts what it is given.
package net.minecraft.client.renderer;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    /** Every vertex drawn so far. */
    public int vertices;
    private int pending;

    public void func_78382_b() {
        pending = 0;
    }

    public void func_78377_a(double x, double y, double z) {
        pending++;
    }

    public int func_78381_a() {
        vertices += pending;
        int drawn = pending;
        pending = 0;
        return drawn;
    }
}
