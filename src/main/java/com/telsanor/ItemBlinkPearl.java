/*
 * Item that moves the player up to 12 blocks along the horizontal parts of their look vector and 6
 * along its vertical part. It then searches up to 8 blocks up and down for a spot with two free
 * blocks over a solid one. With field_72995_K set, it only spawns portal particles. Otherwise it
 * teleports the player, clears their fall distance and plays a sound. It also takes one pearl
 * unless field_75098_d is set.
 */
package com.telsanor;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemBlinkPearl extends Item {

    /**
     * Horizontal reach only; the vertical reach uses a fixed 6.
     */
    private static final double BLINK_DISTANCE = 12.0D;

    public ItemBlinkPearl() {
        func_77625_d(16);
        func_77655_b("mii.blinkPearl");
        func_111206_d("mii:blink_pearl");
        func_77637_a(MiiMod.TAB);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        Vec3 look = player.func_70040_Z();
        // For example, a player at X 100.3 looking straight along +X gives floor(112.3) = 112. The
        // arrival point is later centred at 112.5.
        int targetX = MathHelper.func_76128_c(player.field_70165_t + (look.field_72450_a * BLINK_DISTANCE));
        int targetY = MathHelper.func_76128_c(player.field_70163_u + (look.field_72448_b * 6.0D));
        int targetZ = MathHelper.func_76128_c(player.field_70161_v + (look.field_72449_c * BLINK_DISTANCE));

        int safeY = findSafeY(world, targetX, targetY, targetZ);

        if (world.field_72995_K) {
            spawnPortalParticles(world, player);
            return stack;
        }

        // Fall distance is cleared before the move, so the arrival does not count the earlier
        // drop.
        player.field_70143_R = 0.0F;
        // X and Z are centred in the target block. safeY is used as the block Y the feet rest in.
        player.func_70634_a(targetX + 0.5D, safeY, targetZ + 0.5D);
        world.func_72956_a(player, "mob.endermen.portal", 0.7F, 1.35F);

        if (!player.field_71075_bZ.field_75098_d) {
            stack.field_77994_a--;
        }
        return stack;
    }

    private int findSafeY(World world, int x, int preferredY, int z) {
        // Clamped to 2..250. Probes that step outside 1 < y < 255 are rejected by canStandAt.
        int clampedY = MathHelper.func_76125_a(preferredY, 2, 250);
        // Checks up before down at each distance, so at equal distance the spot above wins. Offset
        // 0 tests the same Y twice.
        for (int offset = 0; offset <= 8; offset++) {
            int up = clampedY + offset;
            if (canStandAt(world, x, up, z)) {
                return up;
            }
            int down = clampedY - offset;
            if (canStandAt(world, x, down, z)) {
                return down;
            }
        }
        // If no standable spot lies within 8 blocks, the clamped Y is returned as is.
        return clampedY;
    }

    private boolean canStandAt(World world, int x, int y, int z) {
        // Needs y and y + 1 to pass func_147437_c, and the block at y − 1 to have a material whose
        // func_76220_a is true.
        return y > 1
                && y < 255
                && world.func_147437_c(x, y, z)
                && world.func_147437_c(x, y + 1, z)
                && world.func_147439_a(x, y - 1, z).func_149688_o().func_76220_a();
    }

    private void spawnPortalParticles(World world, EntityPlayer player) {
        // Spawns 18 particles spread 1.2 wide around the player's X and Z and up to 1.8 above
        // their Y, each given upward motion 0.15.
        for (int i = 0; i < 18; i++) {
            double x = player.field_70165_t + ((world.field_73012_v.nextDouble() - 0.5D) * 1.2D);
            double y = player.field_70163_u + (world.field_73012_v.nextDouble() * 1.8D);
            double z = player.field_70161_v + ((world.field_73012_v.nextDouble() - 0.5D) * 1.2D);
            world.func_72869_a("portal", x, y, z, 0.0D, 0.15D, 0.0D);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        tooltip.add(EnumChatFormatting.GRAY + "Right click to blink forward.");
        tooltip.add(EnumChatFormatting.DARK_AQUA + "Cancels your fall momentum on arrival.");
    }
}
