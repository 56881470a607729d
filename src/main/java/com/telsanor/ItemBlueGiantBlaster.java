/*
 * Implements a beam weapon that charges while use is held and fires when released, with reach,
 * damage, block destruction and effects all growing with the charge. While the item is held,
 * onUsingTick turns the remaining use count into charge ticks and either spawns muzzle particles
 * (when world.field_72995_K is set) or plays a fizz whose pitch rises with charge. On release,
 * func_77615_a raises the charge to at least 4 ticks and then either draws a preview beam or runs
 * fireStarBeam and takes durability. fireStarBeam traces blocks first and uses that distance to
 * limit the entity search. It then picks one impact point and runs the particle, shattering,
 * explosion and damage passes in a fixed order. Every size comes from chargeTicks through
 * getChargeScale and the two tick thresholds.
 */
package com.telsanor;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class ItemBlueGiantBlaster extends Item {

    /**
     * Base beam reach in blocks. fireStarBeam and spawnClientPreviewBeam both add charge * 24, so
     * reach runs from 72 up to 96 at full charge.
     */
    private static final double RANGE = 72.0D;
    /**
     * Charge ticks at which getChargeScale reaches 1.0 and the charged flag becomes true. Most
     * particle counts, damage tiers and the hardness limit switch on this value.
     */
    private static final int FULL_CHARGE_TICKS = 45;
    /**
     * Charge ticks for the overcharged tier, which adds flat bonuses to explosion power, radii and
     * damage. Since 80 is at least 45, an overcharged shot is always also charged.
     */
    private static final int OVERCHARGE_TICKS = 80;

    public ItemBlueGiantBlaster() {
        this.func_77625_d(1);
        this.func_77656_e(384);
        this.func_77655_b("mii.blueGiantBlaster");
        this.func_111206_d("mii:blue_giant_blaster");
        this.func_77637_a(MiiMod.TAB);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // Starts the hold with the 72000 duration from func_77626_a. onUsingTick and func_77615_a
        // later subtract the remaining count from that same value to get how many ticks were
        // charged.
        player.func_71008_a(stack, this.func_77626_a(stack));
        if (!world.field_72995_K) {
            world.func_72956_a(player, "random.orb", 0.45F, 0.55F);
        }
        return stack;
    }

    @Override
    public void onUsingTick(ItemStack stack, EntityPlayer player, int count) {
        // Charge ticks counted so far: the fixed 72000 duration minus the remaining count, so this
        // value grows by one for each tick the item is held.
        int chargeTicks = this.func_77626_a(stack) - count;
        World world = player.field_70170_p;
        if (world.field_72995_K) {
            this.spawnChargeParticles(world, player, chargeTicks);
            return;
        }

        // Plays the fizz every 12 ticks. The pitch rises 1/70 per tick from 0.65, for example 0.65
        // at tick 0 and 1.85 at tick 84, and is held at 1.9 from tick 96 on.
        if (chargeTicks % 12 == 0) {
            float pitch = Math.min(1.9F, 0.65F + chargeTicks / 70.0F);
            world.func_72956_a(player, "random.fizz", 0.25F, pitch);
        }
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
        // Same charge count as in onUsingTick, taken from the ticks left when the item is
        // released.
        int chargeTicks = this.func_77626_a(stack) - timeLeft;
        // A quick tap still fires with 4 ticks of charge, so the smallest shot has scale 4/45 ≈
        // 0.089 and costs 2 durability.
        if (chargeTicks < 4) {
            chargeTicks = 4;
        }

        // When world.field_72995_K is set, only a visual preview is drawn. Damage, block breaking
        // and durability loss happen only on the other branch.
        if (world.field_72995_K) {
            this.spawnClientPreviewBeam(world, player, chargeTicks);
            return;
        }

        this.fireStarBeam(stack, world, player, chargeTicks);

        // Durability is taken only when player.field_71075_bZ.field_75098_d is false, and only
        // after the beam has already been resolved.
        if (!player.field_71075_bZ.field_75098_d) {
            stack.func_77972_a(this.getDurabilityCost(chargeTicks), player);
        }
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.none;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        // Use duration that the charge count is measured from. A hold would have to last 72000
        // ticks before this count is used up.
        return 72000;
    }

    /**
     * Durability cost grows by 1 for every 10 charge ticks, using integer division, and is capped
     * at 14. For example, 4 ticks cost 2, 45 ticks cost 6, 80 ticks cost 10, and 120 or more ticks
     * cost 14.
     */
    private int getDurabilityCost(int chargeTicks) {
        return Math.min(14, 2 + chargeTicks / 10);
    }

    /**
     * Turns charge ticks into a 0..1 scale that is linear up to FULL_CHARGE_TICKS and then stays
     * at 1. For example, 30 ticks give 0.667 and 90 ticks give 1.0.
     */
    private float getChargeScale(int chargeTicks) {
        return Math.min(1.0F, chargeTicks / (float) FULL_CHARGE_TICKS);
    }

    private void fireStarBeam(ItemStack stack, World world, EntityPlayer player, int chargeTicks) {
        float charge = this.getChargeScale(chargeTicks);
        boolean charged = chargeTicks >= FULL_CHARGE_TICKS;
        boolean overcharged = chargeTicks >= OVERCHARGE_TICKS;
        double range = RANGE + charge * 24.0D;
        Vec3 start = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70040_Z();
        Vec3 end = start.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);

        // The block trace runs first because its hit distance becomes the cut-off for the entity
        // search: an entity farther away than the first block hit is not taken as the direct hit.
        MovingObjectPosition blockHit = world.func_147447_a(start, end, false, false, true);
        double maxDistance = blockHit == null ? range : start.func_72438_d(blockHit.field_72307_f);
        BeamHit entityHit = this.findEntityHit(world, player, start, end, look, maxDistance, range);
        // Impact point in order of priority: the chosen entity's hit point, then the block hit,
        // then the full-range end point. Every later pass uses this single point.
        Vec3 impact = entityHit == null ? (blockHit == null ? end : blockHit.field_72307_f) : entityHit.hitVec;

        // Fire out of the right side of the gun instead of from the centre of the player.
        double sideX = -look.field_72449_c;
        double sideZ = look.field_72450_a;
        Vec3 visualStart = start.func_72441_c(
            look.field_72450_a * 1.35D + sideX * 0.32D,
            look.field_72448_b * 1.35D - 0.20D,
            look.field_72449_c * 1.35D + sideZ * 0.32D
        );

        // Spawns the beam entity and sends the same beam to players within 180 blocks of the
        // shooter in this dimension. The message starts at visualStart, while damage and
        // shattering start at eye level.
        world.func_72838_d(new EntityBlueGiantBeam(world, visualStart, impact, charge));
        MiiMod.network.sendToAllAround(
            new MessageBlueGiantBeam(visualStart, impact, charge),
            new NetworkRegistry.TargetPoint(world.field_73011_w.field_76574_g, player.field_70165_t, player.field_70163_u, player.field_70161_v, 180.0D)
        );
        // The passes run in this order: particles, shattering along the beam, the explosion and
        // crater at the impact, damage along the beam, then direct and splash damage at the
        // impact. An entity near the beam can be hit by several of these passes.
        this.spawnBeamParticles(world, start, impact, chargeTicks, charged, overcharged);
        this.shatterBlocksAlongBeam(world, player, start, impact, chargeTicks, charged, overcharged);
        this.detonateImpact(world, player, impact, chargeTicks, charged, overcharged);
        this.damageBeamPath(world, player, start, impact, chargeTicks, charged, overcharged);
        this.damageImpact(world, player, entityHit == null ? null : entityHit.entity, impact, look, chargeTicks, charged, overcharged);

        // Recoil pushes the player back against the horizontal look direction by 0.2 plus up to
        // 0.35 at full charge, and slightly upward. The vertical look component is not used for
        // the push.
        player.func_70024_g(-look.field_72450_a * (0.2D + charge * 0.35D), 0.04D + charge * 0.06D, -look.field_72449_c * (0.2D + charge * 0.35D));
        player.field_70133_I = true;
        world.func_72956_a(player, "mob.enderdragon.growl", charged ? 1.2F : 0.7F, overcharged ? 1.25F : charged ? 1.45F : 1.75F);
        world.func_72956_a(player, "ambient.weather.thunder", charged ? 0.85F : 0.45F, charged ? 1.55F : 1.90F);
        world.func_72908_a(impact.field_72450_a, impact.field_72448_b, impact.field_72449_c, "random.explode", charged ? 1.7F : 1.0F, charged ? 1.25F : 1.6F);
    }

    /**
     * Repeats fireStarBeam's aiming and block trace without any entity search. When the server
     * beam stops at an entity, this preview still runs on to the block or the full range.
     */
    private void spawnClientPreviewBeam(World world, EntityPlayer player, int chargeTicks) {
        float charge = this.getChargeScale(chargeTicks);
        double range = RANGE + charge * 24.0D;
        Vec3 start = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70040_Z();
        Vec3 end = start.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
        MovingObjectPosition blockHit = world.func_147447_a(start, end, false, false, true);
        Vec3 impact = blockHit == null ? end : blockHit.field_72307_f;

        double sideX = -look.field_72449_c;
        double sideZ = look.field_72450_a;
        Vec3 visualStart = start.func_72441_c(
            look.field_72450_a * 1.35D + sideX * 0.32D,
            look.field_72448_b * 1.35D - 0.20D,
            look.field_72449_c * 1.35D + sideZ * 0.32D
        );

        MiiMod.proxy.spawnClientBeam(world, visualStart, impact, charge);
    }

    private void detonateImpact(World world, EntityPlayer player, Vec3 impact, int chargeTicks, boolean charged, boolean overcharged) {
        // The explosion, block breaking and particle broadcasts below all need a WorldServer. In
        // any other world nothing happens at the impact here.
        if (!(world instanceof WorldServer)) {
            return;
        }

        // Explosion power and crater radius have three tiers, chosen from the overcharged flag
        // first and then the charged flag.
        float explosionPower = overcharged ? 7.0F : (charged ? 5.2F : 3.2F);
        world.func_72885_a(player, impact.field_72450_a, impact.field_72448_b, impact.field_72449_c, explosionPower, true, true);

        WorldServer server = (WorldServer)world;
        double radius = overcharged ? 7.5D : (charged ? 5.8D : 3.6D);
        int centerX = MathHelper.func_76128_c(impact.field_72450_a);
        int centerY = MathHelper.func_76128_c(impact.field_72448_b);
        int centerZ = MathHelper.func_76128_c(impact.field_72449_c);

        // The loop bounds truncate the radius, so for 3.6 the offsets run from -3 to 3. The
        // distance test then trims the cube to a sphere.
        for (int dx = (int)-radius; dx <= radius; ++dx) {
            for (int dy = (int)-radius; dy <= radius; ++dy) {
                for (int dz = (int)-radius; dz <= radius; ++dz) {
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // A block is kept unless the random roll beats 1 - (d / (r + 0.1)) * 0.62. The
                    // centre always breaks, while at d = r = 3.6 the break chance falls to about
                    // 0.40, which leaves a ragged crater edge.
                    if (distance > radius || world.field_73012_v.nextDouble() > (1.0D - (distance / (radius + 0.1D)) * 0.62D)) {
                        continue;
                    }

                    int x = centerX + dx;
                    int y = centerY + dy;
                    int z = centerZ + dz;
                    this.breakBeamBlock(world, server, player, x, y, z, charged || overcharged);
                }
            }
        }

        // Nine effect bursts are spaced 40 degrees apart on a ring at 0.72 of the crater radius.
        // For example, the ring is about 2.59 blocks out for the uncharged 3.6 radius.
        for (int i = 0; i < 9; ++i) {
            double angle = i * Math.PI * 2.0D / 9.0D;
            double x = impact.field_72450_a + Math.cos(angle) * radius * 0.72D;
            double z = impact.field_72449_c + Math.sin(angle) * radius * 0.72D;
            server.func_147487_a("hugeexplosion", x, impact.field_72448_b + 0.35D, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            server.func_147487_a("blockcrack_" + Block.func_149682_b(Blocks.field_150346_d) + "_0", x, impact.field_72448_b + 0.4D, z, 24, 1.0D, 0.7D, 1.0D, 0.18D);
            server.func_147487_a("reddust", x, impact.field_72448_b + 0.6D, z, 35, 0.02D, 0.72D, 1.0D, 1.0D);
        }
    }

    /**
     * Returns the living, func_70067_L entity nearest the start that the beam reaches before
     * maxDistance, or null. Boxes are grown by each entity's func_70111_Y border plus 1.2 to make
     * the beam easier to land.
     */
    private BeamHit findEntityHit(World world, EntityPlayer player, Vec3 start, Vec3 end, Vec3 look, double maxDistance, double range) {
        AxisAlignedBB searchBox = player.field_70121_D
            .func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range)
            .func_72314_b(4.0D, 4.0D, 4.0D);
        // The search box is built from the shooter's box, the full-range look offset and a 4-block
        // margin. This call is given the player, so the shooter is not tested as a target.
        List entities = world.func_72839_b(player, searchBox);
        Entity closestEntity = null;
        Vec3 closestVec = null;
        // Starting at maxDistance means only entities strictly closer than the block hit or the
        // full range can win.
        double closestDistance = maxDistance;

        for (int i = 0; i < entities.size(); ++i) {
            Entity entity = (Entity)entities.get(i);
            if (!(entity instanceof EntityLivingBase) || !entity.func_70067_L()) {
                continue;
            }

            float border = entity.func_70111_Y() + 1.2F;
            AxisAlignedBB box = entity.field_70121_D.func_72314_b(border, border, border);
            MovingObjectPosition intercept = box.func_72327_a(start, end);
            // If the ray starts inside an inflated box, the entity stands within about a block and
            // a half, maybe behind or beside the player. It counts as hit only when the ray crosses
            // its own box, at that point and at distance 0, and later entities cannot replace it.
            // If several such entities lie on the ray, the first one in the list wins.
            if (box.func_72318_a(start)) {
                MovingObjectPosition direct = entity.field_70121_D.func_72327_a(start, end);
                if (direct != null && closestDistance >= 0.0D) {
                    closestEntity = entity;
                    closestVec = direct.field_72307_f;
                    closestDistance = 0.0D;
                }
            } else if (intercept != null) {
                double distance = start.func_72438_d(intercept.field_72307_f);
                // The strict less-than test means that when two entities are equally close, the
                // earlier one in the list is kept.
                if (distance < closestDistance) {
                    closestEntity = entity;
                    closestVec = intercept.field_72307_f;
                    closestDistance = distance;
                }
            }
        }

        // BeamHit is created only when an entity was found, so its entity and hit point are both
        // non-null.
        return closestEntity == null ? null : new BeamHit(closestEntity, closestVec);
    }

    /**
     * Damages living entities whose body centre lies within a radius of the beam segment. The
     * radius is 1.8, 3.0 when charged, or 4.0 when overcharged.
     */
    private void damageBeamPath(World world, EntityPlayer player, Vec3 start, Vec3 impact, int chargeTicks, boolean charged, boolean overcharged) {
        double radius = charged ? 3.0D : 1.8D;
        if (overcharged) {
            radius = 4.0D;
        }

        // Base damage runs from 8 with no charge to 22 at full charge, plus 8 more when
        // overcharged, for at most 30.
        float baseDamage = 8.0F + this.getChargeScale(chargeTicks) * 14.0F + (overcharged ? 8.0F : 0.0F);
        // The candidate box is built from the shooter's box, the start-to-impact offset and a
        // margin of radius + 2. The exact segment distance then decides who is actually hit.
        AxisAlignedBB pathBox = player.field_70121_D
            .func_72321_a(impact.field_72450_a - start.field_72450_a, impact.field_72448_b - start.field_72448_b, impact.field_72449_c - start.field_72449_c)
            .func_72314_b(radius + 2.0D, radius + 2.0D, radius + 2.0D);
        List nearby = world.func_72872_a(EntityLivingBase.class, pathBox);

        for (int i = 0; i < nearby.size(); ++i) {
            EntityLivingBase entity = (EntityLivingBase)nearby.get(i);
            // The shooter and entities failing func_70089_S are skipped. Others are measured from
            // half their height above field_70163_u.
            if (entity == player || !entity.func_70089_S()) {
                continue;
            }

            Vec3 entityPos = Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u + entity.field_70131_O * 0.5D, entity.field_70161_v);
            double distance = this.distanceToSegment(start, impact, entityPos);
            if (distance <= radius) {
                // Damage falls by up to 45 percent at the edge and never drops below 4. For
                // example, a charged shot with base 22 at distance 1.5 of a 3.0 radius deals 22 *
                // (1 - 0.498 * 0.45) ≈ 17.1.
                float damage = Math.max(4.0F, baseDamage * (1.0F - (float)(distance / (radius + 0.01D)) * 0.45F));
                entity.func_70097_a(DamageSource.func_76365_a(player), damage);
                // Adds the potion effect for 120 ticks at amplifier 2 when charged, otherwise 60
                // ticks at amplifier 1. Then func_70015_d is called with 6 or 3.
                entity.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, charged ? 120 : 60, charged ? 2 : 1));
                entity.func_70015_d(charged ? 6 : 3);
            }
        }
    }

    /**
     * Deals heavy damage to the direct hit, if there is one, then splash damage and knockback to
     * every other living entity inside a cube around the impact. Effects are broadcast only in a
     * WorldServer.
     */
    private void damageImpact(World world, EntityPlayer player, Entity directHit, Vec3 impact, Vec3 look, int chargeTicks, boolean charged, boolean overcharged) {
        float charge = this.getChargeScale(chargeTicks);
        float directDamage = 20.0F + charge * 28.0F + (overcharged ? 14.0F : 0.0F);
        float splashDamage = 10.0F + charge * 22.0F + (overcharged ? 10.0F : 0.0F);
        // Splash radius runs from 3.5 to 8.0 with charge, and is 9.5 when overcharged. Direct
        // damage runs from 20 to 48, or 62 when overcharged.
        double radius = 3.5D + charge * 4.5D + (overcharged ? 1.5D : 0.0D);

        if (directHit != null) {
            directHit.func_70097_a(DamageSource.func_76365_a(player), directDamage);
            directHit.func_70024_g(look.field_72450_a * 1.4D, 0.45D, look.field_72449_c * 1.4D);
            directHit.func_70015_d(charged ? 10 : 5);
        }

        AxisAlignedBB impactBox = AxisAlignedBB.func_72330_a(
            impact.field_72450_a - radius,
            impact.field_72448_b - radius,
            impact.field_72449_c - radius,
            impact.field_72450_a + radius,
            impact.field_72448_b + radius,
            impact.field_72449_c + radius
        );
        List nearby = world.func_72872_a(EntityLivingBase.class, impactBox);

        for (int i = 0; i < nearby.size(); ++i) {
            EntityLivingBase entity = (EntityLivingBase)nearby.get(i);
            // The direct hit is skipped so that it does not take splash damage on top of direct
            // damage. The shooter is skipped as well.
            if (entity == player || entity == directHit) {
                continue;
            }

            double distance = entity.func_70011_f(impact.field_72450_a, impact.field_72448_b, impact.field_72449_c);
            // Falloff is linear to zero at the radius, but the box corners lie beyond the radius,
            // so the floor of 3 also covers those entities. For example, with splash 32 and radius
            // 8, an entity 4 blocks away takes 16.
            float damage = Math.max(3.0F, splashDamage * (1.0F - (float)(distance / radius)));
            entity.func_70097_a(DamageSource.func_76365_a(player), damage);
            entity.func_70690_d(new PotionEffect(Potion.field_76437_t.field_76415_H, charged ? 160 : 80, 1));
            entity.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, charged ? 120 : 60, charged ? 2 : 1));

            double dx = entity.field_70165_t - impact.field_72450_a;
            double dz = entity.field_70161_v - impact.field_72449_c;
            // The horizontal distance is floored at 0.1, which keeps an entity standing right
            // above the impact from causing a division by zero. Below 0.1 the push is also weaker
            // than 0.8.
            double horizontal = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));
            entity.func_70024_g(dx / horizontal * 0.8D, 0.35D, dz / horizontal * 0.8D);
        }

        if (world instanceof WorldServer) {
            WorldServer server = (WorldServer)world;
            server.func_147487_a("hugeexplosion", impact.field_72450_a, impact.field_72448_b, impact.field_72449_c, overcharged ? 4 : (charged ? 3 : 1), 0.0D, 0.0D, 0.0D, 0.0D);
            server.func_147487_a("largeexplode", impact.field_72450_a, impact.field_72448_b, impact.field_72449_c, charged ? 10 : 5, 0.6D, 0.6D, 0.6D, 0.08D);
            server.func_147487_a("portal", impact.field_72450_a, impact.field_72448_b, impact.field_72449_c, overcharged ? 170 : (charged ? 120 : 65), 1.5D, 1.5D, 1.5D, 0.7D);
            server.func_147487_a("fireworksSpark", impact.field_72450_a, impact.field_72448_b, impact.field_72449_c, overcharged ? 160 : (charged ? 110 : 60), 1.2D, 1.2D, 1.2D, 0.35D);
            server.func_147487_a("reddust", impact.field_72450_a, impact.field_72448_b, impact.field_72449_c, charged ? 80 : 35, 0.05D, 0.55D, 1.0D, 1.0D);
        }
    }

    /**
     * Draws the beam as sample points along the start-to-impact line, spaced 0.45 apart when
     * charged and 0.70 apart otherwise. For example, 72 blocks uncharged gives ceil(102.9) = 103
     * steps.
     */
    private void spawnBeamParticles(World world, Vec3 start, Vec3 impact, int chargeTicks, boolean charged, boolean overcharged) {
        if (!(world instanceof WorldServer)) {
            return;
        }

        WorldServer server = (WorldServer)world;
        double distance = start.func_72438_d(impact);
        int steps = MathHelper.func_76143_f(distance / (charged ? 0.45D : 0.70D));
        double beamWidth = overcharged ? 1.05D : (charged ? 0.78D : 0.42D);
        int blastEvery = overcharged ? 6 : (charged ? 8 : 13);

        Vec3 direction = impact.func_72444_a(start).func_72432_b();
        // Horizontal vector perpendicular to the beam. For a nearly vertical beam its length drops
        // under 0.05, so it falls back to the x axis to keep later normalizing stable.
        Vec3 side = Vec3.func_72443_a(-direction.field_72449_c, 0.0D, direction.field_72450_a);
        if (side.func_72433_c() < 0.05D) {
            side = Vec3.func_72443_a(1.0D, 0.0D, 0.0D);
        }
        side = side.func_72432_b();

        // Cross product of side and direction, giving the beam's local up axis.
        Vec3 up = Vec3.func_72443_a(
            side.field_72448_b * direction.field_72449_c - side.field_72449_c * direction.field_72448_b,
            side.field_72449_c * direction.field_72450_a - side.field_72450_a * direction.field_72449_c,
            side.field_72450_a * direction.field_72448_b - side.field_72448_b * direction.field_72450_a
        ).func_72432_b();

        for (int i = 0; i <= steps; ++i) {
            // A zero-length beam gives steps = 0, which is handled here so that the division
            // cannot fail and a single point is drawn at the start.
            double t = steps == 0 ? 0.0D : i / (double)steps;
            double x = start.field_72450_a + (impact.field_72450_a - start.field_72450_a) * t;
            double y = start.field_72448_b + (impact.field_72448_b - start.field_72448_b) * t;
            double z = start.field_72449_c + (impact.field_72449_c - start.field_72449_c) * t;

            // The sideways wiggle uses only the x and z of side and the y of up, so the offset
            // stays small: at most 0.16 of the beam width.
            double wave = Math.sin(i * 0.22D) * beamWidth * 0.16D;
            double wx = x + side.field_72450_a * wave;
            double wy = y + up.field_72448_b * wave;
            double wz = z + side.field_72449_c * wave;

            if (i % 4 == 0) {
                server.func_147487_a("fireworksSpark", wx, wy, wz, charged ? 4 : 2, beamWidth * 0.35D, beamWidth * 0.35D, beamWidth * 0.35D, 0.012D);
            }
            // Charged beams add a three-particle spiral every fifth step. Its angle advances 0.55
            // rad per step, and the rings sit 0.4π apart with slightly growing radii.
            if (charged && i % 5 == 0) {
                for (int ring = 0; ring < 3; ++ring) {
                    double angle = i * 0.55D + ring * Math.PI * 0.40D;
                    double radius = beamWidth * (0.42D + ring * 0.08D);
                    double rx = x + Math.cos(angle) * side.field_72450_a * radius + Math.sin(angle) * up.field_72450_a * radius;
                    double ry = y + Math.cos(angle) * side.field_72448_b * radius + Math.sin(angle) * up.field_72448_b * radius;
                    double rz = z + Math.cos(angle) * side.field_72449_c * radius + Math.sin(angle) * up.field_72449_c * radius;
                    server.func_147487_a("reddust", rx, ry, rz, 1, 0.02D, 0.75D, 1.0D, 1.0D);
                    server.func_147487_a("fireworksSpark", rx, ry, rz, 1, 0.02D, 0.02D, 0.02D, 0.01D);
                }
            }
            // Bursts and sounds come every blastEvery steps (13, 8 or 6), and never at step 0,
            // which is the muzzle.
            if (i > 0 && i % blastEvery == 0) {
                server.func_147487_a(charged ? "hugeexplosion" : "largeexplode", wx, wy, wz, charged ? 1 : 2, 0.0D, 0.0D, 0.0D, 0.0D);
                server.func_147487_a("reddust", wx, wy, wz, charged ? 60 : 28, 0.02D, 0.75D, 1.0D, 1.0D);
                server.func_147487_a("fireworksSpark", wx, wy, wz, charged ? 48 : 24, 0.75D, 0.75D, 0.75D, 0.20D);
                world.func_72908_a(wx, wy, wz, "random.explode", charged ? 0.75F : 0.40F, charged ? 1.42F : 1.75F);
            }
        }
    }

    /**
     * Carves a wavy tunnel along the beam by breaking random blocks in a sphere around sample
     * points about 1.15 blocks apart. The cap counts only blocks actually broken: 170, 520, or 760
     * when overcharged.
     */
    private void shatterBlocksAlongBeam(World world, EntityPlayer player, Vec3 start, Vec3 impact, int chargeTicks, boolean charged, boolean overcharged) {
        if (!(world instanceof WorldServer)) {
            return;
        }

        WorldServer server = (WorldServer)world;
        double distance = start.func_72438_d(impact);
        // Beams shorter than 2 blocks break nothing along the way. The impact crater is made
        // separately in detonateImpact.
        if (distance < 2.0D) {
            return;
        }

        Vec3 direction = impact.func_72444_a(start).func_72432_b();
        Vec3 side = Vec3.func_72443_a(-direction.field_72449_c, 0.0D, direction.field_72450_a);
        if (side.func_72433_c() < 0.05D) {
            side = Vec3.func_72443_a(1.0D, 0.0D, 0.0D);
        }
        side = side.func_72432_b();
        Vec3 up = Vec3.func_72443_a(
            side.field_72448_b * direction.field_72449_c - side.field_72449_c * direction.field_72448_b,
            side.field_72449_c * direction.field_72450_a - side.field_72450_a * direction.field_72449_c,
            side.field_72450_a * direction.field_72448_b - side.field_72448_b * direction.field_72450_a
        ).func_72432_b();

        float charge = this.getChargeScale(chargeTicks);
        // Tunnel radius runs from 0.85 to 2.5 with charge, and is 3.35 when overcharged.
        double radius = 0.85D + charge * 1.65D + (overcharged ? 0.85D : 0.0D);
        int steps = MathHelper.func_76143_f(distance / 1.15D);
        int maxDestroyed = overcharged ? 760 : (charged ? 520 : 170);
        int destroyed = 0;

        // Sampling starts at i = 2, so the first stretch of about 2.3 blocks in front of the
        // shooter is never carved. The destroyed check in every loop stops all work as soon as the
        // cap is reached.
        for (int i = 2; i <= steps && destroyed < maxDestroyed; ++i) {
            double t = i / (double)steps;
            double wave = Math.sin(i * 0.42D) * radius * 0.22D;
            double centerX = start.field_72450_a + (impact.field_72450_a - start.field_72450_a) * t + side.field_72450_a * wave;
            double centerY = start.field_72448_b + (impact.field_72448_b - start.field_72448_b) * t + up.field_72448_b * wave;
            double centerZ = start.field_72449_c + (impact.field_72449_c - start.field_72449_c) * t + side.field_72449_c * wave;

            // The scan half-width is the radius plus up to 0.9 of random slack, rounded up. The
            // per-block test below adds its own 0.65 of jitter, so the tunnel walls come out
            // uneven.
            int blockRadius = MathHelper.func_76143_f(radius + world.field_73012_v.nextDouble() * 0.9D);
            for (int dx = -blockRadius; dx <= blockRadius && destroyed < maxDestroyed; ++dx) {
                for (int dy = -blockRadius; dy <= blockRadius && destroyed < maxDestroyed; ++dy) {
                    for (int dz = -blockRadius; dz <= blockRadius && destroyed < maxDestroyed; ++dz) {
                        double radialDistance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                        if (radialDistance > radius + world.field_73012_v.nextDouble() * 0.65D) {
                            continue;
                        }

                        // The break chance falls from 0.90 at the centre line to about 0.42 at the
                        // edge. Uncharged shots multiply it by 0.45, so their centre chance is
                        // 0.405.
                        double chance = 0.90D - (radialDistance / (radius + 0.35D)) * 0.48D;
                        if (!charged) {
                            chance *= 0.45D;
                        }
                        if (world.field_73012_v.nextDouble() > chance) {
                            continue;
                        }

                        int x = MathHelper.func_76128_c(centerX) + dx;
                        int y = MathHelper.func_76128_c(centerY) + dy;
                        int z = MathHelper.func_76128_c(centerZ) + dz;
                        if (this.breakBeamBlock(world, server, player, x, y, z, charged)) {
                            ++destroyed;
                        }
                    }
                }
            }

            if (i % (charged ? 4 : 7) == 0) {
                server.func_147487_a("largeexplode", centerX, centerY, centerZ, charged ? 2 : 1, 0.15D, 0.15D, 0.15D, 0.02D);
                server.func_147487_a("smoke", centerX, centerY, centerZ, charged ? 18 : 8, radius * 0.35D, radius * 0.25D, radius * 0.35D, 0.08D);
                server.func_147487_a("reddust", centerX, centerY, centerZ, charged ? 45 : 20, 0.02D, 0.75D, 1.0D, 1.0D);
                world.func_72908_a(centerX, centerY, centerZ, "random.explode", charged ? 0.65F : 0.35F, charged ? 1.35F : 1.65F);
            }
        }
    }

    /**
     * Returns true only when a block was actually removed, which is what the tunnel cap counts.
     * Blocks at y 0 or below and 255 or above are left untouched.
     */
    private boolean breakBeamBlock(World world, WorldServer server, EntityPlayer player, int x, int y, int z, boolean charged) {
        if (y <= 0 || y >= 255) {
            return false;
        }

        Block block = world.func_147439_a(x, y, z);
        // Blocks equal to Blocks.field_150350_a or Blocks.field_150357_h, and blocks of material
        // Material.field_151579_a, are skipped and not counted.
        if (block == Blocks.field_150350_a || block == Blocks.field_150357_h || block.func_149688_o() == Material.field_151579_a) {
            return false;
        }

        float hardness = block.func_149712_f(world, x, y, z);
        // Negative hardness always stops the break. Without a charge, blocks harder than 12 are
        // skipped as well.
        if (hardness < 0.0F || (!charged && hardness > 12.0F)) {
            return false;
        }

        int meta = world.func_72805_g(x, y, z);
        int blockId = Block.func_149682_b(block);
        server.func_147487_a("blockcrack_" + blockId + "_" + meta, x + 0.5D, y + 0.5D, z + 0.5D, charged ? 16 : 8, 0.45D, 0.45D, 0.45D, 0.12D);
        server.func_147487_a("smoke", x + 0.5D, y + 0.5D, z + 0.5D, charged ? 4 : 2, 0.25D, 0.25D, 0.25D, 0.04D);

        // Drops come from func_149697_b only on a 1-in-4 roll when charged or 1-in-7 otherwise.
        // The block is then removed by func_147468_f whether or not it dropped anything.
        if (world.field_73012_v.nextInt(charged ? 4 : 7) == 0) {
            block.func_149697_b(world, x, y, z, meta, 0);
        }

        world.func_147468_f(x, y, z);
        // Only one broken block in ten, chosen at random, plays its step sound, which keeps large
        // carves from playing hundreds of sounds.
        if (world.field_73012_v.nextInt(10) == 0) {
            world.func_72908_a(
                x + 0.5D,
                y + 0.5D,
                z + 0.5D,
                block.field_149762_H.func_150495_a(),
                0.55F,
                0.8F + world.field_73012_v.nextFloat() * 0.6F
            );
        }
        return true;
    }

    /**
     * Gathers particles around a muzzle point 1.15 ahead of the player and 0.35 to the side. The
     * number per tick grows from 2 to 9 as charge goes from 0 to 1.
     */
    private void spawnChargeParticles(World world, EntityPlayer player, int chargeTicks) {
        float charge = this.getChargeScale(chargeTicks);
        Vec3 look = player.func_70040_Z();
        double sideX = -look.field_72449_c;
        double sideZ = look.field_72450_a;
        double muzzleX = player.field_70165_t + look.field_72450_a * 1.15D + sideX * 0.35D;
        double muzzleY = player.field_70163_u + player.func_70047_e() - 0.28D + look.field_72448_b * 0.35D;
        double muzzleZ = player.field_70161_v + look.field_72449_c * 1.15D + sideZ * 0.35D;
        int count = 2 + (int)(charge * 7.0F);

        for (int i = 0; i < count; ++i) {
            // Adding chargeTicks * 0.18 turns the random angle further each tick, which makes the
            // swirl rotate while charging.
            double angle = world.field_73012_v.nextDouble() * Math.PI * 2.0D + chargeTicks * 0.18D;
            double radius = 0.10D + world.field_73012_v.nextDouble() * (0.28D + charge * 0.34D);
            double x = muzzleX + Math.cos(angle) * radius;
            double y = muzzleY + (world.field_73012_v.nextDouble() - 0.5D) * (0.18D + charge * 0.26D);
            double z = muzzleZ + Math.sin(angle) * radius;
            // Each pull vector points from the particle back toward the muzzle, and its strength
            // grows with charge. The spark is launched from the muzzle with a fifth of that
            // vector.
            double pullX = (muzzleX - x) * (0.10D + charge * 0.18D);
            double pullY = (muzzleY - y) * (0.10D + charge * 0.18D);
            double pullZ = (muzzleZ - z) * (0.10D + charge * 0.18D);
            world.func_72869_a("reddust", x, y, z, 0.02D, 0.68D + charge * 0.22D, 1.0D);
            world.func_72869_a("fireworksSpark", muzzleX, muzzleY, muzzleZ, pullX * 0.20D, pullY * 0.20D, pullZ * 0.20D);
            // The crit particles appear only once the charge is strictly past 45 ticks, one tick
            // later than the charged flag used elsewhere, and only on every fourth particle.
            if (chargeTicks > FULL_CHARGE_TICKS && i % 4 == 0) {
                world.func_72869_a("crit", muzzleX, muzzleY, muzzleZ, pullX * 0.30D, pullY * 0.30D, pullZ * 0.30D);
            }
        }
    }

    /**
     * Shortest distance from the point to the segment, found by projecting the point onto the line
     * and clamping t to 0..1. For example, start (0,0,0), end (10,0,0) and point (12,3,0) give t =
     * 1.2, clamped to 1, and a distance of √13 ≈ 3.61.
     */
    private double distanceToSegment(Vec3 start, Vec3 end, Vec3 point) {
        double vx = end.field_72450_a - start.field_72450_a;
        double vy = end.field_72448_b - start.field_72448_b;
        double vz = end.field_72449_c - start.field_72449_c;
        double wx = point.field_72450_a - start.field_72450_a;
        double wy = point.field_72448_b - start.field_72448_b;
        double wz = point.field_72449_c - start.field_72449_c;
        double lengthSq = vx * vx + vy * vy + vz * vz;
        // Segments no longer than 0.01 are treated as a single point to avoid dividing by a length
        // near zero.
        if (lengthSq <= 0.0001D) {
            return point.func_72438_d(start);
        }

        double t = (wx * vx + wy * vy + wz * vz) / lengthSq;
        t = Math.max(0.0D, Math.min(1.0D, t));
        double x = start.field_72450_a + vx * t;
        double y = start.field_72448_b + vy * t;
        double z = start.field_72449_c + vz * t;
        double dx = point.field_72450_a - x;
        double dy = point.field_72448_b - y;
        double dz = point.field_72449_c - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        tooltip.add(EnumChatFormatting.GRAY + "A crystal firearm wrapped around a compressed blue giant.");
        tooltip.add(EnumChatFormatting.AQUA + "Hold right click to compress a blue giant.");
        tooltip.add(EnumChatFormatting.DARK_AQUA + "Release to fire a huge chain-blasting star beam.");
    }

    /**
     * Pairs the entity picked by findEntityHit with the exact point where the beam meets its box.
     * That point becomes the impact for every later pass.
     */
    private static class BeamHit {
        private final Entity entity;
        private final Vec3 hitVec;

        private BeamHit(Entity entity, Vec3 hitVec) {
            this.entity = entity;
            this.hitVec = hitVec;
        }
    }
}
