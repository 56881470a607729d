// Stand-in for FML's cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper: the one client sits in this JVM.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SimpleNetworkWrapper {
    /** Each message class by its discriminator. */
    public final Map<Integer, Class<?>> messages = new TreeMap<Integer, Class<?>>();
    private final Map<String, IMessageHandler> handlers = new HashMap<String, IMessageHandler>();

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        messages.put(discriminator, message);
        try {
            handlers.put(side + message.getName(), handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the message as bytes to the client, which decodes it into a new instance for its handler. */
    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage received = message.getClass().newInstance();
            received.fromBytes(buf);
            handlers.get(Side.CLIENT + message.getClass().getName()).onMessage(received, new MessageContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
