/*
 * Sets the caller's fly or walk speed from a level of 1 to 5 given as the single argument. Flying
 * players get their fly speed changed, and all others their walk speed. Access uses the same
 * two-way gate as the other commands. When "RabbitRanks" is "enabled" the config rank must be vip
 * or above, otherwise the rabbitplugin.speed permission or operator status is needed. Both gate
 * branches then run identical level handling.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Speed implements CommandExecutor{
	Main plugin;
	public Speed(Main instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// DEFINE sender AS A Player
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			// Non-player senders get a message and false, so Bukkit also prints the command's
			// usage.
			return false;
		}
		Player p = (Player) sender;
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			String rank = plugin.getConfig().getString("rank." +p.getName().toLowerCase(), "");
	         // The member and memberplus ranks are not in this list, so those players are refused.
	         // An unset rank reads as the empty string and is refused too.
	         if (rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
            // Any argument count other than one only prints the usage hint.
            if (args.length != 1) {
		
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease type: /speed {int}"));
    } else if (args.length == 1) {
    	// Levels are matched as exact strings, so " 1", "01" or "1.5" are not accepted. Each level
    	// n sets a speed of n × 0.2, so 3 gives 0.6 and 5 gives 1.0, the top of the range Bukkit
    	// allows for these speeds.
    	if (args[0].equals("1")) {
    		// The two isFlying tests are opposites, so only one speed is changed and only one
    		// message is sent per call.
    		if (p.isFlying()) {
    		p.setFlySpeed(0.2f);
    		
    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c1"));
    		}
    		if (!p.isFlying()) {
    			p.setWalkSpeed(0.2f);
    		
    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c1"));	
    		}
    } else if (args[0].equals("2")) {
    	if (p.isFlying()) {
    	p.setFlySpeed(0.4f);
    	
    	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c2"));
    	}
    	if (!p.isFlying()) {
    	p.setWalkSpeed(0.4f);
    	
    	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c2"));	
    	}
} else if (args[0].equals("3")) {
	if (p.isFlying()) {
	p.setFlySpeed(0.6f);
	
	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c3"));
	}
	if (!p.isFlying()) {
	p.setWalkSpeed(0.6f);
	
	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c3"));	
	}
} else if (args[0].equals("4")) {
	if (p.isFlying()) {
	p.setFlySpeed(0.8f);
	
	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c4"));
	}
	if (!p.isFlying()) {
	p.setWalkSpeed(0.8f);
	
	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c4"));	
	}
} else if (args[0].equals("5")) {
	if (p.isFlying()) {
	p.setFlySpeed(1f);
	
	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c5"));
	}
	if (!p.isFlying()) {
	p.setWalkSpeed(1f);
	
	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c5"));	
	}
} else {
	// Any other value, such as "0", "6", a negative number or a word, only gets the maximum-speed
	// hint and changes nothing.
	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cMax speed is: &65"));
}
};
	         }else {
       		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
     }
		}else {
		
		// Without ranks, the permission or operator status alone grants the command.
		if (p.hasPermission("rabbitplugin.speed") || p.isOp()) {
			
	            if (args.length != 1) {
			
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease type: /speed {int}"));
	    } else if (args.length == 1) {
	    	// Same level table as the rank branch: levels 1 to 5 map to 0.2 to 1.0.
	    	if (args[0].equals("1")) {
	    		if (p.isFlying()) {
	    		p.setFlySpeed(0.2f);
	    		
	    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c1"));
	    		}
	    		if (!p.isFlying()) {
	    			p.setWalkSpeed(0.2f);
	    		
	    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c1"));	
	    		}
	    } else if (args[0].equals("2")) {
	    	if (p.isFlying()) {
	    	p.setFlySpeed(0.4f);
	    	
	    	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c2"));
	    	}
	    	if (!p.isFlying()) {
	    	p.setWalkSpeed(0.4f);
	    	
	    	p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c2"));	
	    	}
	} else if (args[0].equals("3")) {
		if (p.isFlying()) {
		p.setFlySpeed(0.6f);
		
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c3"));
		}
		if (!p.isFlying()) {
		p.setWalkSpeed(0.6f);
		
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c3"));	
		}
	} else if (args[0].equals("4")) {
		if (p.isFlying()) {
		p.setFlySpeed(0.8f);
		
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c4"));
		}
		if (!p.isFlying()) {
		p.setWalkSpeed(0.8f);
		
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c4"));	
		}
	} else if (args[0].equals("5")) {
		if (p.isFlying()) {
		p.setFlySpeed(1f);
		
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cfly speed &6to: &c5"));
		}
		if (!p.isFlying()) {
		p.setWalkSpeed(1f);
		
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set &cwalk speed &6to: &c5"));	
		}
	} else {
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cMax speed is: &65"));
	}
	};
			
			//NO PERMISION MESSAGE
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.speed &4permission!"));
		}
	}
		
		return true;
	}
	
	//GET PLAYER METHOD
	public Player getPlayer(String name) {
		// Returns the first online player whose name matches exactly, case-sensitively, or null
		// when there is none.
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}
}
