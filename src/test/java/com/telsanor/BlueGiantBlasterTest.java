/*
 * Drives the blue giant blaster through a MiiTestHost world. A shot is a right-click, some world
 * ticks and a release. The tests then check mob damage, fire, block breaking, explosions, the push
 * on the shooter and item wear. They also check the beam entity through NBT save, client spawn and
 * its renderer, along with the client-side beam, the in-hand model and the beam network message.
 * State is shared across tests: load() runs once for the class, tests that count drawn vertices
 * call clearFrames first, and the test that swaps MiiMod.proxy puts the original back in a finally
 * block.
 */
package com.telsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;

import java.util.Collections;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.BeforeClass;
import org.junit.Test;

public class BlueGiantBlasterTest {
    private static final Block DIRT = Blocks.field_150346_d;
    /**
     * A separately built block type that serves as the hard layer in the bedrock test, where only
     * the charged shot is expected to break it.
     */
    private static final Block OBSIDIAN = new Block(new Material(true), 50.0F, "stone");

    @BeforeClass
    public static void load() {
        MiiTestHost.load();
    }

    /**
     * Right-click, hold for the given ticks of the world, then let go.
     */
    private static void fire(EntityPlayer player, int ticks) {
        MiiItems.blueGiantBlaster.func_77659_a(player.func_70694_bm(), player.field_70170_p, player);
        // Charge comes only from world ticks; with 0 ticks the item is released at once, which
        // gives the uncharged shot that the wear table prices at 2.
        for (int i = 0; i < ticks; i++) {
            player.field_70170_p.tick();
        }
        player.releaseItemInUse();
    }

    /**
     * Returns the first beam entity in the world's list, or null when none was spawned, which the
     * client-side check relies on.
     */
    private static EntityBlueGiantBeam findBeam(World world) {
        for (Entity entity : world.entities) {
            if (entity instanceof EntityBlueGiantBeam) {
                return (EntityBlueGiantBeam) entity;
            }
        }
        return null;
    }

    @Test
    public void chargedShotHurtsTheMobBreaksBlocksAndTheClientDrawsTheBeam() {
        WorldServer world = MiiTestHost.server();
        // The floor covers x from -2 to 12 at y 63, and a wall stands at x 9 from y 64 to 67. A
        // shot along +X must reach the wall, and the box counted next covers both pieces.
        MiiTestHost.fill(world, DIRT, -2, 63, -3, 12, 63, 3);
        MiiTestHost.fill(world, DIRT, 9, 64, -2, 9, 67, 2);
        int blocks = MiiTestHost.count(world, DIRT, -2, 63, -3, 12, 67, 3);
        EntityPlayer player = MiiTestHost.player(world, MiiItems.blueGiantBlaster);
        // A mob right behind the shooter is off the aim and must not take the shot.
        MiiTestHost.mob(world, -0.5D, 0.5D);
        // This mob stands 6.5 along x, in the line of fire and short of the wall at x 9.
        EntityLivingBase mob = MiiTestHost.mob(world, 6.5D, 0.5D);
        MiiTestHost.clearFrames();

        fire(player, 45);
        // The direct hit (48) and the path (4 to 22), but not the splash.
        float lost = 100.0F - mob.health;
        assertTrue(lost >= 52.0F && lost <= 70.0F);
        // The direct hit must set exactly 200 fire ticks.
        assertEquals(200, mob.fireTicks);
        assertTrue(MiiTestHost.count(world, DIRT, -2, 63, -3, 12, 67, 3) < blocks);
        // Exactly one explosion is recorded, and its value is 5.2 for a shot held 45 ticks.
        assertEquals(Collections.singletonList(5.2F), world.explosions);
        // The shooter's field_70159_w must go negative, against the beam's +X direction checked
        // below.
        assertTrue(player.field_70159_w < 0.0D);
        // Wear of 6 after 45 ticks, the same row as in the wear table.
        assertEquals(6, player.func_70694_bm().func_77960_j());
        EntityBlueGiantBeam beam = findBeam(world);
        // 45 ticks already reach the full charge of 1.0, compared with no tolerance.
        assertEquals(1.0F, beam.getCharge(), 0.0F);
        assertTrue(beam.getDirX() > 0.9F);
        // One drawn frame gives 24 vertices, the same count the entity renderer produces for one
        // beam.
        assertEquals(24, MiiTestHost.drawFrame());
    }

    @Test
    public void aMobAtPointBlankOnTheAimTakesTheDirectHit() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, MiiItems.blueGiantBlaster);
        // Only 1.5 blocks ahead on the aim line, so the beam starts almost on top of the mob.
        EntityLivingBase mob = MiiTestHost.mob(world, 1.5D, 0.5D);
        fire(player, 45);
        // Even this close, at least the 48 of the direct hit must land.
        assertTrue(100.0F - mob.health >= 48.0F);
    }

    @Test
    public void shotsWearTheBlasterByChargeExceptInCreativeMode() {
        // Each row is ticks held and the expected func_77960_j after one shot: 0 gives 2, 45 gives
        // 6 and 200 gives 14. Each row uses a fresh server world and player.
        int[][] heldAndCost = {{0, 2}, {45, 6}, {200, 14}};
        for (int[] shot : heldAndCost) {
            EntityPlayer player = MiiTestHost.player(MiiTestHost.server(), MiiItems.blueGiantBlaster);
            fire(player, shot[0]);
            assertEquals(shot[1], player.func_70694_bm().func_77960_j());
        }
        EntityPlayer creative = MiiTestHost.player(MiiTestHost.server(), MiiItems.blueGiantBlaster);
        // Setting field_75098_d is the creative case the test name describes; the stack's
        // func_77960_j must stay 0.
        creative.field_71075_bZ.field_75098_d = true;
        fire(creative, 45);
        assertEquals(0, creative.func_70694_bm().func_77960_j());
    }

    @Test
    public void shotsSpareBedrockAndTheBottomLayerAndOnlyChargedOnesBreakHardBlocks() {
        // The same layout is built twice, first for an uncharged shot (0) and then for a charged
        // one (45).
        for (int held : new int[] {0, 45}) {
            WorldServer world = MiiTestHost.server();
            // Each layer is 13 by 13, or 169 blocks: dirt at y 0, field_150357_h at y 1, and two
            // hard layers at y 2 and 3 making 338.
            MiiTestHost.fill(world, DIRT, -6, 0, -6, 6, 0, 6);
            MiiTestHost.fill(world, Blocks.field_150357_h, -6, 1, -6, 6, 1, 6);
            MiiTestHost.fill(world, OBSIDIAN, -6, 2, -6, 6, 3, 6);
            EntityPlayer player = MiiTestHost.player(world, MiiItems.blueGiantBlaster);
            // Aims straight down into the layers.
            player.look = Vec3.func_72443_a(0.0D, -1.0D, 0.0D);
            fire(player, held);
            // The two bottom layers must keep all 169 blocks whether or not the shot is charged.
            assertEquals(169, MiiTestHost.count(world, DIRT, -6, 0, -6, 6, 0, 6));
            assertEquals(169, MiiTestHost.count(world, Blocks.field_150357_h, -6, 1, -6, 6, 1, 6));
            // The hard layers stay whole (338) exactly when held is 0; the charged shot must
            // remove at least one block.
            assertEquals(held == 0, MiiTestHost.count(world, OBSIDIAN, -6, 2, -6, 6, 3, 6) == 338);
        }
    }

    @Test
    public void beamEntityKeepsItsBeamThroughSaveAndSpawnAndDiesAfterSeventeenTicks() {
        WorldServer world = MiiTestHost.server();
        // A beam 10 blocks long along +X at charge 0.5.
        EntityBlueGiantBeam beam = new EntityBlueGiantBeam(world, Vec3.func_72443_a(0.0D, 64.0D, 0.0D), Vec3.func_72443_a(10.0D, 64.0D, 0.0D), 0.5F);
        world.func_72838_d(beam);
        NBTTagCompound tag = new NBTTagCompound();
        // Writes the entity to NBT and reads it into a fresh one, so the loop below checks the
        // round trip.
        beam.func_70014_b(tag);
        EntityBlueGiantBeam loaded = new EntityBlueGiantBeam(world);
        loaded.func_70037_a(tag);
        // Builds a client copy from spawn data inside a client World(true), the second copy
        // checked below.
        EntityBlueGiantBeam spawned = (EntityBlueGiantBeam) EntityRegistry.spawnOnClient(beam, new World(true));
        for (EntityBlueGiantBeam copy : new EntityBlueGiantBeam[] {loaded, spawned}) {
            // From (0,64,0) to (10,64,0) the length is 10, with direction x 1 and z 0.
            assertEquals(10.0F, copy.getBeamLength(), 1.0E-6F);
            assertEquals(0.5F, copy.getCharge(), 0.0F);
            assertEquals(1.0F, copy.getDirX(), 0.0F);
            assertEquals(0.0F, copy.getDirZ(), 0.0F);
        }

        int before = Tessellator.field_78398_a.vertices;
        // The renderer registered for the class draws the spawned copy once at the origin, and
        // must add 24 vertices.
        RenderingRegistry.renderers.get(EntityBlueGiantBeam.class).func_76986_a(spawned, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        assertEquals(24, Tessellator.field_78398_a.vertices - before);

        // After 16 ticks the entity is still present; the 17th tick removes it.
        for (int tick = 1; tick <= 16; tick++) {
            world.tick();
        }
        assertTrue(world.entities.contains(beam));
        world.tick();
        assertFalse(world.entities.contains(beam));
    }

    @Test
    public void clientBeamNeedsACameraAndAgesOutAfterEighteenFrames() {
        MiiTestHost.clearFrames();
        // A vertical beam of charge 0.2 handed straight to the proxy, with a null world.
        MiiMod.proxy.spawnClientBeam(null, Vec3.func_72443_a(0.0D, 64.0D, 0.0D), Vec3.func_72443_a(0.0D, 80.0D, 0.0D), 0.2F);
        // With field_71451_h cleared, posting the render event must add no vertices.
        Minecraft.func_71410_x().field_71451_h = null;
        int before = Tessellator.field_78398_a.vertices;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0.0F));
        assertEquals(before, Tessellator.field_78398_a.vertices);
        // Afterwards there must be 18 drawn frames of 24 vertices each, and the 19th frame draws
        // nothing.
        for (int frame = 1; frame <= 18; frame++) {
            assertEquals(24, MiiTestHost.drawFrame());
        }
        assertEquals(0, MiiTestHost.drawFrame());
    }

    @Test
    public void holdingAndChargingSparkOnTheClientAndFizzOnTheServer() {
        WorldServer world = MiiTestHost.server();
        EntityPlayer player = MiiTestHost.player(world, MiiItems.blueGiantBlaster);
        // Use is started but never released, and the world runs for 24 ticks.
        MiiItems.blueGiantBlaster.func_77659_a(player.func_70694_bm(), world, player);
        for (int tick = 0; tick < 24; tick++) {
            world.tick();
        }
        // On the server, holding produces exactly two random.fizz sounds and no particles.
        assertEquals(2, Collections.frequency(world.sounds, "random.fizz"));
        assertTrue(world.particles.isEmpty());

        World client = new World(true);
        // The client world shares the server world's field_73012_v object.
        client.field_73012_v = world.field_73012_v;
        EntityPlayer holder = MiiTestHost.player(client, MiiItems.blueGiantBlaster);
        // The holder is only holding the blaster; no use call is made, yet 8 client ticks must
        // produce reddust.
        for (int tick = 0; tick < 8; tick++) {
            client.tick();
        }
        assertTrue(client.particles.contains("reddust"));

        // The shooter's own client only draws its preview beam.
        MiiTestHost.clearFrames();
        // A block at x 20 in the shot's path must survive on the client. The same client shot
        // plays no sound, spawns no beam entity and draws one 24-vertex beam.
        client.setBlock(20, 65, 0, DIRT, 0);
        fire(holder, 45);
        assertTrue(client.sounds.isEmpty());
        assertEquals(DIRT, client.func_147439_a(20, 65, 0));
        assertNull(findBeam(client));
        assertEquals(24, MiiTestHost.drawFrame());
    }

    @Test
    public void blasterModelIsDrawnOnlyInHand() {
        ItemStack stack = new ItemStack(MiiItems.blueGiantBlaster);
        // Inventory and dropped-entity views get no custom renderer, while both equipped views do.
        assertNull(MinecraftForgeClient.getItemRenderer(stack, ItemRenderType.INVENTORY));
        assertNull(MinecraftForgeClient.getItemRenderer(stack, ItemRenderType.ENTITY));
        assertTrue(MinecraftForgeClient.getItemRenderer(stack, ItemRenderType.EQUIPPED) != null);
        IItemRenderer renderer = MinecraftForgeClient.getItemRenderer(stack, ItemRenderType.EQUIPPED_FIRST_PERSON);
        int before = Tessellator.field_78398_a.vertices;
        renderer.renderItem(ItemRenderType.EQUIPPED_FIRST_PERSON, stack);
        // 72 vertices: three boxes, each of six faces with four corners, so 3 × 24.
        assertEquals(72, Tessellator.field_78398_a.vertices - before);
    }

    @Test
    public void beamMessageHandsItsBeamToTheClientProxy() {
        // Holds start, end and charge as the stub proxy received them.
        final Object[] received = new Object[3];
        CommonProxy loaded = MiiMod.proxy;
        // Replaces the global proxy with a stub that records the arguments instead of drawing.
        MiiMod.proxy = new CommonProxy() {
            @Override
            public void spawnClientBeam(World world, Vec3 start, Vec3 end, float charge) {
                received[0] = start;
                received[1] = end;
                received[2] = charge;
            }
        };
        try {
            // The asserts below need the stub to have run by the time this call returns.
            MiiMod.network.sendToAllAround(new MessageBlueGiantBeam(Vec3.func_72443_a(1.0D, 2.0D, 3.0D), Vec3.func_72443_a(4.0D, 5.0D, 6.0D), 0.75F), null);
        } finally {
            // Restores the loaded proxy even if sending throws, so later tests see the real one.
            MiiMod.proxy = loaded;
        }
        // A distance of exactly 0 shows each coordinate came through serialisation unchanged.
        assertEquals(0.0D, ((Vec3) received[0]).func_72438_d(Vec3.func_72443_a(1.0D, 2.0D, 3.0D)), 0.0D);
        assertEquals(0.0D, ((Vec3) received[1]).func_72438_d(Vec3.func_72443_a(4.0D, 5.0D, 6.0D)), 0.0D);
        // Compares the boxed Float with 0.75F by equals, so the value must match exactly.
        assertEquals(0.75F, received[2]);
    }
}
