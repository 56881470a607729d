/*
 * Single-stack item with 255 uses that launches the player along their look: it adds horizontal
 * speed, raises vertical speed to a floor and clears fall distance. The motion changes run
 * whatever field_72995_K is. The sound and one point of wear happen only when it is false, and the
 * wear is skipped when field_75098_d is set.
 */
package com.telsanor;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSlimeSling extends Item {

    public ItemSlimeSling() {
        func_77625_d(1);
        func_77656_e(255);
        func_77655_b("mii.slimeSling");
        func_111206_d("mii:slime_sling");
        func_77637_a(MiiMod.TAB);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        Vec3 look = player.func_70040_Z();
        // Horizontal look components scaled by 1.8 are added to the current motion, so repeated
        // uses build up speed.
        player.field_70159_w += look.field_72450_a * 1.8D;
        // Vertical speed becomes at least 0.85 plus 0.7 times the upward look component. For
        // example, look Y 0.5 gives a floor of 1.2, while looking down gives 0.85. Faster upward
        // motion already present is kept.
        player.field_70181_x = Math.max(player.field_70181_x, 0.85D + (Math.max(look.field_72448_b, 0.0D) * 0.7D));
        player.field_70179_y += look.field_72449_c * 1.8D;
        // Clears fall distance built up before the launch.
        player.field_70143_R = 0.0F;
        player.field_70133_I = true;

        if (!world.field_72995_K) {
            world.func_72956_a(player, "mob.slime.big", 0.8F, 1.35F);
            if (!player.field_71075_bZ.field_75098_d) {
                stack.func_77972_a(1, player);
            }
        }
        return stack;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {
        tooltip.add(EnumChatFormatting.GRAY + "Right click to fling yourself forward.");
        tooltip.add(EnumChatFormatting.GREEN + "Carrying it cushions big falls.");
    }
}
