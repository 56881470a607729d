// Stand-in for FML's cpw.mods.fml.common.network.NetworkRegistry.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public enum NetworkRegistry {
    INSTANCE;

    /** Each channel by its name. */
    public final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<String, SimpleNetworkWrapper>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper();
        channels.put(name, channel);
        return channel;
    }

    /** Where a message goes out from; the stand-in has one client, which always hears it. */
    public static class TargetPoint {
        public TargetPoint(int dimension, double x, double y, double z, double range) {
        }
    }
}
