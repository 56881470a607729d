// Stand-in for FML's cpw.mods.fml.common.network.simpleimpl.MessageContext.
package cpw.mods.fml.common.network.simpleimpl;

public class MessageContext {
}
