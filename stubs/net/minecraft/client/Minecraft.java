// Stand-in for Minecraft 1.7.10's net.minecraft.client.Minecraft: the client's player and camera, set by the host.
package net.minecraft.client;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayer field_71439_g;
    public EntityLivingBase field_71451_h;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }
}
