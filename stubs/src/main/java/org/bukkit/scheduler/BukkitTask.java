// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scheduler.BukkitTask): see README.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
