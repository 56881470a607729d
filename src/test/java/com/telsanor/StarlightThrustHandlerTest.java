/*
 * Drives the starlight thrust enchantment by posting PlayerInteractEvents on the shared Forge bus.
 * On a server world, a right click with an enchanted sword hurts, pushes and gives a potion effect
 * to the living entities on the look ray. It also pushes the player, wears the sword and stores a
 * cooldown in the player's entity data. The client side is checked through the stub network, which
 * decodes a MessageStarlightThrust straight into its client handler. MiiTestHost.drawFrame's
 * vertex count shows whether the slash is still drawn, and FOVUpdateEvent shows the widened view.
 * Render state is shared between tests, so frames are cleared before counting.
 */
package com.telsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.potion.Potion;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.Action;

import org.junit.BeforeClass;
import org.junit.Test;

public class StarlightThrustHandlerTest {
    /**
     * This is the key of the long that the handler stores in the player's entity data. In a fresh
     * world, level 3 leaves 22 and level 7 leaves 10.
     */
    private static final String COOLDOWN = "MIIStarlightThrustNextUse";

    @BeforeClass
    public static void load() {
        MiiTestHost.load();
    }

    private static ItemStack sword(EntityPlayer player, int level) {
        // A new ItemSword each time means no earlier wear carries over. The sword goes into slot
        // 0, the slot MiiTestHost.player uses for a held item.
        ItemStack sword = new ItemStack(new ItemSword(250));
        sword.enchantments.put(MiiEnchantments.starlightThrust.field_77352_x, level);
        player.field_71071_by.field_70462_a[0] = sword;
        return sword;
    }

    private static boolean click(EntityPlayer player, Action action) {
        // post returns true only when a handler cancelled the event. A thrust and a click refused
        // by the cooldown both return true, while ignored clicks return false.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, action));
    }

    private static float fov(EntityPlayer player) {
        // The base view is 70, and any widening the handler applies shows in newfov.
        FOVUpdateEvent event = new FOVUpdateEvent(player, 70.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.newfov;
    }

    /**
     * What the server sends to the clients around after a thrust.
     */
    private static void send(EntityPlayer thruster, int level) {
        // The slash runs from (0, 65, 0) to (20, 65, 0). The stub ignores the null target point,
        // so the client always receives it.
        MiiMod.network.sendToAllAround(new MessageStarlightThrust(thruster.func_145782_y(), Vec3.func_72443_a(0.0D, 65.0D, 0.0D),
                Vec3.func_72443_a(20.0D, 65.0D, 0.0D), level), null);
    }

    @Test
    public void thrustHurtsWhatItPassesPushesThePlayerAndReachesTheClient() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, null);
        ItemStack sword = sword(player, 1);
        EntityLivingBase mob = MiiTestHost.mob(world, 6.5D, 0.5D);
        // Slashes from earlier tests may still draw, so they are cleared before this test counts
        // its own vertices.
        MiiTestHost.clearFrames();
        // The thrusting player is made the local client player, which the widening check further
        // down relies on.
        Minecraft.func_71410_x().field_71439_g = player;

        assertTrue(click(player, Action.RIGHT_CLICK_AIR));
        // At level 1 a mob six blocks ahead takes 13.75, going from 100 to 86.25.
        assertEquals(100.0F - 13.75F, mob.health, 0.01F);
        assertTrue(mob.field_70159_w > 0.0D);
        ItemsTest.assertEffect(mob, Potion.field_76421_d, 34, 0);
        // The player is pushed 0.43 along +X, the look direction that MiiTestHost.player sets.
        assertEquals(0.43D, player.field_70159_w, 1.0E-9D);
        assertTrue(player.swung);
        assertEquals(1, sword.func_77960_j());
        // A slash draws 16 vertices per frame.
        assertEquals(16, MiiTestHost.drawFrame());
        // Level 1 widens the view by 8% at first, so 70 becomes 75.6.
        assertEquals(70.0F * 1.08F, fov(player), 0.001F);
    }

    @Test
    public void slashFadesForEveryClientAndOnlyTheThrusterGetsTheWiderView() {
        EntityPlayer thruster = MiiTestHost.player(MiiTestHost.server(), null);
        // The watcher, in a client world, is the local player, so the slash it receives belongs to
        // someone else.
        EntityPlayer watcher = MiiTestHost.player(new World(true), null);
        watcher.field_70173_aa = 100;
        Minecraft.func_71410_x().field_71439_g = watcher;
        MiiTestHost.clearFrames();
        send(thruster, 2);
        assertEquals(70.0F, fov(watcher), 0.0F);
        // A level 2 slash draws 16 vertices for exactly twelve frames and then nothing.
        for (int frame = 1; frame <= 12; frame++) {
            assertEquals(16, MiiTestHost.drawFrame());
        }
        assertEquals(0, MiiTestHost.drawFrame());

        // Level 2 widens by 12% at first, by half of that three ticks on, and not at all after six.
        Minecraft.func_71410_x().field_71439_g = thruster;
        // The widening follows field_70173_aa. It is 40 when the message arrives and is then moved
        // forward by hand, with no world tick.
        thruster.field_70173_aa = 40;
        send(thruster, 2);
        assertEquals(70.0F * 1.12F, fov(thruster), 0.001F);
        thruster.field_70173_aa = 43;
        assertEquals(70.0F * 1.06F, fov(thruster), 0.001F);
        thruster.field_70173_aa = 46;
        assertEquals(70.0F, fov(thruster), 0.0F);
    }

    @Test
    public void clicksInsideTheCooldownOnlyClickQuietly() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, null);
        ItemStack sword = sword(player, 1);
        EntityLivingBase mob = MiiTestHost.mob(world, 6.5D, 0.5D);
        // RIGHT_CLICK_BLOCK thrusts just as RIGHT_CLICK_AIR does, and this click starts the
        // cooldown.
        assertTrue(click(player, Action.RIGHT_CLICK_BLOCK));
        float health = mob.health;
        // Sounds are cleared so that only the sounds of the refused clicks are counted.
        world.sounds.clear();
        assertTrue(click(player, Action.RIGHT_CLICK_AIR));
        // Inside the cooldown the click is still cancelled, but it only plays random.click and
        // hurts nothing.
        assertEquals(Collections.singletonList("random.click"), world.sounds);
        world.tick();
        assertTrue(click(player, Action.RIGHT_CLICK_AIR));
        assertEquals(1, world.sounds.size());
        assertEquals(health, mob.health, 0.0F);
        assertEquals(1, sword.func_77960_j());

        // With the tick above this makes thirty ticks since the first thrust, enough for level 1's
        // cooldown to pass.
        for (int tick = 1; tick < 30; tick++) {
            world.tick();
        }
        assertTrue(click(player, Action.RIGHT_CLICK_AIR));
        assertTrue(mob.health < health);
        assertEquals(2, sword.func_77960_j());
    }

    @Test
    public void levelSetsReachWearAndCooldownAndWallsStopTheRay() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, null);
        ItemStack sword = sword(player, 3);
        // Level 3 reaches the mob 30 blocks ahead but not the one 40 blocks ahead.
        EntityLivingBase inReach = MiiTestHost.mob(world, 30.5D, 0.5D);
        EntityLivingBase beyond = MiiTestHost.mob(world, 40.5D, 0.5D);
        click(player, Action.RIGHT_CLICK_AIR);
        assertTrue(inReach.health < 100.0F);
        assertEquals(100.0F, beyond.health, 0.0F);
        // One level 3 use costs two points of wear, where level 1 cost one.
        assertEquals(2, sword.func_77960_j());
        assertEquals(22L, player.getEntityData().func_74763_f(COOLDOWN));

        WorldServer walled = MiiTestHost.server();
        // This builds a wall across X=4, from Y 60 to 70 and Z -3 to 3, between the player at X
        // 0.5 and the mob at X 14.5.
        MiiTestHost.fill(walled, Blocks.field_150346_d, 4, 60, -3, 4, 70, 3);
        EntityPlayer fenced = MiiTestHost.player(walled, null);
        // This is level 7 with wear reset to 0. With field_75098_d true, the click leaves the
        // sword at 0.
        sword(fenced, 7).func_77964_b(0);
        fenced.field_71075_bZ.field_75098_d = true;
        EntityLivingBase behind = MiiTestHost.mob(walled, 14.5D, 0.5D);
        click(fenced, Action.RIGHT_CLICK_AIR);
        // The mob keeps 100 health because the wall at X=4 ends the ray first.
        assertEquals(100.0F, behind.health, 0.0F);
        assertEquals(0, fenced.func_70694_bm().func_77960_j());
        assertEquals(10L, fenced.getEntityData().func_74763_f(COOLDOWN));
    }

    @Test
    public void otherItemsUnenchantedSwordsLeftClicksAndClientsAreLeftAlone() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, MiiItems.blinkPearl);
        EntityLivingBase mob = MiiTestHost.mob(world, 6.5D, 0.5D);
        // A held item that is not a sword leaves the event uncancelled.
        assertFalse(click(player, Action.RIGHT_CLICK_AIR));
        player.field_71071_by.field_70462_a[0] = new ItemStack(new ItemSword(250));
        assertFalse(click(player, Action.RIGHT_CLICK_AIR));
        sword(player, 1);
        // Left clicks are ignored even with the enchantment on the sword.
        assertFalse(click(player, Action.LEFT_CLICK_BLOCK));

        // A World built with true stands for the client side, where the handler leaves even a
        // valid click alone.
        World client = new World(true);
        EntityPlayer clientPlayer = MiiTestHost.player(client, null);
        sword(clientPlayer, 1);
        EntityLivingBase clientMob = MiiTestHost.mob(client, 6.5D, 0.5D);
        assertFalse(click(clientPlayer, Action.RIGHT_CLICK_AIR));
        // A sum of 200 means both mobs kept their full 100 health.
        assertEquals(200.0F, mob.health + clientMob.health, 0.0F);
    }
}
