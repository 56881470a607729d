/*
 * Creates the mod's nine items once, registers each under its id and keeps them in static fields.
 * Other classes read these fields: the event handler, the recipes and the creative tab icon. init
 * must run before recipes are added or the fields are read; MiiMod calls it in preInit after
 * MiiEnchantments.init.
 */
package com.telsanor;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

public final class MiiItems {
    public static Item enchantedIronApple;
    public static Item blinkPearl;
    public static Item pocketAnvil;
    public static Item magnetCharm;
    public static Item weatherDice;
    public static Item slimeSling;
    public static Item netherHeart;
    public static Item blueGiantCore;
    public static Item blueGiantBlaster;

    private MiiItems() {}

    public static void init() {
        enchantedIronApple = register(new ItemEnchantedIronApple(), "enchanted_iron_apple");
        blinkPearl = register(new ItemBlinkPearl(), "blink_pearl");
        pocketAnvil = register(new ItemPocketAnvil(), "pocket_anvil");
        magnetCharm = register(new ItemMagnetCharm(), "magnet_charm");
        weatherDice = register(new ItemWeatherDice(), "weather_dice");
        slimeSling = register(new ItemSlimeSling(), "slime_sling");
        netherHeart = register(new ItemLoreMaterial("netherHeart", "nether_heart", "A furnace-hot catalyst condensed from the Nether.", "Used to awaken impossible star-tech.", true), "nether_heart");
        blueGiantCore = register(new ItemLoreMaterial("blueGiantCore", "blue_giant_core", "A tiny blue star folded into a crystal cage.", "The heart of the Blue Giant Crystal Blaster.", true), "blue_giant_core");
        blueGiantBlaster = register(new ItemBlueGiantBlaster(), "blue_giant_blaster");
    }

    /**
     * Returns its argument, so each field is assigned and registered in one statement.
     */
    private static Item register(Item item, String id) {
        GameRegistry.registerItem(item, id);
        return item;
    }
}
