package com.telsanor;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

@SideOnly(Side.CLIENT)
public class ClientStarlightThrustRenderer {

    /**
     * Shared by every renderer instance and only touched on the client thread, like
     * ClientBeamRenderer's beams.
     */
    private static final List<Slash> SLASHES = new ArrayList<Slash>();

    /**
     * Game ticks the wider field of view lasts after a thrust.
     */
    private static final int THRUST_TICKS = 6;

    /**
     * The local player's age in ticks when its last thrust began, and that thrust's level; level
     * 0 means there has been none.
     */
    private static int thrustStart;
    private static int thrustLevel;

    /**
     * One fading slash in world coordinates; age counts rendered frames, not game ticks.
     */
    private static class Slash {
        private final Vec3 start;
        private final Vec3 end;
        private final int level;
        private int age;

        private Slash(Vec3 start, Vec3 end, int level) {
            this.start = start;
            this.end = end;
            this.level = level;
        }
    }

    public static void addSlash(Vec3 start, Vec3 end, int level) {
        SLASHES.add(new Slash(start, end, level));
    }

    /**
     * Only called for the local player, so its age times the effect.
     */
    public static void triggerThrust(int level) {
        // Stored as the player's own tick age, the same counter onFovUpdate reads from its event
        // entity, so the two subtract cleanly.
        thrustStart = Minecraft.func_71410_x().field_71439_g.field_70173_aa;
        thrustLevel = level;
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // When beginWorldDraw declines, slashes neither age nor get removed, and endWorldDraw is
        // skipped to match.
        if (SLASHES.isEmpty() || !ClientBeamRenderer.beginWorldDraw(event)) {
            return;
        }

        Iterator<Slash> iterator = SLASHES.iterator();
        while (iterator.hasNext()) {
            Slash slash = iterator.next();
            // A slash is drawn for frames 1 to 12 and removed on the 13th.
            slash.age++;
            if (slash.age > 12) {
                iterator.remove();
                continue;
            }
            renderSlash(slash);
        }

        ClientBeamRenderer.endWorldDraw();
    }

    /**
     * Two crossed layers, a pale blue glow around a white core. Level 1 gives a glow half-width of
     * 0.7, and each level adds 0.3 and makes the glow brighter.
     */
    private static void renderSlash(Slash slash) {
        Vec3 dir = slash.end.func_72444_a(slash.start).func_72432_b();
        Vec3 side = ClientBeamRenderer.sideAxis(dir);
        Vec3 up = ClientBeamRenderer.cross(side, dir).func_72432_b();
        // Age is 1 to 12 when this runs, so fade steps from 11/12 down to 0 on the last drawn
        // frame.
        float fade = Math.max(0.0F, 1.0F - (slash.age / 12.0F));
        double width = 0.2D + slash.level * 0.15D;
        // Level 1 gives a glow alpha of 0.45 before fading; from level 5 on it is capped at 1.0.
        float glow = Math.min(1.0F, 0.3F + slash.level * 0.15F) * fade;

        ClientBeamRenderer.renderRibbon(slash.start, slash.end, side, width * 2.0D, 0.55F, 0.75F, 1.0F, glow);
        ClientBeamRenderer.renderRibbon(slash.start, slash.end, up, width * 2.0D, 0.55F, 0.75F, 1.0F, glow);
        // The core ribbons are a quarter of the glow width and fade at full strength, e.g. 0.175
        // wide at level 1 against 0.7.
        ClientBeamRenderer.renderRibbon(slash.start, slash.end, side, width * 0.5D, 1.0F, 1.0F, 1.0F, fade);
        ClientBeamRenderer.renderRibbon(slash.start, slash.end, up, width * 0.5D, 1.0F, 1.0F, 1.0F, fade);
    }

    /**
     * Widens the field of view right after a thrust: by 8% at level 1 plus 4% per further level,
     * falling back to normal over THRUST_TICKS.
     */
    @SubscribeEvent
    public void onFovUpdate(FOVUpdateEvent event) {
        int elapsed = event.entity.field_70173_aa - thrustStart;
        if (thrustLevel > 0 && elapsed < THRUST_TICKS) {
            // At level 1 the view is 1.08 times wider at elapsed 0 and 1.04 at elapsed 3; at
            // elapsed 6 the effect stops.
            event.newfov *= 1.0F + (0.04F + thrustLevel * 0.04F) * (1.0F - elapsed / (float) THRUST_TICKS);
        }
    }
}
