/*
 * Checks the mod's shaped recipes by building 3x3 grids and asking the stub
 * GameRegistry.findOutput which recipe, if any, they make. Each item's recipe must give its own
 * item in the expected count. The lapis-keyed recipes must reject another dye damage and a bare
 * dye Item.
 */
package com.telsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.BeforeClass;
import org.junit.Test;

public class MiiRecipesTest {
    /**
     * This is damage 4 of Items.field_151100_aR. An ItemStack recipe key matches on damage too, so
     * only this damage fits.
     */
    private static final ItemStack LAPIS = new ItemStack(Items.field_151100_aR, 1, 4);

    @BeforeClass
    public static void load() {
        MiiTestHost.load();
    }

    /**
     * The nine cells of a grid from three rows of key characters, a space being an empty cell.
     */
    static Object[] grid(String rows, Object... keys) {
        // Keys come in pairs, a Character and then its Item, Block or ItemStack, so keys must have
        // an even length or keys[i + 1] runs past the end.
        Map<Character, Object> byChar = new HashMap<Character, Object>();
        for (int i = 0; i < keys.length; i += 2) {
            byChar.put((Character) keys[i], keys[i + 1]);
        }
        Object[] cells = new Object[9];
        for (int i = 0; i < 9; i++) {
            // A character with no key, such as the space, gives the null that findOutput takes as
            // an empty cell. For example, " F GPG F " puts F in cells 1 and 7, G in 3 and 5, and P
            // in 4.
            cells[i] = byChar.get(rows.charAt(i));
        }
        return cells;
    }

    private static void assertCrafts(Item output, int size, Object[] grid) {
        // findOutput returns null when nothing matches, so a wrong grid fails here with a
        // NullPointerException rather than an assertion message.
        ItemStack made = GameRegistry.findOutput(grid);
        assertSame(output, made.func_77973_b());
        assertEquals(size, made.field_77994_a);
    }

    @Test
    public void eachItemRecipeMakesItsOutput() {
        assertCrafts(MiiItems.enchantedIronApple, 1, grid("IIIIAIIGI", 'I', Items.field_151042_j, 'A', Items.field_151034_e, 'G', Items.field_151114_aO));
        // The blink pearl is the only recipe here whose output stack holds two items.
        assertCrafts(MiiItems.blinkPearl, 2, grid(" F GPG F ", 'F', Items.field_151008_G, 'G', Items.field_151114_aO, 'P', Items.field_151079_bi));
        assertCrafts(MiiItems.pocketAnvil, 1, grid(" I  A L L", 'I', Items.field_151042_j, 'A', Blocks.field_150467_bQ, 'L', Items.field_151116_aA));
        assertCrafts(MiiItems.magnetCharm, 1, grid("RIRICI E ", 'R', Items.field_151137_ax, 'I', Items.field_151042_j, 'C', Items.field_151111_aL, 'E', Items.field_151079_bi));
        assertCrafts(MiiItems.weatherDice, 1, grid("LQLQTQLQL", 'L', LAPIS, 'Q', Items.field_151128_bU, 'T', Items.field_151073_bk));
        assertCrafts(MiiItems.slimeSling, 1, grid("SFS B S S", 'S', Items.field_151007_F, 'F', Items.field_151008_G, 'B', Items.field_151123_aH));
        assertCrafts(MiiItems.netherHeart, 1, grid("BGBGSGBMB", 'B', Items.field_151065_br, 'G', Items.field_151073_bk, 'S', Items.field_151156_bN, 'M', Items.field_151064_bs));
        assertCrafts(MiiItems.blueGiantCore, 1, grid("LDLDHDLGL", 'L', LAPIS, 'D', Items.field_151045_i, 'H', MiiItems.netherHeart, 'G', Items.field_151114_aO));
        assertCrafts(MiiItems.blueGiantBlaster, 1, grid("QEQHCHIBI", 'Q', Items.field_151128_bU, 'E', Items.field_151061_bv, 'H', MiiItems.netherHeart,
                'C', MiiItems.blueGiantCore, 'I', Blocks.field_150339_S, 'B', Items.field_151072_bj));
    }

    @Test
    public void onlyLapisDyeMakesTheDiceAndTheCore() {
        ItemStack redDye = new ItemStack(Items.field_151100_aR, 1, 1);
        // Dye of damage 1 instead of 4 must make nothing.
        assertNull(GameRegistry.findOutput(grid("LQLQTQLQL", 'L', redDye, 'Q', Items.field_151128_bU, 'T', Items.field_151073_bk)));
        assertNull(GameRegistry.findOutput(grid("LDLDHDLGL", 'L', redDye, 'D', Items.field_151045_i, 'H', MiiItems.netherHeart, 'G', Items.field_151114_aO)));
        // A plain Item, not an ItemStack, fails too, because an ItemStack key matches only an
        // ItemStack cell.
        assertNull(GameRegistry.findOutput(grid("LDLDHDLGL", 'L', Items.field_151100_aR, 'D', Items.field_151045_i, 'H', MiiItems.netherHeart, 'G', Items.field_151114_aO)));
    }
}
