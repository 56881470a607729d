package com.telsanor;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

/**
 * Draws the blaster in hand as three untextured additive boxes along +X: a crystal body, a longer
 * barrel, and a bright blue core inside the body.
 */
@SideOnly(Side.CLIENT)
public class RenderBlueGiantBlaster implements IItemRenderer {

    /**
     * Corners are numbered by bits: 1 is max X, 2 is max Y, 4 is max Z. Each row is one face.
     */
    private static final int[][] FACES = {
        {0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}
    };

    /**
     * Only the held views get the model; every other view keeps the item's icon.
     */
    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        return type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON;
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return false;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        // With culling off both sides of every face show, so the winding order in FACES does not
        // matter.
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        // Additive blending: each box adds light onto what is behind it, so the core inside the
        // body shows through and box order does not matter.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

        renderBox(0.10D, 0.35D, 0.40D, 0.65D, 0.60D, 0.60D, 0.45F, 0.80F, 1.0F, 0.55F);
        renderBox(0.65D, 0.43D, 0.45D, 1.20D, 0.52D, 0.55D, 0.65F, 0.90F, 1.0F, 0.50F);
        // This core lies wholly inside the body's bounds.
        renderBox(0.28D, 0.42D, 0.45D, 0.50D, 0.53D, 0.55D, 0.10F, 0.55F, 1.0F, 1.0F);

        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }

    private void renderBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glColor4f(red, green, blue, alpha);
        tessellator.func_78382_b();
        for (int[] face : FACES) {
            for (int corner : face) {
                // For example corner 5 has bits 1 and 4, giving (maxX, minY, maxZ). Six faces of
                // four corners make 24 vertices per box.
                tessellator.func_78377_a((corner & 1) == 0 ? minX : maxX, (corner & 2) == 0 ? minY : maxY, (corner & 4) == 0 ? minZ : maxZ);
            }
        }
        tessellator.func_78381_a();
    }
}
