// Stand-in for Minecraft 1.7.10's net.minecraft.enchantment.Enchantment.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;

public class Enchantment {
    public static final Enchantment[] field_77331_b = new Enchantment[256];

    public final int field_77352_x;
    public String name;

    /** Takes its slot in the registry. */
    protected Enchantment(int id, int weight, EnumEnchantmentType type) {
        this.field_77352_x = id;
        // A taken slot is overwritten here, whereas Forge throws on a duplicate id.
        field_77331_b[id] = this;
    }

    public void func_77322_b(String name) {
        this.name = name;
    }

    public int func_77321_a(int level) {
        return 1 + level * 10;
    }

    public int func_77317_b(int level) {
        return func_77321_a(level) + 5;
    }

    public int func_77325_b() {
        return 1;
    }

    public boolean func_92089_a(ItemStack stack) {
        return true;
    }

    public boolean func_77326_a(Enchantment other) {
        return this != other;
    }
}
