// Stand-in for Minecraft 1.7.10's net.minecraft.potion.Potion.
package net.minecraft.potion;

public class Potion {
    private static int nextId = 1;

    public static final Potion field_76424_c = new Potion();
    public static final Potion field_76421_d = new Potion();
    public static final Potion field_76422_e = new Potion();
    public static final Potion field_76420_g = new Potion();
    public static final Potion field_76428_l = new Potion();
    public static final Potion field_76429_m = new Potion();
    public static final Potion field_76426_n = new Potion();
    public static final Potion field_76439_r = new Potion();
    public static final Potion field_76437_t = new Potion();

    /**
     * Ids count from 1 in declaration order, unlike the game's fixed potion ids.
     */
    public final int field_76415_H = nextId++;
}
