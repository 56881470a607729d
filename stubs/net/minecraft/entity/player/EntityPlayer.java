// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.EntityPlayer.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.FoodStats;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    private final FoodStats foodStats = new FoodStats();
    public final List<String> chat = new ArrayList<String>();
    public ItemStack itemInUse;
    public int itemInUseCount;
    public boolean swung;

    public EntityPlayer(World world) {
        super(world);
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    public ItemStack func_70694_bm() {
        return field_71071_by.field_70462_a[field_71071_by.currentItem];
    }

    public FoodStats func_71024_bL() {
        return foodStats;
    }

    public void func_145747_a(ChatComponentText message) {
        chat.add(message.text);
    }

    public void func_70634_a(double x, double y, double z) {
        func_70107_b(x, y, z);
    }

    public void func_71008_a(ItemStack stack, int duration) {
        itemInUse = stack;
        itemInUseCount = duration;
    }

    public void func_71041_bz() {
        itemInUse = null;
        itemInUseCount = 0;
    }

    public void func_71038_i() {
        swung = true;
    }

    /** A tick also counts down the item in use and tells its item. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Unlike the game, this never finishes the use at zero.
        if (itemInUse != null) {
            itemInUseCount--;
            itemInUse.func_77973_b().onUsingTick(itemInUse, this, itemInUseCount);
        }
    }

    /** The player lets go of the use button. */
    public void releaseItemInUse() {
        if (itemInUse != null) {
            ItemStack stack = itemInUse;
            int timeLeft = itemInUseCount;
            // The use is cleared before the item is told, whereas the game clears it after.
            func_71041_bz();
            stack.func_77973_b().func_77615_a(stack, field_70170_p, this, timeLeft);
        }
    }
}
