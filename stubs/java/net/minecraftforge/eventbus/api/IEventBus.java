// Stand-in for the loader's interface net.minecraftforge.eventbus.api.IEventBus, with its one implementation.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    /** A Class: its static @SubscribeEvent methods; any other object: its instance ones. */
    void register(Object target);

    /** Calls each listener whose parameter takes the event; true when the event was cancelled. */
    boolean post(Event event);

    boolean isRegistered(Object target);

    static IEventBus create() {
        return new IEventBus() {
            private final List<Object> targets = new ArrayList<>();
            private final List<Object[]> listeners = new ArrayList<>();

            @Override
            public synchronized void register(Object target) {
                boolean isClass = target instanceof Class<?>;
                Class<?> type = isClass ? (Class<?>) target : target.getClass();
                for (Method method : type.getMethods()) {
                    // Skips a @SubscribeEvent method whose parameter count is not one; the
                    // loader's bus throws for it instead.
                    if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                            && Modifier.isStatic(method.getModifiers()) == isClass) {
                        listeners.add(new Object[] {isClass ? null : target, method});
                    }
                }
                targets.add(target);
            }

            @Override
            public boolean post(Event event) {
                // Runs every match, even after a cancel; the loader's bus skips cancelled events
                // for listeners not marked to receive them.
                for (Object[] listener : List.copyOf(listeners)) {
                    Method method = (Method) listener[1];
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener[0], event);
                        } catch (InvocationTargetException e) {
                            throw e.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                return event.isCanceled();
            }

            @Override
            public synchronized boolean isRegistered(Object target) {
                return targets.contains(target);
            }
        };
    }
}
