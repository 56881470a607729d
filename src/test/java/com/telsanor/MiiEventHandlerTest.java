/*
 * Tests that a magnet charm pulls nearby item drops and experience orbs toward the player, and
 * that a slime sling cushions falls and wears as it does so. The charm checks run through world
 * ticks and the sling checks through direct fall calls. Each test builds its own world and player
 * through MiiTestHost, so only the mod loading done once for the class is shared between tests.
 */
package com.telsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class MiiEventHandlerTest {
    @BeforeClass
    public static void load() {
        // Calling any MiiTestHost method runs its static initializer, which loads the mod once for
        // the whole JVM before any test here runs.
        MiiTestHost.load();
    }

    /**
     * Length of the vector made of field_70159_w, field_70181_x and field_70179_y, so a pull in
     * any direction shows as one number.
     */
    private static double speed(Entity entity) {
        return Math.sqrt(entity.field_70159_w * entity.field_70159_w + entity.field_70181_x * entity.field_70181_x + entity.field_70179_y * entity.field_70179_y);
    }

    private static EntityItem drop(WorldServer world, double x, double y, double z) {
        EntityItem drop = new EntityItem(world, x, y, z, new ItemStack(Items.field_151042_j));
        world.func_72838_d(drop);
        return drop;
    }

    @Test
    public void magnetCharmPullsDropsHarderThanOrbsWithinRange() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, null);
        // The charm sits in slot 5, not in slot 0 where MiiTestHost.player puts a held item.
        player.field_71071_by.field_70462_a[5] = new ItemStack(MiiItems.magnetCharm);
        // Distances from the player at (0.5, 64, 0.5) are: near 5 along X, orb 6 along Z, beside 9
        // along X, and above 6 straight up. Only near and orb must move.
        EntityItem near = drop(world, 5.5D, 64.0D, 0.5D);
        EntityXPOrb orb = new EntityXPOrb(world, 0.5D, 64.0D, -5.5D, 3);
        world.func_72838_d(orb);
        EntityItem beside = drop(world, 9.5D, 64.0D, 0.5D);
        EntityItem above = drop(world, 0.5D, 70.0D, 0.5D);
        world.tick();
        assertEquals(0.18D, speed(near), 1.0E-9D);
        // Negative field_70159_w sends the drop toward smaller X, back toward the player.
        assertTrue(near.field_70159_w < 0.0D);
        assertEquals(0, near.field_145804_b);
        assertEquals(0.12D, speed(orb), 1.0E-9D);
        // A sum of speeds is zero only when each speed is zero, so both drops must stay exactly
        // still.
        assertEquals(0.0D, speed(beside) + speed(above), 0.0D);
    }

    @Test
    public void magnetCharmWorksFromArmorAndNotWithout() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, null);
        EntityItem near = drop(world, 5.5D, 64.0D, 0.5D);
        world.tick();
        assertEquals(0.0D, speed(near), 0.0D);
        // This is armor slot 2. The first tick showed that nothing pulls without the charm, and
        // the same 0.18 pull now shows the charm works from this slot.
        player.field_71071_by.field_70460_b[2] = new ItemStack(MiiItems.magnetCharm);
        world.tick();
        assertEquals(0.18D, speed(near), 1.0E-9D);
    }

    @Test
    public void slimeSlingCushionsAFallOfFourBlocks() {
        EntityPlayer player = MiiTestHost.player(MiiTestHost.server(), null);
        player.field_71071_by.field_70462_a[3] = new ItemStack(MiiItems.slimeSling);
        // The fall distance is set as well as passed, because the test then checks that the
        // cushioned fall resets it to zero.
        player.field_70143_R = 4.0F;
        player.fall(4.0F);
        // Health stays at the full 20 and the damage value rises to 1, so the sling took the whole
        // four-block fall.
        assertEquals(20.0F, player.health, 0.0F);
        assertEquals(0.0F, player.field_70143_R, 0.0F);
        assertEquals(1, player.field_71071_by.field_70462_a[3].func_77960_j());

        // The fall that breaks the sling is the last one it cushions.
        player.field_71071_by.field_70462_a[3].func_77964_b(255);
        // At damage 255 the first fall is still cushioned and breaks the sling. The second fall
        // then costs one point, from 20 to 19.
        player.fall(4.0F);
        player.fall(4.0F);
        assertEquals(19.0F, player.health, 0.0F);
    }

    @Test
    public void shortFallsAndCreativeModeLeaveTheSlingAlone() {
        EntityPlayer player = MiiTestHost.player(MiiTestHost.server(), null);
        ItemStack sling = new ItemStack(MiiItems.slimeSling);
        player.field_71071_by.field_70460_b[1] = sling;
        // A 3.5-block fall is too short for the sling, so it costs one point and leaves the sling
        // at damage 0.
        player.fall(3.5F);
        assertEquals(19.0F, player.health, 0.0F);
        // With field_75098_d true, a six-block fall costs no health and the sling still stays at
        // damage 0.
        player.field_71075_bZ.field_75098_d = true;
        player.fall(6.0F);
        assertEquals(19.0F, player.health, 0.0F);
        assertEquals(0, sling.func_77960_j());

        EntityPlayer without = MiiTestHost.player(MiiTestHost.server(), null);
        // Without a sling, five blocks cost two points (20 to 18), the baseline against which the
        // cushioned falls are measured.
        without.fall(5.0F);
        assertEquals(18.0F, without.health, 0.0F);
    }
}
