// Stand-in for Minecraft 1.7.10's net.minecraft.entity.DataWatcher.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public void func_75682_a(int id, Object value) {
        // A repeated id is overwritten here, whereas the game throws.
        values.put(id, value);
    }

    public void func_75692_b(int id, Object value) {
        values.put(id, value);
    }

    public float func_111145_d(int id) {
        return (Float) values.get(id);
    }
}
