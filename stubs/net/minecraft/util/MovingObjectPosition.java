// Stand-in for Minecraft 1.7.10's net.minecraft.util.MovingObjectPosition.
package net.minecraft.util;

/**
 * Holds only the hit point, unlike Minecraft's.
 */
public class MovingObjectPosition {
    public final Vec3 field_72307_f;

    public MovingObjectPosition(Vec3 hit) {
        field_72307_f = hit;
    }
}
