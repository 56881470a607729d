// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityLivingBase.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public class EntityLivingBase extends Entity {
    public float maxHealth = 20.0F;
    public float health = 20.0F;
    public final Map<Integer, PotionEffect> effects = new HashMap<Integer, PotionEffect>();

    public EntityLivingBase(World world) {
        super(world);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this));
    }

    /** Lands after a fall: the fall event may cancel it, otherwise it hurts past 3 blocks. */
    public void fall(float distance) {
        if (MinecraftForge.EVENT_BUS.post(new LivingFallEvent(this, distance))) {
            return;
        }
        field_70143_R = 0.0F;
        if (distance > 3.0F) {
            func_70097_a(new DamageSource("fall"), (float) Math.ceil(distance - 3.0F));
        }
    }

    @Override
    public boolean func_70089_S() {
        return super.func_70089_S() && health > 0.0F;
    }

    @Override
    public boolean func_70067_L() {
        return !dead;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // This subtracts the full amount every time. The game ignores hits during hurt time and
        // applies armour.
        health -= amount;
        return true;
    }

    public void func_70691_i(float amount) {
        health = Math.min(maxHealth, health + amount);
    }

    public void func_70690_d(PotionEffect effect) {
        effects.put(effect.id, effect);
    }
}
