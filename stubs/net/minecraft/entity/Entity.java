// Stand-in for Minecraft 1.7.10's net.minecraft.entity.Entity.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private NBTTagCompound customData;

    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70143_R;
    public boolean field_70133_I;
    public AxisAlignedBB field_70121_D;
    public int field_70173_aa;
    public float width = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_70172_ad;
    public boolean field_70145_X;
    public boolean field_70158_ak;
    protected DataWatcher field_70180_af = new DataWatcher();
    public boolean dead;
    public int fireTicks;
    /** Where the entity looks; the host sets it. */
    public Vec3 look = Vec3.func_72443_a(0.0D, 0.0D, 1.0D);

    public Entity(World world) {
        field_70170_p = world;
        func_70107_b(0.0D, 0.0D, 0.0D);
        func_70088_a();
    }

    protected void func_70088_a() {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }

    public int func_145782_y() {
        return id;
    }

    public NBTTagCompound getEntityData() {
        if (customData == null) {
            customData = new NBTTagCompound();
        }
        return customData;
    }

    protected void func_70105_a(float width, float height) {
        this.width = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** Moves the entity; its box follows, centred on x and z and standing on y. */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double half = width / 2.0D;
        field_70121_D = AxisAlignedBB.func_72330_a(x - half, y, z - half, x + half, y + field_70131_O, z + half);
    }

    /**
     * This only saves the last position and counts age. The game's tick also handles fire, water
     * and portals.
     */
    public void func_70071_h_() {
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        field_70173_aa++;
    }

    public void func_70106_y() {
        dead = true;
    }

    public boolean func_70089_S() {
        return !dead;
    }

    public boolean func_70067_L() {
        return false;
    }

    public float func_70111_Y() {
        return 0.1F;
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public Vec3 func_70040_Z() {
        return look;
    }

    public double func_70011_f(double x, double y, double z) {
        return Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v).func_72438_d(Vec3.func_72443_a(x, y, z));
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
    }

    /**
     * Fire protection does not shorten the time here, unlike the game.
     */
    public void func_70015_d(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }
}
