/*
 * Entry class that wires the mod together in two loading phases. preInit opens the network channel
 * and registers both client-bound messages. It then sets up the enchantment, the items, the beam
 * entity and the renderers. init adds recipes and registers the two event handlers. The recipes
 * read items and the enchantment made in preInit, so this order must hold.
 */
package com.telsanor;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;

@Mod(modid = MiiMod.MODID, name = MiiMod.NAME, version = MiiMod.VERSION)
public class MiiMod {
    public static final String MODID = "mii";
    public static final String NAME = "More Interesting Items";
    public static final String VERSION = "1.0.0";

    /**
     * Entity ids are taken from this counter starting at 0; each registration must use
     * nextEntityId++ so the ids stay distinct.
     */
    private static int nextEntityId = 0;

    public static SimpleNetworkWrapper network;

    /**
     * The proxy class is chosen by side: ClientProxy on the client and CommonProxy on a dedicated
     * server.
     */
    @SidedProxy(clientSide = "com.telsanor.ClientProxy", serverSide = "com.telsanor.CommonProxy")
    public static CommonProxy proxy;

    /**
     * The tab is built when the class loads, before items exist. Its icon method reads
     * MiiItems.enchantedIronApple only when called, so the item is in place by then.
     */
    public static final CreativeTabs TAB = new CreativeTabs("mii") {
        @Override
        public Item func_78016_d() {
            return MiiItems.enchantedIronApple;
        }
    };

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        network = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
        // Discriminators 0 and 1 must stay unique on this channel and match on both sides.
        network.registerMessage(MessageBlueGiantBeam.class, MessageBlueGiantBeam.class, 0, Side.CLIENT);
        network.registerMessage(MessageStarlightThrust.class, MessageStarlightThrust.class, 1, Side.CLIENT);
        MiiEnchantments.init(event.getSuggestedConfigurationFile());
        MiiItems.init();
        // Arguments after this are tracking range 160, update frequency 1 and velocity updates
        // off.
        EntityRegistry.registerModEntity(EntityBlueGiantBeam.class, "BlueGiantBeam", nextEntityId++, this, 160, 1, false);
        proxy.registerRenderers();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MiiRecipes.init();
        MinecraftForge.EVENT_BUS.register(new MiiEventHandler());
        MinecraftForge.EVENT_BUS.register(new StarlightThrustHandler());
    }
}
