// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private record Handler(Object owner, Method method) {
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            // Forge throws on unsuitable annotated methods; here they are skipped.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass
                    && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                handlers.add(new Handler(isClass ? null : target, method));
        }
    }

    public boolean post(Event event) {
        for (Handler handler : handlers) {
            // Ignores receiveCanceled and generic type arguments, which Forge checks.
            if (event.isCanceled() || !handler.method.getParameterTypes()[0].isInstance(event))
                continue;
            try {
                handler.method.invoke(handler.owner, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(handler.method + " failed", e);
            }
        }
        return event.isCanceled();
    }
}
