/*
 * Base proxy whose three hooks do nothing. ClientProxy overrides all three, so calls made through
 * this base class alone have no effect.
 */
package com.telsanor;

import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class CommonProxy {

    public void registerRenderers() {
    }

    public void spawnClientBeam(World world, Vec3 start, Vec3 end, float charge) {
    }

    public void spawnStarlightThrust(int playerId, Vec3 start, Vec3 end, int level) {
    }
}
