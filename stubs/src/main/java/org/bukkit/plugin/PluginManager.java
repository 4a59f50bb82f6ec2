// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Passes each event to the @EventHandler methods that take it, lowest priority first.
 */
public class PluginManager
{
    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        // Only public methods are scanned here, so a private @EventHandler is never registered;
        // Bukkit also registers the listener class's own declared methods, private ones included,
        // and refuses a plugin that is not enabled.
        for (Method method : listener.getClass().getMethods())
        {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
            {
                handlers.add(new Handler(listener, method, annotation, plugin));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    /**
     * Runs every handler of the event; one that throws is printed, and the others still run.
     */
    public void callEvent(Event event)
    {
        for (Handler handler : handlers)
        {
            if (handler.method.getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    handler.method.invoke(handler.listener, event);
                } catch (IllegalAccessException | InvocationTargetException e)
                {
                    System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to "
                            + handler.plugin.getDescription().getName());
                    (e.getCause() != null ? e.getCause() : e).printStackTrace();
                }
            }
        }
    }

    private static class Handler
    {
        final Listener listener;
        final Method method;
        final EventHandler annotation;
        final JavaPlugin plugin;

        Handler(Listener listener, Method method, EventHandler annotation, JavaPlugin plugin)
        {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
            this.plugin = plugin;
        }
    }
}
