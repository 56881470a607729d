/*
 * Keeps a static list of short-lived beams and draws them in world space on each
 * RenderWorldLastEvent as crossed translucent ribbons. addBeam queues a beam. onRenderWorldLast
 * ages every queued beam by one, drops those past age 18, and draws the rest between
 * beginWorldDraw and endWorldDraw. Those two push and pop the matrix and change GL state, so they
 * must always be called as a pair. Each beam is drawn as six quads: two perpendicular ribbons at
 * each of three widths and colours, all faded by age.
 */
package com.telsanor;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ClientBeamRenderer {

    /**
     * Beams waiting to be drawn. addBeam appends entries, and the render handler removes them once
     * their age passes 18.
     */
    private static final List<Beam> BEAMS = new ArrayList<Beam>();

    private static class Beam {
        private final Vec3 start;
        private final Vec3 end;
        private final float charge;
        /**
         * Starts at 0 and goes up once per render event handled. It drives both the removal and
         * the fade.
         */
        private int age;

        private Beam(Vec3 start, Vec3 end, float charge) {
            this.start = start;
            this.end = end;
            this.charge = charge;
        }
    }

    public static void addBeam(Vec3 start, Vec3 end, float charge) {
        BEAMS.add(new Beam(start, end, charge));
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // Skips every GL state change when nothing is queued.
        if (BEAMS.isEmpty()) {
            return;
        }

        // Without a view entity, beams are neither drawn nor aged, so they wait for a later event.
        if (!beginWorldDraw(event)) {
            return;
        }

        Iterator<Beam> iterator = BEAMS.iterator();
        while (iterator.hasNext()) {
            Beam beam = iterator.next();
            // Age counts RenderWorldLastEvent calls, not game ticks. A beam is drawn at ages 1 to
            // 18 and removed when it reaches 19.
            beam.age++;
            if (beam.age > 18) {
                // Removing through the iterator keeps the loop valid while the list shrinks.
                iterator.remove();
                continue;
            }
            renderBeam(beam);
        }

        // Reached only after beginWorldDraw returned true, which keeps the push and pop balanced.
        endWorldDraw();
    }

    /**
     * Offsets by the interpolated camera position so vertices can be given in world space, and
     * sets up additive drawing; false, with nothing changed, when there is no view entity. Also
     * used by ClientStarlightThrustRenderer.
     */
    static boolean beginWorldDraw(RenderWorldLastEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        EntityLivingBase camera = minecraft.field_71451_h;
        if (camera == null) {
            return false;
        }

        // Moves from the first position field toward the second by partialTicks. For example, 10
        // and 11 with partialTicks 0.25 give 10.25.
        double cameraX = camera.field_70142_S + (camera.field_70165_t - camera.field_70142_S) * event.partialTicks;
        double cameraY = camera.field_70137_T + (camera.field_70163_u - camera.field_70137_T) * event.partialTicks;
        double cameraZ = camera.field_70136_U + (camera.field_70161_v - camera.field_70136_U) * event.partialTicks;

        GL11.glPushMatrix();
        GL11.glTranslated(-cameraX, -cameraY, -cameraZ);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // With the depth test and depth writes off, beams show through blocks and never hide each
        // other. Blending with source alpha and ONE makes overlapping ribbons add up to brighter
        // colour.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GL11.glDepthMask(false);
        return true;
    }

    /**
     * Must follow a successful beginWorldDraw. It sets each state it touches back to a fixed value
     * and pops the matrix pushed there.
     */
    static void endWorldDraw() {
        GL11.glDepthMask(true);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }

    /**
     * Builds two unit axes perpendicular to the beam: side comes from sideAxis, and up is side ×
     * dir. The ribbons of each width therefore form an X when seen along the beam.
     */
    private static void renderBeam(Beam beam) {
        Vec3 delta = beam.end.func_72444_a(beam.start);
        Vec3 dir = delta.func_72432_b();
        Vec3 side = sideAxis(dir);
        Vec3 up = cross(side, dir).func_72432_b();
        // Fade falls linearly from 1 at age 0 to 0 at age 18. At age 9 it is 0.5.
        float fade = Math.max(0.0F, 1.0F - (beam.age / 18.0F));
        // For charge 0.5, width is 0.85 + 0.9 = 1.75, so the outer, middle and core half-widths
        // are about 4.11, 2.19 and 0.735.
        double width = 0.85D + (beam.charge * 1.8D);

        // The widest and faintest pair is drawn first. Narrower, more opaque pairs follow, ending
        // with a near-white core at full alpha times fade.
        renderRibbon(beam.start, beam.end, side, width * 2.35D, 0.0F, 0.35F, 1.0F, 0.28F * fade);
        renderRibbon(beam.start, beam.end, up, width * 2.35D, 0.0F, 0.35F, 1.0F, 0.28F * fade);
        renderRibbon(beam.start, beam.end, side, width * 1.25D, 0.0F, 0.78F, 1.0F, 0.58F * fade);
        renderRibbon(beam.start, beam.end, up, width * 1.25D, 0.0F, 0.78F, 1.0F, 0.58F * fade);
        renderRibbon(beam.start, beam.end, side, width * 0.42D, 0.92F, 1.0F, 1.0F, 1.0F * fade);
        renderRibbon(beam.start, beam.end, up, width * 0.42D, 0.92F, 1.0F, 1.0F, 1.0F * fade);
    }

    /**
     * Returns (-z, 0, x) normalised, a horizontal unit vector perpendicular to dir. For example,
     * dir (0,0,1) gives (-1,0,0). When dir is nearly vertical, that vector's length falls under
     * 0.05, so the X axis is used instead.
     */
    static Vec3 sideAxis(Vec3 dir) {
        Vec3 side = Vec3.func_72443_a(-dir.field_72449_c, 0.0D, dir.field_72450_a);
        if (side.func_72433_c() < 0.05D) {
            side = Vec3.func_72443_a(1.0D, 0.0D, 0.0D);
        }
        return side.func_72432_b();
    }

    /**
     * Draws one quad from start to end, spread halfWidth each way along axis, in a single colour
     * set by glColor4f. The corners go start−, start+, end+, end−, so they trace the edge in
     * order. The tessellator is begun and drawn within this call.
     */
    static void renderRibbon(Vec3 start, Vec3 end, Vec3 axis, double halfWidth, float red, float green, float blue, float alpha) {
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glColor4f(red, green, blue, alpha);
        tessellator.func_78382_b();
        tessellator.func_78377_a(start.field_72450_a - axis.field_72450_a * halfWidth, start.field_72448_b - axis.field_72448_b * halfWidth, start.field_72449_c - axis.field_72449_c * halfWidth);
        tessellator.func_78377_a(start.field_72450_a + axis.field_72450_a * halfWidth, start.field_72448_b + axis.field_72448_b * halfWidth, start.field_72449_c + axis.field_72449_c * halfWidth);
        tessellator.func_78377_a(end.field_72450_a + axis.field_72450_a * halfWidth, end.field_72448_b + axis.field_72448_b * halfWidth, end.field_72449_c + axis.field_72449_c * halfWidth);
        tessellator.func_78377_a(end.field_72450_a - axis.field_72450_a * halfWidth, end.field_72448_b - axis.field_72448_b * halfWidth, end.field_72449_c - axis.field_72449_c * halfWidth);
        tessellator.func_78381_a();
    }

    /**
     * Cross product left × right, computed component by component. For example, (1,0,0) × (0,1,0)
     * gives (0,0,1).
     */
    static Vec3 cross(Vec3 left, Vec3 right) {
        return Vec3.func_72443_a(
                left.field_72448_b * right.field_72449_c - left.field_72449_c * right.field_72448_b,
                left.field_72449_c * right.field_72450_a - left.field_72450_a * right.field_72449_c,
                left.field_72450_a * right.field_72448_b - left.field_72448_b * right.field_72450_a);
    }
}
