// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerInteractEvent extends LivingEvent {
    public enum Action {
        RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
    }

    public final EntityPlayer entityPlayer;
    /**
     * The game's clicked position, face and world are absent here.
     */
    public final Action action;

    public PlayerInteractEvent(EntityPlayer player, Action action) {
        super(player);
        this.entityPlayer = player;
        this.action = action;
    }
}
