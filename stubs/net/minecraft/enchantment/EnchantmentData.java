// Stand-in for Minecraft 1.7.10's net.minecraft.enchantment.EnchantmentData.
package net.minecraft.enchantment;

public class EnchantmentData {
    public final Enchantment enchantment;
    public final int level;

    public EnchantmentData(Enchantment enchantment, int level) {
        this.enchantment = enchantment;
        this.level = level;
    }
}
