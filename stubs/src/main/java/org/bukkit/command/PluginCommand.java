// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.PluginCommand): see README.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) { super(name); this.owner = owner; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public CommandExecutor getExecutor() { return executor; }

    public Plugin getPlugin() { return owner; }

    /** Calls the executor; when it returns false the usage message ("/name" by default) goes back to the sender. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor == null) return false;
        boolean ok = executor.onCommand(sender, this, label, args);
        if (!ok && !usageMessage.isEmpty()) {
            for (String line : usageMessage.replace("<command>", label).split("\n")) sender.sendMessage(line);
        }
        return ok;
    }
}
