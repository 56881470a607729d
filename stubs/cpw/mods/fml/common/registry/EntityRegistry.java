// Stand-in for FML's cpw.mods.fml.common.registry.EntityRegistry.
package cpw.mods.fml.common.registry;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityRegistry {
    /** Each registered entity class by its name. */
    public static final Map<String, Class<? extends Entity>> entities = new LinkedHashMap<String, Class<? extends Entity>>();

    public static void registerModEntity(Class<? extends Entity> entityClass, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // Only the name is kept here; FML also records the id, tracking range, update frequency
        // and velocity flag.
        entities.put(name, entityClass);
    }

    /** What a client receives when the server spawns the entity: a new one at its place, with its spawn data. */
    public static Entity spawnOnClient(Entity entity, World clientWorld) {
        try {
            Entity copy = entity.getClass().getConstructor(World.class).newInstance(clientWorld);
            copy.func_70107_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
            if (entity instanceof IEntityAdditionalSpawnData) {
                ByteBuf buffer = Unpooled.buffer();
                ((IEntityAdditionalSpawnData) entity).writeSpawnData(buffer);
                ((IEntityAdditionalSpawnData) copy).readSpawnData(buffer);
            }
            clientWorld.func_72838_d(copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
