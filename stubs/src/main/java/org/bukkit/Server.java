// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Server): see README.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(String name);
    OfflinePlayer getOfflinePlayer(String name);
    World getWorld(String name);
    World createWorld(WorldCreator creator);
    PluginManager getPluginManager();
    ScoreboardManager getScoreboardManager();
    Inventory createInventory(InventoryHolder owner, int size, String title);
    Inventory createInventory(InventoryHolder owner, InventoryType type, String title);
    boolean addRecipe(Recipe recipe);
    boolean dispatchCommand(CommandSender sender, String commandLine);
    int broadcastMessage(String message);
    File getUpdateFolderFile();
    Logger getLogger();
}
