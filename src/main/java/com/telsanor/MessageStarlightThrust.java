/*
 * Carries a player id, two points and a level across the network and, on receipt, passes them to
 * MiiMod.proxy.spawnStarlightThrust. The sender builds it with the four-argument constructor and
 * toBytes writes the eight fields. The receiver fills a fresh instance through the empty
 * constructor and fromBytes before onMessage runs. MiiMod registers it with discriminator 1 for
 * Side.CLIENT.
 */
package com.telsanor;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.util.Vec3;

public class MessageStarlightThrust implements IMessage, IMessageHandler<MessageStarlightThrust, IMessage> {
    private int playerId;
    private double startX;
    private double startY;
    private double startZ;
    private double endX;
    private double endY;
    private double endZ;
    private int level;

    /**
     * The empty constructor lets the network layer create an instance before calling fromBytes.
     */
    public MessageStarlightThrust() {}

    public MessageStarlightThrust(int playerId, Vec3 start, Vec3 end, int level) {
        this.playerId = playerId;
        this.startX = start.field_72450_a;
        this.startY = start.field_72448_b;
        this.startZ = start.field_72449_c;
        this.endX = end.field_72450_a;
        this.endY = end.field_72448_b;
        this.endZ = end.field_72449_c;
        this.level = level;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads must follow the exact order toBytes writes: one int, six doubles, one int, 56
        // bytes in all. A change to either method must be mirrored in the other.
        this.playerId = buf.readInt();
        this.startX = buf.readDouble();
        this.startY = buf.readDouble();
        this.startZ = buf.readDouble();
        this.endX = buf.readDouble();
        this.endY = buf.readDouble();
        this.endZ = buf.readDouble();
        this.level = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(playerId);
        buf.writeDouble(startX);
        buf.writeDouble(startY);
        buf.writeDouble(startZ);
        buf.writeDouble(endX);
        buf.writeDouble(endY);
        buf.writeDouble(endZ);
        buf.writeInt(level);
    }

    @Override
    public IMessage onMessage(MessageStarlightThrust message, MessageContext ctx) {
        // The points are rebuilt from the message argument, not from this, because the registered
        // handler and the decoded message are separate instances.
        Vec3 start = Vec3.func_72443_a(message.startX, message.startY, message.startZ);
        Vec3 end = Vec3.func_72443_a(message.endX, message.endY, message.endZ);
        MiiMod.proxy.spawnStarlightThrust(message.playerId, start, end, message.level);
        // Returning null sends no reply.
        return null;
    }
}
