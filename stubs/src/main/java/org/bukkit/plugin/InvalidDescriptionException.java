// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.InvalidDescriptionException): see README.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
    public InvalidDescriptionException(String message) { super(message); }
}
