// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.EventPriority): see README.
package org.bukkit.event;

/** Handlers run from LOWEST to MONITOR. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
