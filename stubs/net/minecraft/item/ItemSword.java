// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemSword.
package net.minecraft.item;

public class ItemSword extends Item {
    /**
     * Takes a durability here; Minecraft takes a tool material.
     */
    public ItemSword(int maxDamage) {
        func_77625_d(1);
        func_77656_e(maxDamage);
    }
}
