// Stand-in for Forge's net.minecraftforge.common.config.Property.
package net.minecraftforge.common.config;

public class Property {
    String value;
    final int defaultValue;
    final String comment;
    boolean changed;

    Property(String value, int defaultValue, String comment) {
        this.value = value;
        this.defaultValue = defaultValue;
        this.comment = comment;
    }

    /** The value as a number; the default when the file held something else. */
    public int getInt() {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void set(int newValue) {
        value = Integer.toString(newValue);
        changed = true;
    }
}
