// Stand-in for Minecraft 1.7.10's net.minecraft.init.Items.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;

public class Items {
    /**
     * Every item here is bare, with no name or texture, unlike the game's.
     */
    public static final Item field_151034_e = new Item();
    public static final Item field_151045_i = new Item();
    public static final Item field_151042_j = new Item();
    public static final Item field_151007_F = new Item();
    public static final Item field_151008_G = new Item();
    public static final Item field_151116_aA = new Item();
    public static final Item field_151137_ax = new Item();
    public static final Item field_151123_aH = new Item();
    public static final Item field_151111_aL = new Item();
    public static final Item field_151114_aO = new Item();
    public static final Item field_151100_aR = new Item();
    public static final Item field_151122_aG = new Item();
    public static final Item field_151079_bi = new Item();
    public static final Item field_151072_bj = new Item();
    public static final Item field_151073_bk = new Item();
    public static final Item field_151065_br = new Item();
    public static final Item field_151064_bs = new Item();
    public static final Item field_151061_bv = new Item();
    public static final ItemEnchantedBook field_151134_bR = new ItemEnchantedBook();
    public static final Item field_151128_bU = new Item();
    public static final Item field_151156_bN = new Item();
}
