// Stand-in for Minecraft 1.7.10's net.minecraft.world.WorldServer.
package net.minecraft.world;

public class WorldServer extends World {
    public WorldServer() {
        super(false);
    }

    public void func_147487_a(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only the name is recorded, and nothing is sent to clients.
        particles.add(particle);
    }
}
