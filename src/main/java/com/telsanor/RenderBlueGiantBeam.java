/*
 * Draws the beam entity as glowing crossed quads running from the entity's position along its
 * direction. func_76986_a builds a frame of three perpendicular unit axes from the direction and
 * turns on additive blending with depth testing and depth writes off. It then draws three layers
 * that go from wide and faint to narrow and bright. Each layer is two quads at right angles, drawn
 * by renderRibbon, and cross supplies the second axis. The whole beam fades linearly and reaches
 * zero alpha at age 16.
 */
package com.telsanor;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderBlueGiantBeam extends Render {
    /**
     * func_110775_a returns this, though texturing is switched off while the beam draws.
     */
    private static final ResourceLocation EMPTY_TEXTURE = new ResourceLocation(MiiMod.MODID, "textures/gui/empty.png");

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        EntityBlueGiantBeam beam = (EntityBlueGiantBeam) entity;
        float age = entity.field_70173_aa + partialTicks;
        // fade falls from 1 at age 0 to 0 at age 16 and is clamped there; at age 8 it is 0.5,
        // which halves every layer's alpha.
        float fade = Math.max(0.0F, 1.0F - age / 16.0F);
        float charge = beam.getCharge();
        float length = beam.getBeamLength();
        // width grows with charge: 0.65 at charge 0 and 1.80 at charge 1.
        float width = 0.65F + charge * 1.15F;

        Vec3 dir = Vec3.func_72443_a(beam.getDirX(), beam.getDirY(), beam.getDirZ()).func_72432_b();
        // Turning dir 90 degrees in the horizontal plane gives a perpendicular whose length equals
        // the horizontal part of dir.
        Vec3 side = Vec3.func_72443_a(-dir.field_72449_c, 0.0D, dir.field_72450_a);
        // A vertical beam has no horizontal perpendicular, so fall back to the X axis.
        if (side.func_72433_c() < 0.05D) {
            side = Vec3.func_72443_a(1.0D, 0.0D, 0.0D);
        }
        side = side.func_72432_b();
        // up = side × dir is perpendicular to both, so the two quads of each layer form a plus
        // sign when seen end on.
        Vec3 up = cross(side, dir).func_72432_b();
        Vec3 end = Vec3.func_72443_a(dir.field_72450_a * length, dir.field_72448_b * length, dir.field_72449_c * length);

        // Each state changed here is restored after drawing. GL_ONE blending adds colour, so
        // overlapping layers brighten, and with depth writes off the layers do not hide one
        // another.
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GL11.glDepthMask(false);

        // The outer layer's half-width is width * 2.2; at charge 0 that is 0.65 * 2.2 = 1.43 on
        // each side of the axis.
        renderRibbon(side, end, width * 2.2D, 0.0F, 0.42F, 1.0F, 0.26F * fade);
        renderRibbon(up, end, width * 2.2D, 0.0F, 0.42F, 1.0F, 0.26F * fade);
        renderRibbon(side, end, width * 1.15D, 0.02F, 0.76F, 1.0F, 0.48F * fade);
        renderRibbon(up, end, width * 1.15D, 0.02F, 0.76F, 1.0F, 0.48F * fade);
        renderRibbon(side, end, width * 0.44D, 0.90F, 1.0F, 1.0F, 0.96F * fade);
        renderRibbon(up, end, width * 0.44D, 0.90F, 1.0F, 1.0F, 0.96F * fade);

        GL11.glDepthMask(true);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }

    /**
     * Vertices go start minus, start plus, end plus, end minus, tracing the quad's edge in order.
     * Face culling is off, so both sides show.
     */
    private void renderRibbon(Vec3 axis, Vec3 end, double halfWidth, float red, float green, float blue, float alpha) {
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glColor4f(red, green, blue, alpha);
        tessellator.func_78382_b();
        tessellator.func_78377_a(-axis.field_72450_a * halfWidth, -axis.field_72448_b * halfWidth, -axis.field_72449_c * halfWidth);
        tessellator.func_78377_a(axis.field_72450_a * halfWidth, axis.field_72448_b * halfWidth, axis.field_72449_c * halfWidth);
        tessellator.func_78377_a(end.field_72450_a + axis.field_72450_a * halfWidth, end.field_72448_b + axis.field_72448_b * halfWidth, end.field_72449_c + axis.field_72449_c * halfWidth);
        tessellator.func_78377_a(end.field_72450_a + axis.field_72450_a * -halfWidth, end.field_72448_b + axis.field_72448_b * -halfWidth, end.field_72449_c + axis.field_72449_c * -halfWidth);
        tessellator.func_78381_a();
    }

    /**
     * Right-handed cross product a × b.
     */
    private Vec3 cross(Vec3 a, Vec3 b) {
        return Vec3.func_72443_a(
            a.field_72448_b * b.field_72449_c - a.field_72449_c * b.field_72448_b,
            a.field_72449_c * b.field_72450_a - a.field_72450_a * b.field_72449_c,
            a.field_72450_a * b.field_72448_b - a.field_72448_b * b.field_72450_a);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return EMPTY_TEXTURE;
    }
}
