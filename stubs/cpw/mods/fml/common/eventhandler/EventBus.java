// Stand-in for FML's cpw.mods.fml.common.eventhandler.EventBus.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    /** Each registered handler, in the order it was registered. */
    public final List<Object> handlers = new ArrayList<Object>();

    public void register(Object handler) {
        handlers.add(handler);
    }

    /** Calls each @SubscribeEvent method whose parameter takes the event; true when one cancelled it. */
    public boolean post(Event event) {
        // Unlike FML's bus, this one ignores priority and keeps calling handlers after one cancels
        // the event.
        for (Object handler : new ArrayList<Object>(handlers)) {
            for (Method method : handler.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(handler, event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return event.isCanceled();
    }
}
