// Stand-in for Minecraft 1.7.10's net.minecraft.util.AxisAlignedBB.
package net.minecraft.util;

public class AxisAlignedBB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** A new box grown by the given amounts on both sides of each axis. */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    /** A new box stretched by the vector, towards its sign on each axis. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(minX + Math.min(0.0D, x), minY + Math.min(0.0D, y), minZ + Math.min(0.0D, z),
                maxX + Math.max(0.0D, x), maxY + Math.max(0.0D, y), maxZ + Math.max(0.0D, z));
    }

    public boolean func_72318_a(Vec3 point) {
        return point.field_72450_a > minX && point.field_72450_a < maxX
                && point.field_72448_b > minY && point.field_72448_b < maxY
                && point.field_72449_c > minZ && point.field_72449_c < maxZ;
    }

    /** The point where the segment from start to end enters this box, or null when it misses. */
    public MovingObjectPosition func_72327_a(Vec3 start, Vec3 end) {
        double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] delta = {end.field_72450_a - from[0], end.field_72448_b - from[1], end.field_72449_c - from[2]};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double enter = 0.0D;
        double leave = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            if (delta[axis] == 0.0D) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[axis] - from[axis]) / delta[axis];
            double t2 = (max[axis] - from[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            leave = Math.min(leave, Math.max(t1, t2));
        }
        if (enter > leave) {
            return null;
        }
        // The hit holds only the point, with no side or hit type, and a start inside the box gives
        // the start itself, where the game reports the face the segment leaves through.
        return new MovingObjectPosition(start.func_72441_c(delta[0] * enter, delta[1] * enter, delta[2] * enter));
    }

    public boolean intersects(AxisAlignedBB other) {
        return other.maxX > minX && other.minX < maxX && other.maxY > minY && other.minY < maxY && other.maxZ > minZ && other.minZ < maxZ;
    }
}
