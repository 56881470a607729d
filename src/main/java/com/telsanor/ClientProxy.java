/*
 * Client-side proxy. It registers the blaster item renderer, the beam entity renderer and the two
 * world-render handlers. It then turns beam and thrust spawn calls into effects queued on those
 * handlers' static state.
 */
package com.telsanor;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @Override
    public void registerRenderers() {
        MinecraftForgeClient.registerItemRenderer(MiiItems.blueGiantBlaster, new RenderBlueGiantBlaster());
        RenderingRegistry.registerEntityRenderingHandler(EntityBlueGiantBeam.class, new RenderBlueGiantBeam());
        // Each handler is registered as an instance so its @SubscribeEvent method receives render
        // events. The queues they draw from are static.
        MinecraftForge.EVENT_BUS.register(new ClientBeamRenderer());
        MinecraftForge.EVENT_BUS.register(new ClientStarlightThrustRenderer());
    }

    @Override
    public void spawnClientBeam(World world, Vec3 start, Vec3 end, float charge) {
        // The world argument is not used here. The beam goes straight into the static queue.
        ClientBeamRenderer.addBeam(start, end, charge);
    }

    @Override
    public void spawnStarlightThrust(int playerId, Vec3 start, Vec3 end, int level) {
        ClientStarlightThrustRenderer.addSlash(start, end, level);
        Minecraft minecraft = Minecraft.func_71410_x();
        // The slash is queued for every call. The thrust is triggered only when field_71439_g is
        // non-null and its func_145782_y() equals playerId.
        if (minecraft.field_71439_g != null && minecraft.field_71439_g.func_145782_y() == playerId) {
            ClientStarlightThrustRenderer.triggerThrust(level);
        }
    }
}
