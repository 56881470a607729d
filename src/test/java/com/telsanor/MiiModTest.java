/*
 * Checks that loading the mod once as a client fills every stub registry. This covers the nine
 * items and their tab, the beam entity, the network channel and its two messages, the enchantment,
 * the recipes, the event handlers, the proxy and the two renderers. The assertions read the stubs'
 * public maps and lists directly. Those keep insertion order, so each asserted list also fixes the
 * order in which the mod registers things.
 */
package com.telsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

import org.junit.BeforeClass;
import org.junit.Test;

public class MiiModTest {
    @BeforeClass
    public static void load() {
        MiiTestHost.load();
    }

    @Test
    public void loadingAsAClientRegistersEverything() {
        // GameRegistry.items is a LinkedHashMap, so this list fails if the mod registers the same
        // items in another order.
        assertEquals(Arrays.asList("enchanted_iron_apple", "blink_pearl", "pocket_anvil", "magnet_charm", "weather_dice",
                "slime_sling", "nether_heart", "blue_giant_core", "blue_giant_blaster"), new ArrayList<String>(GameRegistry.items.keySet()));
        for (Item item : GameRegistry.items.values()) {
            assertSame(MiiMod.TAB, item.creativeTab);
        }
        assertEquals("mii", MiiMod.TAB.label);
        assertEquals("Blue Giant Crystal Blaster", new ItemStack(MiiItems.blueGiantBlaster).func_82833_r());

        assertSame(EntityBlueGiantBeam.class, EntityRegistry.entities.get("BlueGiantBeam"));
        assertSame(MiiMod.network, NetworkRegistry.INSTANCE.channels.get("mii"));
        // The messages are keyed by discriminator in the stub's TreeMap, so get(0) and get(1) are
        // discriminators 0 and 1.
        assertSame(MessageBlueGiantBeam.class, MiiMod.network.messages.get(0));
        assertSame(MessageStarlightThrust.class, MiiMod.network.messages.get(1));

        int id = MiiEnchantments.starlightThrust.field_77352_x;
        assertTrue(id >= 186);
        // The enchantment must take an id of at least 186 and sit at that index of
        // Enchantment.field_77331_b.
        assertSame(MiiEnchantments.starlightThrust, Enchantment.field_77331_b[id]);

        List<Item> outputs = new ArrayList<Item>();
        for (GameRegistry.Recipe recipe : GameRegistry.recipes) {
            outputs.add(recipe.output.func_77973_b());
        }
        // There are ten outputs for nine items, because the last recipe makes the library item
        // Items.field_151134_bR.
        assertEquals(Arrays.asList(MiiItems.enchantedIronApple, MiiItems.blinkPearl, MiiItems.pocketAnvil, MiiItems.magnetCharm,
                MiiItems.weatherDice, MiiItems.slimeSling, MiiItems.netherHeart, MiiItems.blueGiantCore, MiiItems.blueGiantBlaster,
                Items.field_151134_bR), outputs);

        List<Class<?>> handlers = new ArrayList<Class<?>>();
        for (Object handler : MinecraftForge.EVENT_BUS.handlers) {
            handlers.add(handler.getClass());
        }
        // This uses containsAll rather than equality, since the shared bus can hold handlers
        // beyond these four.
        assertTrue(handlers.containsAll(Arrays.asList(MiiEventHandler.class, StarlightThrustHandler.class,
                ClientBeamRenderer.class, ClientStarlightThrustRenderer.class)));
        assertTrue(MiiMod.proxy instanceof ClientProxy);
        assertTrue(MinecraftForgeClient.itemRenderers.get(MiiItems.blueGiantBlaster) instanceof RenderBlueGiantBlaster);
        assertTrue(RenderingRegistry.renderers.get(EntityBlueGiantBeam.class) instanceof RenderBlueGiantBeam);
    }
}
