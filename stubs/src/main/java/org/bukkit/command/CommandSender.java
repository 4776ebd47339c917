// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.CommandSender): see README.
package org.bukkit.command;

public interface CommandSender {
    String getName();
    void sendMessage(String message);
    boolean hasPermission(String name);
    boolean isOp();
    void setOp(boolean value);
}
