// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scheduler.BukkitRunnable): see README.
package org.bukkit.scheduler;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

/** A task the server runs when the stand-in is told that time passes (20 ticks a second). */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        if (task != null) throw new IllegalStateException("Already scheduled");
        task = ((CraftServer) plugin.getServer()).schedule(plugin, this, delay, period);
        return task;
    }

    public synchronized void cancel() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        task.cancel();
    }
}
