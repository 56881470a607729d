/*
 * Carries a beam's two end points and its charge to clients, and on arrival turns the six
 * coordinates back into two Vec3 values and hands them, with the charge, to the proxy's
 * spawnClientBeam.
 */
package com.telsanor;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.util.Vec3;

/**
 * One class serves as both packet and handler. fromBytes must read fields in exactly the order
 * toBytes writes them: six doubles, then a float, for 52 bytes in all.
 */
public class MessageBlueGiantBeam implements IMessage, IMessageHandler<MessageBlueGiantBeam, IMessage> {
    private double startX;
    private double startY;
    private double startZ;
    private double endX;
    private double endY;
    private double endZ;
    /**
     * Sent as-is; a float survives writeFloat and readFloat unchanged, so the test's 0.75 arrives
     * as exactly 0.75.
     */
    private float charge;

    /**
     * The network layer builds an empty instance with this constructor and then fills it through
     * fromBytes.
     */
    public MessageBlueGiantBeam() {}

    /**
     * Copies the coordinates out of the Vec3 values so the message holds only the primitives that
     * toBytes writes.
     */
    public MessageBlueGiantBeam(Vec3 start, Vec3 end, float charge) {
        this.startX = start.field_72450_a;
        this.startY = start.field_72448_b;
        this.startZ = start.field_72449_c;
        this.endX = end.field_72450_a;
        this.endY = end.field_72448_b;
        this.endZ = end.field_72449_c;
        this.charge = charge;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.startX = buf.readDouble();
        this.startY = buf.readDouble();
        this.startZ = buf.readDouble();
        this.endX = buf.readDouble();
        this.endY = buf.readDouble();
        this.endZ = buf.readDouble();
        this.charge = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeDouble(startX);
        buf.writeDouble(startY);
        buf.writeDouble(startZ);
        buf.writeDouble(endX);
        buf.writeDouble(endY);
        buf.writeDouble(endZ);
        buf.writeFloat(charge);
    }

    /**
     * Neither proxy reads the world, so none is passed.
     */
    @Override
    public IMessage onMessage(MessageBlueGiantBeam message, MessageContext ctx) {
        Vec3 start = Vec3.func_72443_a(message.startX, message.startY, message.startZ);
        Vec3 end = Vec3.func_72443_a(message.endX, message.endY, message.endZ);
        MiiMod.proxy.spawnClientBeam(null, start, end, message.charge);
        // Returning null sends no reply message back.
        return null;
    }
}
