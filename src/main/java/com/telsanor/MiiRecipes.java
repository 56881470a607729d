/*
 * Registers shaped crafting recipes for each of the nine mod items, plus one for an enchanted book
 * carrying Starlight Thrust at level 1. Each recipe gives three rows of a 3x3 grid, then character
 * and ingredient pairs, with spaces as empty cells. The ingredients come from MiiItems and the
 * book needs MiiEnchantments.starlightThrust, so both inits must run first. MiiMod calls this in
 * init, after preInit.
 */
package com.telsanor;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public final class MiiRecipes {
    private MiiRecipes() {}

    public static void init() {
        // Every letter in the rows needs a matching pair after them.
        GameRegistry.addRecipe(new ItemStack(MiiItems.enchantedIronApple), "III", "IAI", "IGI",
            Character.valueOf('I'), Items.field_151042_j,
            Character.valueOf('A'), Items.field_151034_e,
            Character.valueOf('G'), Items.field_151114_aO);

        // The count of 2 on the output means one craft yields two pearls.
        GameRegistry.addRecipe(new ItemStack(MiiItems.blinkPearl, 2), " F ", "GPG", " F ",
            Character.valueOf('F'), Items.field_151008_G,
            Character.valueOf('G'), Items.field_151114_aO,
            Character.valueOf('P'), Items.field_151079_bi);

        GameRegistry.addRecipe(new ItemStack(MiiItems.pocketAnvil), " I ", " A ", "L L",
            Character.valueOf('I'), Items.field_151042_j,
            Character.valueOf('A'), Blocks.field_150467_bQ,
            Character.valueOf('L'), Items.field_151116_aA);

        GameRegistry.addRecipe(new ItemStack(MiiItems.magnetCharm), "RIR", "ICI", " E ",
            Character.valueOf('R'), Items.field_151137_ax,
            Character.valueOf('I'), Items.field_151042_j,
            Character.valueOf('C'), Items.field_151111_aL,
            Character.valueOf('E'), Items.field_151079_bi);

        // new ItemStack(Items.field_151100_aR, 1, 4) matches only damage value 4, not every stack
        // of that item.
        GameRegistry.addRecipe(new ItemStack(MiiItems.weatherDice), "LQL", "QTQ", "LQL",
            Character.valueOf('L'), new ItemStack(Items.field_151100_aR, 1, 4),
            Character.valueOf('Q'), Items.field_151128_bU,
            Character.valueOf('T'), Items.field_151073_bk);

        GameRegistry.addRecipe(new ItemStack(MiiItems.slimeSling), "SFS", " B ", "S S",
            Character.valueOf('S'), Items.field_151007_F,
            Character.valueOf('F'), Items.field_151008_G,
            Character.valueOf('B'), Items.field_151123_aH);

        GameRegistry.addRecipe(new ItemStack(MiiItems.netherHeart), "BGB", "GSG", "BMB",
            Character.valueOf('B'), Items.field_151065_br,
            Character.valueOf('G'), Items.field_151073_bk,
            Character.valueOf('S'), Items.field_151156_bN,
            Character.valueOf('M'), Items.field_151064_bs);

        // netherHeart is an ingredient here and twice more in the blaster below. Crafting one
        // blaster from scratch therefore takes three hearts.
        GameRegistry.addRecipe(new ItemStack(MiiItems.blueGiantCore), "LDL", "DHD", "LGL",
            Character.valueOf('L'), new ItemStack(Items.field_151100_aR, 1, 4),
            Character.valueOf('D'), Items.field_151045_i,
            Character.valueOf('H'), MiiItems.netherHeart,
            Character.valueOf('G'), Items.field_151114_aO);

        GameRegistry.addRecipe(new ItemStack(MiiItems.blueGiantBlaster), "QEQ", "HCH", "IBI",
            Character.valueOf('Q'), Items.field_151128_bU,
            Character.valueOf('E'), Items.field_151061_bv,
            Character.valueOf('H'), MiiItems.netherHeart,
            Character.valueOf('C'), MiiItems.blueGiantCore,
            Character.valueOf('I'), Blocks.field_150339_S,
            Character.valueOf('B'), Items.field_151072_bj);

        // The EnchantmentData is applied to starlightBook before the stack is passed as the recipe
        // output, so crafted books carry it.
        ItemStack starlightBook = new ItemStack(Items.field_151134_bR);
        Items.field_151134_bR.func_92115_a(starlightBook, new EnchantmentData(MiiEnchantments.starlightThrust, 1));
        GameRegistry.addRecipe(starlightBook, " G ", "BEB", " S ",
            Character.valueOf('G'), Items.field_151114_aO,
            Character.valueOf('B'), Items.field_151065_br,
            Character.valueOf('E'), Items.field_151122_aG,
            Character.valueOf('S'), Items.field_151079_bi);
    }
}
