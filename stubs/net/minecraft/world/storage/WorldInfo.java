// Stand-in for Minecraft 1.7.10's net.minecraft.world.storage.WorldInfo.
package net.minecraft.world.storage;

public class WorldInfo {
    public boolean raining;
    public boolean thundering;
    public int rainTime;
    public int thunderTime;

    public void func_76084_b(boolean raining) {
        this.raining = raining;
    }

    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }

    public void func_76080_g(int time) {
        rainTime = time;
    }

    public void func_76090_f(int time) {
        thunderTime = time;
    }
}
