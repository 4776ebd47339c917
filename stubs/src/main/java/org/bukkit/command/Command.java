// Stand-in for the Bukkit 1.8.8 API (org.bukkit.command.Command): see README.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    protected String usageMessage;

    protected Command(String name) { this.name = name; this.usageMessage = "/" + name; }

    public String getName() { return name; }

    /** Runs the command; true when it was a valid use. */
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
