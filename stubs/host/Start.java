// Stand-in for the game's start with FML: loads the mod as FML does on a client (or a dedicated server) and prints what it registered.
package host;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

public class Start {
    public static final String MOD_CLASS = "com.telsanor.MiiMod";

    /** Arguments: "server" to load as a dedicated server, and the config folder (run/config when none is given). */
    public static void main(String[] args) throws Exception {
        boolean client = true;
        File configDir = new File("run/config");
        for (String arg : args) {
            if (arg.equals("server")) {
                client = false;
            } else {
                configDir = new File(arg);
            }
        }
        print(load(client, configDir), client);
    }

    /** Sets the mod's @SidedProxy for the side, then calls its @Mod.EventHandler methods with the pre-init and init events. */
    public static Object load(boolean client, File configDir) throws Exception {
        Class<?> modClass = Class.forName(MOD_CLASS);
        for (Field field : modClass.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
        }
        Object mod = modClass.newInstance();
        String modid = modClass.getAnnotation(Mod.class).modid();
        // Only pre-init and then init are sent. FML also sends post-init and the server events, so
        // handlers for those never run here.
        for (Object event : new Object[] {new FMLPreInitializationEvent(new File(configDir, modid + ".cfg")), new FMLInitializationEvent()}) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(mod, event);
                }
            }
        }
        return mod;
    }

    private static void print(Object mod, boolean client) {
        Mod info = mod.getClass().getAnnotation(Mod.class);
        System.out.println(info.name() + " " + info.version() + " loaded as a " + (client ? "client" : "dedicated server"));
        for (Map.Entry<String, Item> entry : GameRegistry.items.entrySet()) {
            Item item = entry.getValue();
            ItemStack stack = new ItemStack(item);
            System.out.println("item " + info.modid() + ":" + entry.getKey() + " \"" + stack.func_82833_r() + "\" in tab \""
                    + ItemStack.translate(info.modid(), "itemGroup." + item.creativeTab.label) + "\"");
            List<String> tooltip = new ArrayList<String>();
            item.func_77624_a(stack, null, tooltip, false);
            for (String line : tooltip) {
                System.out.println("    " + line.replaceAll("\u00a7.", ""));
            }
        }
        for (Enchantment enchantment : Enchantment.field_77331_b) {
            if (enchantment != null) {
                System.out.println("enchantment " + enchantment.field_77352_x + " \"" + ItemStack.translate(info.modid(), "enchantment." + enchantment.name) + "\"");
            }
        }
        for (Map.Entry<String, ?> entity : EntityRegistry.entities.entrySet()) {
            System.out.println("entity " + entity.getKey() + " (" + ((Class<?>) entity.getValue()).getName() + ")");
        }
        for (Map.Entry<String, SimpleNetworkWrapper> channel : NetworkRegistry.INSTANCE.channels.entrySet()) {
            for (Map.Entry<Integer, Class<?>> message : channel.getValue().messages.entrySet()) {
                System.out.println("message " + channel.getKey() + " #" + message.getKey() + " " + message.getValue().getName());
            }
        }
        for (GameRegistry.Recipe recipe : GameRegistry.recipes) {
            System.out.println("recipe -> " + describe(recipe.output, info.modid()));
        }
        for (Object handler : MinecraftForge.EVENT_BUS.handlers) {
            System.out.println("event handler " + handler.getClass().getName());
        }
        if (client) {
            for (Map.Entry<Item, ?> renderer : MinecraftForgeClient.itemRenderers.entrySet()) {
                System.out.println("item renderer " + renderer.getValue().getClass().getName() + " for \"" + new ItemStack(renderer.getKey()).func_82833_r() + "\"");
            }
            for (Map.Entry<?, ?> renderer : RenderingRegistry.renderers.entrySet()) {
                System.out.println("entity renderer " + renderer.getValue().getClass().getName() + " for " + ((Class<?>) renderer.getKey()).getName());
            }
        }
    }

    /** A stand-in item of the game has no name, so its class stands for it. */
    private static String describe(ItemStack stack, String modid) {
        Item item = stack.func_77973_b();
        String text = stack.field_77994_a + " x " + (item.unlocalizedName == null ? item.getClass().getSimpleName() : "\"" + stack.func_82833_r() + "\"");
        for (Map.Entry<Integer, Integer> stored : stack.storedEnchantments.entrySet()) {
            text += " carrying \"" + ItemStack.translate(modid, "enchantment." + Enchantment.field_77331_b[stored.getKey()].name) + "\" " + stored.getValue();
        }
        return text;
    }
}
