/*
 * Starts the plugin's Updater with the NO_VERSION_CHECK type. Console senders trigger it directly
 * with no argument. Players need an admin, coowner or owner rank when RabbitRanks is "enabled", or
 * otherwise the rabbitplugin.update permission or operator status. Every call passes the same
 * project number, the plugin's file field and a final flag of true.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;
import me.MitaZo.RabbitPlugin.Updater.Updater;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Update implements CommandExecutor {
	Main plugin;
	public Update(Main instance) {
		this.plugin = instance;
	}
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	     if (!(sender instanceof Player)) {
	    	 if (args.length == 0) {
	    		 try {
					// For the console the result is not checked; only a thrown exception leads to
					// the failure message.
					new Updater(this.plugin, 272549, this.plugin.file, Updater.UpdateType.NO_VERSION_CHECK, true);
	    		 } catch (Exception e) {
						 sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Something went wrong!");
	    		 }
	    	 } else {
					 // Any argument from the console gets the generic failure text instead of a
					 // usage line.
					 sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Something went wrong!");
	    	 }
	    	return true;
	     }
	     Player p = (Player)sender;
	     if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")){
		     String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
		     // Only the three highest ranks may update, a narrower list than the moderation
		     // commands use.
		     if (!rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
		    	 p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
	    	 } else {
						if(args.length == 0) {
							p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aStart updating..."));
							Updater updater = new Updater(this.plugin, 272549, this.plugin.file, Updater.UpdateType.NO_VERSION_CHECK, true);
							// The result is read straight after construction, so the message
							// reports whatever result the Updater holds once its constructor
							// returns; anything other than SUCCESS is shown as a failure.
							if (updater.getResult() == Updater.UpdateResult.SUCCESS)
								p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aFinished updating."));
							else
								p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Something went wrong!");
						}
							// This test is the complement of the one above, so exactly one of the
							// two branches runs.
							if(args.length != 0) {
								p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /update");
							}
		    	   }
	      } else {
	    	  if (!p.hasPermission("rabbitplugin.update") && !p.isOp()) {
				 // PREFIX is inside the translated string here, so its '&' codes are converted
				 // too.
				 p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&4You dont have &2rabbitplugin.update &4permission!"));
				} else {
						if(args.length == 0) {
							p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aStart updating..."));
							Updater updater = new Updater(this.plugin, 272549, this.plugin.file, Updater.UpdateType.NO_VERSION_CHECK, true);
							// Same check as the rank path: SUCCESS gives the finished message and
							// every other result gives the failure text.
							if (updater.getResult() == Updater.UpdateResult.SUCCESS)
								p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aFinished updating."));
							else
								p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Something went wrong!");
						}
							if(args.length != 0) {
								p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /update");
						  }
	    	  }
	      }
	      return true;
	 }
	  
}
