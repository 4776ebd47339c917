// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.SimplePluginManager): see README.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Keeps the @EventHandler methods of registered listeners and calls them by priority, then registration order. */
public class SimplePluginManager implements PluginManager {
    private final List<Handler> handlers = new ArrayList<>();
    private final Consumer<String> errors;

    public SimplePluginManager(Consumer<String> errors) { this.errors = errors; }

    private static final class Handler {
        final Listener listener; final Plugin plugin; final Method method; final EventHandler info; final Class<?> type; final int order;

        Handler(Listener l, Plugin p, Method m, EventHandler i, int order) {
            listener = l; plugin = p; method = m; info = i; type = m.getParameterTypes()[0]; this.order = order;
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException here rather than IllegalStateException.
        if (plugin == null || !plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>();
        for (Method m : listener.getClass().getMethods()) methods.add(m);
        for (Method m : listener.getClass().getDeclaredMethods()) methods.add(m);
        for (Method m : methods) {
            EventHandler eh = m.getAnnotation(EventHandler.class);
            if (eh == null || m.isBridge() || m.isSynthetic()) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                errors.accept("[" + plugin.getName() + "] attempted to register an invalid EventHandler method signature \"" + m + "\" in " + listener.getClass());
                continue;
            }
            m.setAccessible(true);
            handlers.add(new Handler(listener, plugin, m, eh, handlers.size()));
        }
    }

    /** Runs every handler whose parameter type accepts the event, LOWEST first, MONITOR last. */
    @Override
    public void callEvent(Event event) {
        // Events run on any thread here, whereas Bukkit throws IllegalStateException when an
        // asynchronous event is called on the main thread or a synchronous one off it.
        List<Handler> run = new ArrayList<>();
        for (Handler h : handlers) if (h.type.isInstance(event) && h.plugin.isEnabled()) run.add(h);
        run.sort(Comparator.<Handler>comparingInt(h -> h.info.priority().ordinal()).thenComparingInt(h -> h.order));
        for (Handler h : run) {
            if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                errors.accept("Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName() + ": " + e.getCause());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Forgets the handlers of a plug-in (when it is disabled). */
    public void unregister(Plugin plugin) { handlers.removeIf(h -> h.plugin == plugin); }
}
