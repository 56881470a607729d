// Stand-in for LWJGL's org.lwjgl.opengl.GL11, the game's renderer: every call does nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_ONE = 1;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_CULL_FACE = 0x0B44;
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_TEXTURE_2D = 0x0DE1;

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glTranslated(double x, double y, double z) {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glBlendFunc(int source, int destination) {
    }

    public static void glDepthMask(boolean flag) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }
}
