/*
 * Tests how MiiEnchantments.init chooses, saves and reuses the Starlight Thrust id in a config
 * file, along with the enchantment's rules and its book recipe. take() and init both write into
 * the global field_77331_b, so each test copies that array first and restores it, and the loaded
 * enchantment, afterwards.
 */
package com.telsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MiiEnchantmentsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Enchantment[] registry;
    private Enchantment loaded;
    private File config;

    /**
     * Each test starts from the registry with the loaded Starlight Thrust taken out, and gets it
     * back afterwards.
     */
    @Before
    public void emptyRegistry() {
        MiiTestHost.load();
        // A shallow clone is enough, since restoring only copies the slot references back.
        registry = Enchantment.field_77331_b.clone();
        loaded = MiiEnchantments.starlightThrust;
        // Frees the loaded id so that init may choose it again.
        Enchantment.field_77331_b[loaded.field_77352_x] = null;
        config = new File(folder.getRoot(), "mii.cfg");
    }

    @After
    public void restoreRegistry() {
        System.arraycopy(registry, 0, Enchantment.field_77331_b, 0, registry.length);
        MiiEnchantments.starlightThrust = loaded;
    }

    private static void take(int id) {
        // Relies on construction putting the enchantment into field_77331_b at id, so init sees
        // that id as taken.
        new Enchantment(id, 1, EnumEnchantmentType.weapon) {};
    }

    private void assertSaved(int id) throws IOException {
        assertEquals(id, MiiEnchantments.starlightThrust.field_77352_x);
        String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        // The saved key must appear as a whole line ending in a newline.
        assertTrue(text.contains("enchantments.starlightThrustId=" + id + "\n"));
    }

    @Test
    public void firstLoadSavesTheFirstFreeIdAndALaterLoadReusesIt() throws IOException {
        // With 186 taken, init must choose and save 187.
        take(186);
        MiiEnchantments.init(config);
        assertSaved(187);
        Enchantment.field_77331_b[187] = null;
        // A modification time of 0 shows whether the second init rewrites the file; it must not,
        // because the saved 187 is free again and reused.
        config.setLastModified(0L);
        MiiEnchantments.init(config);
        assertEquals(187, MiiEnchantments.starlightThrust.field_77352_x);
        assertEquals(0L, config.lastModified());
    }

    @Test
    public void takenOrOutOfRangeSavedIdsAreReplacedAndSaved() throws IOException {
        // The saved 190 is taken, and so is 191, so 192 is chosen and saved.
        Files.write(config.toPath(), "enchantments.starlightThrustId=190\n".getBytes(StandardCharsets.UTF_8));
        take(190);
        take(191);
        MiiEnchantments.init(config);
        assertSaved(192);

        // 300 is out of range; with 0 taken, init falls back to 1.
        Files.write(config.toPath(), "enchantments.starlightThrustId=300\n".getBytes(StandardCharsets.UTF_8));
        take(0);
        MiiEnchantments.init(config);
        assertSaved(1);
    }

    @Test
    public void starlightThrustRules() {
        Enchantment thrust = loaded;
        assertTrue(thrust.func_92089_a(new ItemStack(new ItemSword(250))));
        assertFalse(thrust.func_92089_a(new ItemStack(MiiItems.blueGiantBlaster)));
        assertFalse(thrust.func_92089_a(null));
        assertEquals(3, thrust.func_77325_b());
        // Minimum enchantability rises by 12 per level: 18, 30 and 42.
        assertEquals(18, thrust.func_77321_a(1));
        assertEquals(30, thrust.func_77321_a(2));
        assertEquals(42, thrust.func_77321_a(3));
        assertEquals(64, thrust.func_77317_b(3));
        // Cannot be combined with itself, but can with the enchantment at id 5.
        assertFalse(thrust.func_77326_a(thrust));
        take(5);
        assertTrue(thrust.func_77326_a(Enchantment.field_77331_b[5]));
    }

    @Test
    public void bookRecipeMakesAStarlightThrustBook() {
        // The 9-character string fills a 3 by 3 grid row by row: " G ", "BEB", " S ".
        ItemStack book = GameRegistry.findOutput(MiiRecipesTest.grid(" G BEB S ", 'G', Items.field_151114_aO,
                'B', Items.field_151065_br, 'E', Items.field_151122_aG, 'S', Items.field_151079_bi));
        assertSame(Items.field_151134_bR, book.func_77973_b());
        // The book stores only the loaded id at level 1.
        assertEquals(Collections.singletonMap(loaded.field_77352_x, 1), book.storedEnchantments);
    }
}
