package com.telsanor;

import host.Start;

import java.nio.file.Files;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Loads the mod once, as the start does on a client, and builds the scenes the tests share.
 */
final class MiiTestHost {
    static {
        // Runs once per JVM, on the first call to load(); a fresh temp folder keeps configs of
        // earlier runs out.
        try {
            Start.load(true, Files.createTempDirectory("mii-config").toFile());
        } catch (Exception e) {
            // A failed start fails class loading, so every test using this host errors.
            throw new IllegalStateException(e);
        }
    }

    private static final EntityLivingBase CAMERA = new EntityLivingBase(new World(true));

    private MiiTestHost() {}

    /**
     * Calling it only forces the static start above to have run.
     */
    static void load() {}

    static WorldServer server() {
        WorldServer world = new WorldServer();
        // A fixed seed makes every random roll repeat from run to run.
        world.field_73012_v = new Random(7L);
        return world;
    }

    /**
     * A player standing at (0.5, 64, 0.5), looking along +X, holding a stack of the item if one is
     * given.
     */
    static EntityPlayer player(World world, Item held) {
        EntityPlayer player = new EntityPlayer(world);
        player.func_70107_b(0.5D, 64.0D, 0.5D);
        player.look = net.minecraft.util.Vec3.func_72443_a(1.0D, 0.0D, 0.0D);
        if (held != null) {
            player.field_71071_by.field_70462_a[0] = new ItemStack(held);
        }
        world.func_72838_d(player);
        return player;
    }

    static EntityLivingBase mob(World world, double x, double z) {
        EntityLivingBase mob = new EntityLivingBase(world);
        // A full 100 health, so tests can compare against it after a hit.
        mob.maxHealth = 100.0F;
        mob.health = 100.0F;
        mob.func_70107_b(x, 64.0D, z);
        world.func_72838_d(mob);
        return mob;
    }

    /**
     * Both corners are inclusive: (4, 60, -3) to (4, 70, 3) is 1 x 11 x 7 = 77 blocks.
     */
    static void fill(World world, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    world.setBlock(x, y, z, block, 0);
                }
            }
        }
    }

    static int count(World world, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        int found = 0;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    found += world.func_147439_a(x, y, z) == block ? 1 : 0;
                }
            }
        }
        return found;
    }

    /**
     * Renders one client frame after the world and returns how many vertices it drew.
     */
    static int drawFrame() {
        Minecraft.func_71410_x().field_71451_h = CAMERA;
        int before = Tessellator.field_78398_a.vertices;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0.5F));
        return Tessellator.field_78398_a.vertices - before;
    }

    /**
     * Renders frames until the beams and slashes of earlier tests have aged out.
     */
    static void clearFrames() {
        // Ends only on a frame that draws nothing; anything that never stops drawing keeps this
        // looping.
        while (drawFrame() > 0) {
            continue;
        }
    }
}
