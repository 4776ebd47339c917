// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.Event): see README.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }
}
