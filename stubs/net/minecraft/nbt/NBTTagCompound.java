// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagCompound.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * A key holding a long reads as 0.0 here, while the game converts any stored number.
 */
public class NBTTagCompound {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void func_74776_a(String key, float value) {
        values.put(key, value);
    }

    public float func_74760_g(String key) {
        Object value = values.get(key);
        return value instanceof Float ? (Float) value : 0.0F;
    }

    public void func_74772_a(String key, long value) {
        values.put(key, value);
    }

    public long func_74763_f(String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }
}
