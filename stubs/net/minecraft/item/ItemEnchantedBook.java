// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemEnchantedBook.
package net.minecraft.item;

import net.minecraft.enchantment.EnchantmentData;

public class ItemEnchantedBook extends Item {
    public void func_92115_a(ItemStack book, EnchantmentData data) {
        // A stored id takes the new level even if it is lower, whereas the game keeps the higher.
        book.storedEnchantments.put(data.enchantment.field_77352_x, data.level);
    }
}
