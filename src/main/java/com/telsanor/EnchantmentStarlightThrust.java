/*
 * Enchantment that accepts only stacks whose item is an ItemSword. It refuses to combine with any
 * enchantment that has the same field_77352_x as itself.
 */
package com.telsanor;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;

public class EnchantmentStarlightThrust extends Enchantment {

    public EnchantmentStarlightThrust(int id) {
        super(id, 4, EnumEnchantmentType.weapon);
        func_77322_b("mii.starlightThrust");
    }

    @Override
    public int func_77321_a(int level) {
        // Level 1 gives 18, level 2 gives 30 and level 3 gives 42.
        return 18 + ((level - 1) * 12);
    }

    @Override
    public int func_77317_b(int level) {
        // Always 22 above func_77321_a for the same level. For example, level 1 gives 40.
        return func_77321_a(level) + 22;
    }

    @Override
    public int func_77325_b() {
        return 3;
    }

    @Override
    public boolean func_92089_a(ItemStack stack) {
        // A null stack is rejected before its item is read.
        return stack != null && stack.func_77973_b() instanceof ItemSword;
    }

    @Override
    public boolean func_77326_a(Enchantment enchantment) {
        // Adds one rule to the base check: reject any enchantment whose field_77352_x matches this
        // one's.
        return super.func_77326_a(enchantment) && enchantment.field_77352_x != field_77352_x;
    }
}
