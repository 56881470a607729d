// Stand-in for Minecraft 1.7.10's net.minecraft.util.EnumChatFormatting.
package net.minecraft.util;

public enum EnumChatFormatting {
    /**
     * Only seven of the game's formatting codes exist here.
     */
    DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
