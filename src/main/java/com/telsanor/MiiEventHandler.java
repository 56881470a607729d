/*
 * Handles two Forge events for players only. On each living update it either spawns particles
 * around a held blueGiantBlaster when field_72995_K is true, or otherwise pulls nearby dropped
 * items and experience orbs toward a player carrying a magnet charm. A fall of 4 or more is
 * cancelled and charges one damage point to a carried slime sling. findStack searches
 * field_70462_a and then field_70460_b and returns the first stack of the item that still has a
 * count above zero.
 */
package com.telsanor;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public class MiiEventHandler {
    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.entityLiving instanceof EntityPlayer)) {
            return;
        }

        EntityPlayer player = (EntityPlayer) event.entityLiving;
        if (player.field_70170_p.field_72995_K) {
            spawnHeldBlasterParticles(player);
            // Returning here means the pull below runs only when field_72995_K is false.
            return;
        }

        if (!player.field_70170_p.field_72995_K && findStack(player, MiiItems.magnetCharm) != null) {
            // Items and orbs are found with the same box, built by func_72314_b from 8, 4 and 8.
            // Items are pulled at 0.18 and orbs at 0.12, so items close in faster.
            List drops = player.field_70170_p.func_72872_a(EntityItem.class, player.field_70121_D.func_72314_b(8.0D, 4.0D, 8.0D));
            for (int i = 0; i < drops.size(); i++) {
                pullEntity((EntityItem) drops.get(i), player, 0.18D);
            }

            List xpOrbs = player.field_70170_p.func_72872_a(EntityXPOrb.class, player.field_70121_D.func_72314_b(8.0D, 4.0D, 8.0D));
            for (int i = 0; i < xpOrbs.size(); i++) {
                pullEntity((EntityXPOrb) xpOrbs.get(i), player, 0.12D);
            }
        }
    }

    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event) {
        // Falls below 4.0 are left alone, so the sling takes no damage for short drops.
        if (!(event.entityLiving instanceof EntityPlayer) || event.distance < 4.0F) {
            return;
        }

        EntityPlayer player = (EntityPlayer) event.entityLiving;
        ItemStack sling = findStack(player, MiiItems.slimeSling);
        if (sling == null) {
            return;
        }

        // Any fall of 4 or more is cancelled whatever its distance. The only cost is one damage
        // point, which is skipped when field_75098_d is set.
        event.setCanceled(true);
        player.field_70143_R = 0.0F;
        player.field_70170_p.func_72956_a(player, "mob.slime.small", 0.8F, 1.4F);
        if (!player.field_71075_bZ.field_75098_d) {
            sling.func_77972_a(1, player);
        }
    }

    /**
     * Adds a step of length strength along the unit vector toward a point 0.75 above the player's
     * field_70163_u. The step is added to the existing motion, so the pull builds up over updates.
     * Example: dx 3, dy 0, dz 4 gives distance 5, so an item gains 0.108 on X and 0.144 on Z.
     */
    private void pullEntity(Entity entity, EntityPlayer player, double strength) {
        double dx = player.field_70165_t - entity.field_70165_t;
        double dy = player.field_70163_u + 0.75D - entity.field_70163_u;
        double dz = player.field_70161_v - entity.field_70161_v;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Entities within 0.25 are left alone, which also keeps the division from using a zero
        // distance.
        if (distance < 0.25D) {
            return;
        }

        entity.field_70159_w += (dx / distance) * strength;
        entity.field_70181_x += (dy / distance) * strength;
        entity.field_70179_y += (dz / distance) * strength;

        if (entity instanceof EntityItem) {
            ((EntityItem) entity).field_145804_b = 0;
        }
    }

    private void spawnHeldBlasterParticles(EntityPlayer player) {
        ItemStack held = player.func_70694_bm();
        // Only a held blueGiantBlaster qualifies, and nextInt(2) skips about half the calls.
        if (held == null || held.func_77973_b() != MiiItems.blueGiantBlaster || player.field_70170_p.field_73012_v.nextInt(2) != 0) {
            return;
        }

        Vec3 look = player.func_70040_Z();
        // (-lookZ, 0, lookX) is the look vector turned sideways in the horizontal plane. It is not
        // normalised, so the 0.42 side offset shrinks as the look turns steeply up or down.
        double sideX = -look.field_72449_c;
        double sideZ = look.field_72450_a;
        double x = player.field_70165_t + look.field_72450_a * 1.05D + sideX * 0.42D;
        double y = player.field_70163_u + player.func_70047_e() - 0.35D + look.field_72448_b * 0.25D;
        double z = player.field_70161_v + look.field_72449_c * 1.05D + sideZ * 0.42D;

        // swirl is the angle for the cos and sin below, at 0.35 per unit of field_70173_aa, and
        // orbit is a radius from 0.18 to just under 0.30.
        double swirl = player.field_70173_aa * 0.35D;
        double orbit = 0.18D + player.field_70170_p.field_73012_v.nextDouble() * 0.12D;
        player.field_70170_p.func_72869_a("reddust", x, y, z, 0.02D, 0.7D, 1.0D);
        // A spark follows in about one in three of these calls.
        if (player.field_70170_p.field_73012_v.nextInt(3) == 0) {
            player.field_70170_p.func_72869_a("fireworksSpark",
                x + Math.cos(swirl) * orbit,
                y + (player.field_70170_p.field_73012_v.nextDouble() - 0.5D) * 0.1D,
                z + Math.sin(swirl) * orbit,
                (x - player.field_70165_t) * 0.01D,
                0.01D,
                (z - player.field_70161_v) * 0.01D);
        }
    }

    private ItemStack findStack(EntityPlayer player, Item item) {
        ItemStack stack = findInArray(player.field_71071_by.field_70462_a, item);
        if (stack != null) {
            return stack;
        }
        // field_70460_b is searched only when field_70462_a has no match, so a match in the first
        // array wins.
        return findInArray(player.field_71071_by.field_70460_b, item);
    }

    private ItemStack findInArray(ItemStack[] inventory, Item item) {
        for (int i = 0; i < inventory.length; i++) {
            ItemStack stack = inventory[i];
            // A stack worn down to a count of 0 can stay in its slot, so it no longer counts.
            if (stack != null && stack.field_77994_a > 0 && stack.func_77973_b() == item) {
                return stack;
            }
        }
        return null;
    }
}
