/*
 * Checks the mod's small items on a MiiTestHost server world: the enchanted iron apple's food and
 * effects, the blink pearl's teleport and floor search, the pocket anvil's choice of item and
 * ingot cost, the slime sling's launch, each weather dice outcome and its breaking, and the
 * tooltip, stack size and glow of the crafting materials. Several tests repeat the action on a
 * client World(true) to check that it changes nothing there beyond particles. roll() swaps the
 * world's random so that the six-sided draw can be forced.
 */
package com.telsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class ItemsTest {
    @BeforeClass
    public static void load() {
        MiiTestHost.load();
    }

    /**
     * Looks the effect up by potion.field_76415_H; if the effect is absent, reading duration
     * throws and the test fails.
     */
    static void assertEffect(EntityLivingBase entity, Potion potion, int duration, int amplifier) {
        PotionEffect effect = entity.effects.get(potion.field_76415_H);
        assertEquals(duration, effect.duration);
        assertEquals(amplifier, effect.amplifier);
    }

    private static String lastChat(EntityPlayer player) {
        // Returns the newest chat line, and throws if nothing was said.
        return player.chat.get(player.chat.size() - 1);
    }

    @Test
    public void enchantedIronAppleGivesFourBuffsOnlyOnTheServer() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, null);
        // Starts at 10 so that the apple's 8 food shows as 18.
        player.func_71024_bL().foodLevel = 10;
        ItemStack apples = new ItemStack(MiiItems.enchantedIronApple, 2);
        ((ItemFood) MiiItems.enchantedIronApple).eaten(apples, world, player);
        // Eating one of a stack of 2 leaves 1.
        assertEquals(1, apples.field_77994_a);
        assertEquals(18, player.func_71024_bL().foodLevel);
        // Four effects, each with an exact duration and amplifier.
        assertEffect(player, Potion.field_76429_m, 1800, 1);
        assertEffect(player, Potion.field_76420_g, 1200, 0);
        assertEffect(player, Potion.field_76422_e, 1500, 1);
        assertEffect(player, Potion.field_76426_n, 1800, 0);

        World client = new World(true);
        EntityPlayer clientPlayer = MiiTestHost.player(client, null);
        ((ItemFood) MiiItems.enchantedIronApple).eaten(new ItemStack(MiiItems.enchantedIronApple), client, clientPlayer);
        // On the client the apple grants no effects at all.
        assertTrue(clientPlayer.effects.isEmpty());
    }

    @Test
    public void blinkPearlMovesThePlayerTwelveBlocksOntoFloor() {
        WorldServer world = MiiTestHost.server();
        // The floor covers x from 8 to 16 at y 63 and z from -1 to 1, so the landing spot 12
        // blocks ahead has ground.
        MiiTestHost.fill(world, Blocks.field_150346_d, 8, 63, -1, 16, 63, 1);
        EntityPlayer player = MiiTestHost.player(world, MiiItems.blinkPearl);
        ItemStack pearls = player.func_70694_bm();
        // Three pearls, so the test can see that exactly one is used.
        pearls.field_77994_a = 3;
        // Nonzero field_70143_R, which the teleport must reset to 0.
        player.field_70143_R = 5.0F;
        MiiItems.blinkPearl.func_77659_a(pearls, world, player);
        // From x 0.5 to 12.5 is the 12-block move, and it lands at y 64, just above the floor at
        // 63.
        assertEquals(12.5D, player.field_70165_t, 0.0D);
        assertEquals(64.0D, player.field_70163_u, 0.0D);
        assertEquals(0.5D, player.field_70161_v, 0.0D);
        assertEquals(0.0F, player.field_70143_R, 0.0F);
        assertEquals(2, pearls.field_77994_a);
    }

    @Test
    public void blinkPearlSearchesUpForTwoAirBlocksOverASolidOne() {
        WorldServer world = MiiTestHost.server();
        MiiTestHost.fill(world, Blocks.field_150346_d, 8, 63, -1, 16, 63, 1);
        // A pillar at x 12 fills y 64 and 65, so the search rises to 66, where two air blocks sit
        // over solid 65.
        MiiTestHost.fill(world, Blocks.field_150346_d, 12, 64, 0, 12, 65, 0);
        EntityPlayer player = MiiTestHost.player(world, MiiItems.blinkPearl);
        // In creative the pearl count stays at 1.
        player.field_71075_bZ.field_75098_d = true;
        MiiItems.blinkPearl.func_77659_a(player.func_70694_bm(), world, player);
        assertEquals(66.0D, player.field_70163_u, 0.0D);
        assertEquals(1, player.func_70694_bm().field_77994_a);

        World client = new World(true);
        EntityPlayer clientPlayer = MiiTestHost.player(client, MiiItems.blinkPearl);
        // On the client the player does not move, while 18 particles appear and no pearl is used.
        MiiItems.blinkPearl.func_77659_a(clientPlayer.func_70694_bm(), client, clientPlayer);
        assertEquals(0.5D, clientPlayer.field_70165_t, 0.0D);
        assertEquals(18, client.particles.size());
        assertEquals(1, clientPlayer.func_70694_bm().field_77994_a);
    }

    @Test
    public void pocketAnvilRepairsTheMostDamagedItemForAnIngot() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, MiiItems.pocketAnvil);
        ItemStack anvil = player.func_70694_bm();
        // Two ingots, enough for exactly two repairs.
        player.field_71071_by.field_70462_a[1] = new ItemStack(Items.field_151042_j, 2);
        // Both items carry damage 100; the sling goes in armor slot 0 so the two can be compared
        // across inventory and armor.
        ItemStack blaster = new ItemStack(MiiItems.blueGiantBlaster, 1, 100);
        ItemStack sling = new ItemStack(MiiItems.slimeSling, 1, 100);
        player.field_71071_by.field_70462_a[2] = blaster;
        player.field_71071_by.field_70460_b[0] = sling;

        // Armor wins the tie; then the blaster is the more damaged.
        MiiItems.pocketAnvil.func_77659_a(anvil, world, player);
        // The first repair brings the sling from 100 to 37, leaves the blaster alone and wears the
        // anvil to 1.
        assertEquals(37, sling.func_77960_j());
        assertEquals(100, blaster.func_77960_j());
        assertEquals(1, anvil.func_77960_j());
        assertEquals("Pocket Anvil repaired Slime Sling.", lastChat(player));
        MiiItems.pocketAnvil.func_77659_a(anvil, world, player);
        // The second repair brings the blaster from 100 to 4 and uses the last ingot, so slot 1
        // empties.
        assertEquals(4, blaster.func_77960_j());
        assertNull(player.field_71071_by.field_70462_a[1]);

        // With no ingot the repair is refused; the sling is unchanged and the anvil's func_77960_j
        // reads 2 after two repairs and one refusal.
        MiiItems.pocketAnvil.func_77659_a(anvil, world, player);
        assertEquals("Pocket Anvil needs one iron ingot.", lastChat(player));
        assertEquals(37, sling.func_77960_j());
        assertEquals(2, anvil.func_77960_j());
    }

    @Test
    public void pocketAnvilWithNothingDamagedKeepsTheIngot() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, MiiItems.pocketAnvil);
        player.field_71071_by.field_70462_a[1] = new ItemStack(Items.field_151042_j, 2);
        // A fresh, undamaged blaster, so nothing qualifies for repair.
        player.field_71071_by.field_70462_a[2] = new ItemStack(MiiItems.blueGiantBlaster);
        MiiItems.pocketAnvil.func_77659_a(player.func_70694_bm(), world, player);
        assertEquals("Pocket Anvil: nothing damaged enough to repair.", lastChat(player));
        // The refusal keeps both ingots and does not wear the anvil.
        assertEquals(2, player.field_71071_by.field_70462_a[1].field_77994_a);
        assertEquals(0, player.func_70694_bm().func_77960_j());
    }

    @Test
    public void slimeSlingFlingsForwardAndUpAndWears() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, MiiItems.slimeSling);
        MiiItems.slimeSling.func_77659_a(player.func_70694_bm(), world, player);
        // The sling sets field_70159_w to 1.8 and field_70181_x to 0.85, sets field_70133_I and
        // wears by 1.
        assertEquals(1.8D, player.field_70159_w, 1.0E-9D);
        assertEquals(0.85D, player.field_70181_x, 1.0E-9D);
        assertTrue(player.field_70133_I);
        assertEquals(1, player.func_70694_bm().func_77960_j());
    }

    /**
     * The dice always rolls the given outcome; every other draw is 0.
     */
    private static EntityPlayer roll(final int outcome) {
        WorldServer world = MiiTestHost.server();
        world.field_73012_v = new Random() {
            @Override
            public int nextInt(int bound) {
                // Only the bound-6 draw is forced; every other nextInt returns 0.
                return bound == 6 ? outcome : 0;
            }
        };
        EntityPlayer player = MiiTestHost.player(world, MiiItems.weatherDice);
        // Health and food start at 10, so outcome 2's healing shows as 16 and 16.
        player.health = 10.0F;
        player.func_71024_bL().foodLevel = 10;
        MiiItems.weatherDice.func_77659_a(player.func_70694_bm(), world, player);
        // Every roll, whatever its outcome, wears the dice by 1.
        assertEquals(1, player.func_70694_bm().func_77960_j());
        return player;
    }

    @Test
    public void weatherDiceOutcomesDoWhatTheySay() {
        EntityPlayer player = roll(0);
        assertEquals("Weather Dice: the sky clears.", lastChat(player));
        // Outcome 0 stops rain and sets rainTime to 3600.
        assertEquals(false, player.field_70170_p.func_72912_H().raining);
        assertEquals(3600, player.field_70170_p.func_72912_H().rainTime);

        player = roll(1);
        assertEquals("Weather Dice: thunder rolls in.", lastChat(player));
        assertTrue(player.field_70170_p.func_72912_H().raining && player.field_70170_p.func_72912_H().thundering);
        assertEquals(2400, player.field_70170_p.func_72912_H().thunderTime);

        player = roll(2);
        assertEquals("Weather Dice: warm rain patches you up.", lastChat(player));
        assertEquals(16.0F, player.health, 0.0F);
        assertEquals(16, player.func_71024_bL().foodLevel);
        assertEffect(player, Potion.field_76428_l, 160, 1);

        player = roll(3);
        assertEquals("Weather Dice: lightning answers.", lastChat(player));
        Entity bolt = player.field_70170_p.weatherEffects.get(0);
        // The bolt must fall within sqrt(50) of (0.5, 64, 0.5); for example, offsets of 5 on both
        // x and z give 25 + 25 = 50.
        assertTrue(bolt instanceof EntityLightningBolt && bolt.func_70011_f(0.5D, 64.0D, 0.5D) <= Math.sqrt(50.0D));
        assertEffect(player, Potion.field_76424_c, 400, 1);

        player = roll(4);
        assertEquals("Weather Dice: a gust throws you upward.", lastChat(player));
        // A gust sets field_70181_x to exactly 1.25.
        assertEquals(1.25D, player.field_70181_x, 0.0D);

        player = roll(5);
        assertEquals("Weather Dice: stars fall into your pocket.", lastChat(player));
        // Every entity other than the player is an orb: 5 of them, the first worth 3.
        List<Entity> orbs = new ArrayList<Entity>(player.field_70170_p.entities);
        orbs.remove(player);
        assertEquals(5, orbs.size());
        assertEquals(3, ((EntityXPOrb) orbs.get(0)).xpValue);
        assertEffect(player, Potion.field_76439_r, 900, 0);
    }

    @Test
    public void weatherDiceBreaksOnItsThirtySecondUse() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, MiiItems.weatherDice);
        ItemStack dice = player.func_70694_bm();
        // At one wear per use, 31 uses leave the stack intact and the 32nd empties it.
        for (int use = 1; use <= 31; use++) {
            MiiItems.weatherDice.func_77659_a(dice, world, player);
        }
        assertEquals(1, dice.field_77994_a);
        MiiItems.weatherDice.func_77659_a(dice, world, player);
        assertEquals(0, dice.field_77994_a);
    }

    @Test
    public void craftingMaterialsStackToSixteenAndGlowWithTwoLines() {
        // Both materials need two tooltip lines from a null player, a maximum stack of 16 and the
        // glow from func_77636_d.
        for (ItemStack material : new ItemStack[] {new ItemStack(MiiItems.netherHeart), new ItemStack(MiiItems.blueGiantCore)}) {
            List<String> tooltip = new ArrayList<String>();
            material.func_77973_b().func_77624_a(material, null, tooltip, false);
            assertEquals(2, tooltip.size());
            assertEquals(16, material.func_77973_b().maxStackSize);
            assertTrue(material.func_77973_b().func_77636_d(material));
        }
    }
}
