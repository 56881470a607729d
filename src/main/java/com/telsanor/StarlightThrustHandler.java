/*
 * Turns a right-click with an enchanted sword into a ranged beam attack that runs only on the path
 * where world.field_72995_K is false. onPlayerInteract filters the click, checks and stores a
 * per-player cooldown in the player's entity data, then calls release. release traces the beam
 * against blocks, hands the segment to damageEntities and spawnServerParticles, applies recoil and
 * durability cost, and broadcasts a MessageStarlightThrust to nearby clients.
 * getBestDistanceToTarget and distanceToSegment supply the point-to-segment geometry that decides
 * who the beam hits.
 */
package com.telsanor;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.util.List;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class StarlightThrustHandler {
    /**
     * Key under which the world time of the next allowed use is stored as a long in the player's
     * entity data.
     */
    private static final String COOLDOWN_TAG = "MIIStarlightThrustNextUse";
    /**
     * Cooldown in ticks before the enchantment level is subtracted; onPlayerInteract lowers it by
     * 4 per level, down to a floor of 10.
     */
    private static final int BASE_COOLDOWN = 34;

    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.action != PlayerInteractEvent.Action.RIGHT_CLICK_AIR
                && event.action != PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        EntityPlayer player = event.entityPlayer;
        ItemStack stack = player.func_70694_bm();
        if (stack == null || !(stack.func_77973_b() instanceof ItemSword)) {
            return;
        }

        int level = EnchantmentHelper.func_77506_a(MiiEnchantments.starlightThrust.field_77352_x, stack);
        if (level <= 0) {
            return;
        }

        World world = player.field_70170_p;
        if (world.field_72995_K) {
            return;
        }

        // Cancelling comes before the cooldown check, so a click is also cancelled while still
        // cooling down.
        event.setCanceled(true);

        long now = world.func_82737_E();
        long nextUse = player.getEntityData().func_74763_f(COOLDOWN_TAG);
        if (now < nextUse) {
            // Still cooling down: tick a quiet click every 10 ticks of remaining time
            if ((nextUse - now) % 10L == 0L) {
                world.func_72956_a(player, "random.click", 0.22F, 0.55F);
            }
            return;
        }

        // Level 1 gives 34 - 4 = 30 ticks, and level 6 gives 34 - 24 = 10. From level 7 on, 34 -
        // 28 = 6 is clamped up to 10.
        player.getEntityData().func_74772_a(COOLDOWN_TAG, now + Math.max(10, BASE_COOLDOWN - level * 4));
        player.func_71041_bz();

        world.func_72956_a(player, "random.orb", 0.35F, 1.55F + level * 0.12F);
        release(player, stack, level);
    }

    private void release(EntityPlayer player, ItemStack stack, int level) {
        World world = player.field_70170_p;
        // The look vector is normalised, so range and every look-scaled offset below are measured
        // in blocks.
        Vec3 look = player.func_70040_Z().func_72432_b();
        Vec3 start = Vec3.func_72443_a(
                player.field_70165_t,
                player.field_70163_u + player.func_70047_e() - 0.12D,
                player.field_70161_v);

        // For example, level 1 reaches 22 blocks, unless the block trace stops it earlier.
        double range = 16.0D + level * 6.0D;
        Vec3 end = start.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
        MovingObjectPosition blockHit = world.func_147447_a(start, end, false, false, true);
        Vec3 impact = blockHit == null ? end : blockHit.field_72307_f;
        // (-z, x) is the look direction turned a quarter turn in the horizontal plane; a look of
        // (1, 0, 0) gives a side vector of (0, 0, 1).
        double sideX = -look.field_72449_c;
        double sideZ = look.field_72450_a;
        // Offset the visual beam slightly forward, sideways and down so it appears to come from the sword hand
        Vec3 visualStart = start.func_72441_c(
                look.field_72450_a * 0.85D + sideX * 0.18D,
                look.field_72448_b * 0.85D - 0.16D,
                look.field_72449_c * 0.85D + sideZ * 0.18D);
        // Hit testing uses the unshifted start, while the shifted visualStart is only used for
        // particles and the client message.
        damageEntities(player, start, impact, look, level);
        // The cast depends on the early return in onPlayerInteract, which restricts this call to
        // the branch where field_72995_K is false.
        spawnServerParticles((WorldServer)world, visualStart, impact, level);

        // The horizontal terms scale by 0.34 + 0.09 * level (0.43 at level 1).
        player.field_70159_w += look.field_72450_a * (0.34D + level * 0.09D);
        // The vertical term is clamped below at -0.02, so a steep downward look adds almost
        // nothing downward.
        player.field_70181_x += Math.max(-0.02D, look.field_72448_b * 0.18D);
        player.field_70179_y += look.field_72449_c * (0.34D + level * 0.09D);
        player.field_70133_I = true;
        player.func_71038_i();
        if (!player.field_71075_bZ.field_75098_d) {
            // Integer division makes the cost 1 at level 1, 2 at levels 2 and 3, and 3 at level 4.
            stack.func_77972_a(1 + level / 2, player);
        }

        world.func_72956_a(player, "mob.enderdragon.hit", 0.45F + level * 0.12F, 1.65F + level * 0.08F);
        world.func_72908_a(impact.field_72450_a, impact.field_72448_b, impact.field_72449_c, "random.fizz", 0.75F, 1.9F);

        // Nearby clients within 96 blocks of the player in this world receive the beam's visual
        // start, its impact point and the level.
        MiiMod.network.sendToAllAround(
                new MessageStarlightThrust(player.func_145782_y(), visualStart, impact, level),
                new NetworkRegistry.TargetPoint(world.field_73011_w.field_76574_g, player.field_70165_t, player.field_70163_u, player.field_70161_v, 96.0D));
    }

    private void damageEntities(EntityPlayer player, Vec3 start, Vec3 end, Vec3 look, int level) {
        World world = player.field_70170_p;
        double radius = 2.15D + level * 0.65D;
        float baseDamage = 8.0F + level * 6.0F;
        // The box around the segment is grown by radius + 2 so the coarse entity query cannot miss
        // anything; distanceToSegment then makes the exact radius test.
        AxisAlignedBB pathBox = AxisAlignedBB.func_72330_a(
                Math.min(start.field_72450_a, end.field_72450_a),
                Math.min(start.field_72448_b, end.field_72448_b),
                Math.min(start.field_72449_c, end.field_72449_c),
                Math.max(start.field_72450_a, end.field_72450_a),
                Math.max(start.field_72448_b, end.field_72448_b),
                Math.max(start.field_72449_c, end.field_72449_c))
                .func_72314_b(radius + 2.0D, radius + 2.0D, radius + 2.0D);
        List entities = world.func_72872_a(EntityLivingBase.class, pathBox);

        for (int i = 0; i < entities.size(); i++) {
            EntityLivingBase target = (EntityLivingBase)entities.get(i);
            // The caster and entities that fail func_70089_S are skipped.
            if (target == player || !target.func_70089_S()) {
                continue;
            }

            double distance = getBestDistanceToTarget(start, end, target);
            if (distance > radius) {
                continue;
            }

            // Damage falls off by up to 42% towards the edge of the beam
            float damage = Math.max(2.0F, baseDamage * (1.0F - (float)(distance / (radius + 0.01D)) * 0.42F));
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.func_76365_a(player), damage);
            target.func_70024_g(look.field_72450_a * (0.95D + level * 0.22D), 0.26D + level * 0.08D, look.field_72449_c * (0.95D + level * 0.22D));
            // The effect lasts 24 + 10 * level ticks, and its amplifier min(2, level - 1) is 0 at
            // level 1, capped at 2 from level 3.
            target.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 24 + level * 10, Math.min(2, level - 1)));
            target.field_70172_ad = 6;
        }
    }

    private double getBestDistanceToTarget(Vec3 start, Vec3 end, EntityLivingBase target) {
        // Three points up the target's axis, at 0.15, 0.5 and 0.9 of field_70131_O, are tested,
        // and the closest one counts. This lets a beam that passes near the feet or head still
        // hit.
        double best = distanceToSegment(start, end, Vec3.func_72443_a(
                target.field_70165_t,
                target.field_70163_u + target.field_70131_O * 0.5D,
                target.field_70161_v));
        best = Math.min(best, distanceToSegment(start, end, Vec3.func_72443_a(
                target.field_70165_t,
                target.field_70163_u + target.field_70131_O * 0.15D,
                target.field_70161_v)));
        best = Math.min(best, distanceToSegment(start, end, Vec3.func_72443_a(
                target.field_70165_t,
                target.field_70163_u + target.field_70131_O * 0.9D,
                target.field_70161_v)));
        return best;
    }

    private void spawnServerParticles(WorldServer world, Vec3 start, Vec3 end, int level) {
        double distance = start.func_72438_d(end);
        // At least 8 intervals are used, otherwise about one every 1.2 blocks. A 22-block beam
        // gives 18 intervals and 19 sample points, and the even-indexed half of them emit
        // particles.
        int steps = Math.max(8, (int)(distance / 1.2D));
        for (int i = 0; i <= steps; i++) {
            double t = i / (double)steps;
            double x = start.field_72450_a + (end.field_72450_a - start.field_72450_a) * t;
            double y = start.field_72448_b + (end.field_72448_b - start.field_72448_b) * t;
            double z = start.field_72449_c + (end.field_72449_c - start.field_72449_c) * t;
            if (i % 2 == 0) {
                world.func_147487_a("fireworksSpark", x, y, z, 4 + level * 2, 0.18D + level * 0.08D, 0.18D, 0.18D + level * 0.08D, 0.02D);
                world.func_147487_a("reddust", x, y, z, 3 + level, 0.4D, 0.9D, 1.0D, 1.0D);
            }
        }
        // A single crit burst marks the impact point, whether the beam hit a block or reached full
        // range.
        world.func_147487_a("crit", end.field_72450_a, end.field_72448_b, end.field_72449_c, 16 + level * 8, 0.35D, 0.35D, 0.35D, 0.12D);
    }

    // Shortest distance from a point to the segment start-end
    private double distanceToSegment(Vec3 start, Vec3 end, Vec3 point) {
        double vx = end.field_72450_a - start.field_72450_a;
        double vy = end.field_72448_b - start.field_72448_b;
        double vz = end.field_72449_c - start.field_72449_c;
        double wx = point.field_72450_a - start.field_72450_a;
        double wy = point.field_72448_b - start.field_72448_b;
        double wz = point.field_72449_c - start.field_72449_c;

        double lengthSq = vx * vx + vy * vy + vz * vz;
        // A start and end that nearly coincide would make the projection divide by almost zero, so
        // the plain distance to start is returned instead.
        if (lengthSq <= 0.0001D) {
            return point.func_72438_d(start);
        }
        double t = (wx * vx + wy * vy + wz * vz) / lengthSq;
        // Clamping t keeps the closest point on the segment itself. For start (0,0,0), end
        // (10,0,0) and point (12,3,0), t = 1.2 is clamped to 1, giving sqrt(4 + 9) ≈ 3.61.
        t = Math.max(0.0D, Math.min(1.0D, t));

        double x = start.field_72450_a + vx * t;
        double y = start.field_72448_b + vy * t;
        double z = start.field_72449_c + vz * t;
        double dx = point.field_72450_a - x;
        double dy = point.field_72448_b - y;
        double dz = point.field_72449_c - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
