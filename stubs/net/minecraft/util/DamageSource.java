// Stand-in for Minecraft 1.7.10's net.minecraft.util.DamageSource.
package net.minecraft.util;

import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public final String type;

    public DamageSource(String type) {
        this.type = type;
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        // The player is dropped, unlike the game's entity damage source.
        return new DamageSource("player");
    }
}
