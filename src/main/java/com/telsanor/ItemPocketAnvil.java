/*
 * Single-stack item with 128 uses. When field_72995_K is false, it finds the most damaged item
 * across field_70460_b and then field_70462_a, takes one iron ingot, and restores a quarter of
 * that item's func_77958_k. It then wears itself by one use. With field_75098_d set, both costs
 * are skipped. Every path past the field_72995_K check sends the player a chat line.
 */
package com.telsanor;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

public class ItemPocketAnvil extends Item {

    public ItemPocketAnvil() {
        func_77625_d(1);
        func_77656_e(128);
        func_77655_b("mii.pocketAnvil");
        func_111206_d("mii:pocket_anvil");
        func_77637_a(MiiMod.TAB);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        if (world.field_72995_K) {
            return stack;
        }

        // The target is chosen before the ingot is taken, so finding no target costs nothing.
        ItemStack target = findRepairTarget(player, stack);
        if (target == null) {
            player.func_145747_a(new ChatComponentText("Pocket Anvil: nothing damaged enough to repair."));
            return stack;
        }

        // func_146026_a runs as part of this test, so the ingot is consumed only after a target
        // has been found.
        if (!player.field_71075_bZ.field_75098_d && !player.field_71071_by.func_146026_a(Items.field_151042_j)) {
            player.func_145747_a(new ChatComponentText("Pocket Anvil needs one iron ingot."));
            return stack;
        }

        // Restores at least 1 point. For example, with a max of 250 the repair is 62: damage 200
        // becomes 138, and damage 40 stops at 0.
        int repairAmount = Math.max(1, target.func_77958_k() / 4);
        target.func_77964_b(Math.max(0, target.func_77960_j() - repairAmount));

        if (!player.field_71075_bZ.field_75098_d) {
            // Uses one of the anvil's 128 uses.
            stack.func_77972_a(1, player);
        }

        world.func_72956_a(player, "random.anvil_use", 0.85F, 1.35F);
        player.func_145747_a(new ChatComponentText("Pocket Anvil repaired " + target.func_82833_r() + "."));
        return stack;
    }

    /**
     * The first array's winner and its damage seed the scan of the second array. An item there
     * replaces it only with strictly more damage, so ties stay with the first array.
     */
    private ItemStack findRepairTarget(EntityPlayer player, ItemStack self) {
        ItemStack best = null;
        int bestDamage = 0;

        best = findBestInArray(player.field_71071_by.field_70460_b, self, best, bestDamage);
        if (best != null) {
            bestDamage = best.func_77960_j();
        }
        return findBestInArray(player.field_71071_by.field_70462_a, self, best, bestDamage);
    }

    /**
     * Skips nulls, this anvil itself, and stacks whose func_77951_h is false. With a starting
     * damage of 0, a stack needs damage above 0 to be picked, and within one array the earliest
     * slot wins ties.
     */
    private ItemStack findBestInArray(ItemStack[] inventory, ItemStack self, ItemStack currentBest, int currentBestDamage) {
        ItemStack best = currentBest;
        int bestDamage = currentBestDamage;
        for (int i = 0; i < inventory.length; i++) {
            ItemStack stack = inventory[i];
            if (stack == null || stack == self || !stack.func_77951_h()) {
                continue;
            }
            if (stack.func_77960_j() > bestDamage) {
                best = stack;
                bestDamage = stack.func_77960_j();
            }
        }
        return best;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        tooltip.add(EnumChatFormatting.GRAY + "Repairs your most damaged gear.");
        tooltip.add(EnumChatFormatting.BLUE + "Costs one iron ingot per use.");
    }
}
