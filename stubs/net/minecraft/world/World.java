// Stand-in for Minecraft 1.7.10's net.minecraft.world.World: blocks, entities, weather, time and a record of sounds.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.storage.WorldInfo;

public class World {
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    public final WorldProvider field_73011_w = new WorldProvider();
    private final WorldInfo info = new WorldInfo();
    private final Map<String, Block> blocks = new HashMap<String, Block>();
    private final Map<String, Integer> metas = new HashMap<String, Integer>();
    private long totalTime;
    public final List<Entity> entities = new ArrayList<Entity>();
    public final List<Entity> weatherEffects = new ArrayList<Entity>();
    public final List<String> sounds = new ArrayList<String>();
    public final List<String> particles = new ArrayList<String>();
    public final List<Float> explosions = new ArrayList<Float>();

    /** A client world when remote is true, else a server one. */
    public World(boolean remote) {
        field_72995_K = remote;
    }

    private static String key(int x, int y, int z) {
        return x + "," + y + "," + z;
    }

    public void setBlock(int x, int y, int z, Block block, int meta) {
        blocks.put(key(x, y, z), block);
        metas.put(key(x, y, z), meta);
    }

    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z).func_149688_o() == Material.field_151579_a;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer meta = metas.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    public boolean func_147468_f(int x, int y, int z) {
        metas.remove(key(x, y, z));
        return blocks.remove(key(x, y, z)) != null;
    }

    /** The first block that is not air on the segment from start to end, with the point where the segment enters it. */
    public MovingObjectPosition func_147447_a(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast) {
        double length = start.func_72438_d(end);
        Vec3 delta = end.func_72444_a(start);
        // All three flags are ignored and any block that is not air counts as a full cube, found
        // by sampling every 0.01 along the segment, while the game steps block by block against
        // each block's own bounds.
        for (double d = 0.0D; d <= length + 0.01D; d += 0.01D) {
            double t = length == 0.0D ? 0.0D : Math.min(1.0D, d / length);
            int x = MathHelper.func_76128_c(start.field_72450_a + delta.field_72450_a * t);
            int y = MathHelper.func_76128_c(start.field_72448_b + delta.field_72448_b * t);
            int z = MathHelper.func_76128_c(start.field_72449_c + delta.field_72449_c * t);
            if (!func_147437_c(x, y, z)) {
                MovingObjectPosition hit = AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1).func_72327_a(start, end);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public boolean func_72838_d(Entity entity) {
        // The entity is always added, where the game can refuse a spawn in a chunk that is not
        // loaded.
        return entities.add(entity);
    }

    public boolean func_72942_c(Entity entity) {
        return weatherEffects.add(entity);
    }

    public List func_72872_a(Class type, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.field_70121_D.intersects(box)) {
                found.add(entity);
            }
        }
        return found;
    }

    public List func_72839_b(Entity except, AxisAlignedBB box) {
        List found = func_72872_a(Entity.class, box);
        found.remove(except);
        return found;
    }

    public WorldInfo func_72912_H() {
        return info;
    }

    public long func_82737_E() {
        return totalTime;
    }

    /** One game tick: time advances, each entity updates, and the dead are removed. */
    public void tick() {
        totalTime++;
        for (Entity entity : new ArrayList<Entity>(entities)) {
            entity.func_70071_h_();
        }
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).dead) {
                entities.remove(i);
            }
        }
    }

    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
        // Sounds are only recorded by name and never played.
        sounds.add(sound);
    }

    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public void func_72869_a(String particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle);
    }

    public void func_72885_a(Entity source, double x, double y, double z, float power, boolean flaming, boolean smoking) {
        // Only the power is recorded, so no block or entity is harmed, unlike the game's
        // explosion.
        explosions.add(power);
    }
}
