// Stand-in for Minecraft 1.7.10's net.minecraft.util.ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {
    /**
     * Stores nothing here; Minecraft keeps both parts.
     */
    public ResourceLocation(String domain, String path) {
    }
}
