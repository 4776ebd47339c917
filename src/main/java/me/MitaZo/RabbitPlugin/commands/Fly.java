package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles flight. The console may only target a named player; players are checked by config ranks
 * or by permission nodes, depending on the RabbitRanks setting.
 */
public class Fly implements CommandExecutor {
	Main plugin;
	
	public Fly(Main instance) {
		plugin = instance;
	}
        @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Console Start
		if(!(sender instanceof Player)){
			if(args.length == 1) {
				try{
					// Bukkit returns null when no online player matches. The next line then
					// throws, and the catch below turns that into the "not a player" reply.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target.getAllowFlight()){
						target.setAllowFlight(false);
						target.setFlying(false);
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Fly mode &cdisabled &6for &a"+args[0]));
					} else {
						// Flight must be allowed first, because Bukkit rejects setFlying(true) for
						// a player who may not fly.
						target.setAllowFlight(true);
						target.setFlying(true);
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Fly mode &cenabled &6for &a"+args[0]));
					}
				} catch(Exception e) {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0]+" is not a player!");
				}
			} else {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /fly <player>");
			}
			// Every console path returns true, so Bukkit never adds the command's usage text.
			return true;
		}
		
		//Player part
		Player p = (Player) sender;
			//RabbitRanks
			if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
				// Ranks are keyed by lowercased name. A missing entry yields "" and so matches no
				// rank.
				String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
				if(args.length == 0 && (rank.equals("vip") || rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))){
					if(args.length == 0) {
						if(p.getAllowFlight()){
							p.setAllowFlight(false);
							p.setFlying(false);
							p.sendMessage(plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&6Set fly mode &cdisabled &6for &c"+p.getName()));
						} else {
							p.setAllowFlight(true);
							p.setFlying(true);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set fly mode &cenabled &6for &c"+p.getName()));
						}
					}
				} else if(rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
					if(args.length == 1) {
						Player targetPlayer = getPlayer(args[0]);
						if(targetPlayer == null) {
							p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0]+" is not a Player!");
						} else {
							if(targetPlayer.getAllowFlight()){
								targetPlayer.setAllowFlight(false);
								targetPlayer.setFlying(false);
								// Only the target is told. The sender gets no reply on success.
								targetPlayer.sendMessage(plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&6Set fly mode &cdisabled &6for &c"+targetPlayer.getName()));
							} else {
								targetPlayer.setAllowFlight(true);
								targetPlayer.setFlying(true);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set fly mode &cenabled &6for &c"+targetPlayer.getName()));
							}
						}
					} else if (args.length > 1) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /fly {player}");
					}
				} else {
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
				}
			} else {
				if(args.length == 0 && (p.hasPermission("rabbitplugin.fly") || p.isOp())){
					if(args.length == 0) {
						if(p.getAllowFlight()){
							p.setAllowFlight(false);
							p.setFlying(false);
							p.sendMessage(plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&6Set fly mode &cdisabled &6for &c"+p.getName()));
						} else {
							p.setAllowFlight(true);
							p.setFlying(true);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set fly mode &cenabled &6for &c"+p.getName()));
						}
					}
				} else if (p.hasPermission("rabbitplugin.givefly") || p.isOp()) {
					if(args.length == 1) {
						Player targetPlayer = getPlayer(args[0]);
						if(targetPlayer == null) {
							p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0]+" is not a Player!");
						} else {
							if(targetPlayer.getAllowFlight()){
								targetPlayer.setAllowFlight(false);
								targetPlayer.setFlying(false);
								targetPlayer.sendMessage(plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&6Set fly mode &cdisabled &6for &c"+targetPlayer.getName()));
							} else {
								targetPlayer.setAllowFlight(true);
								targetPlayer.setFlying(true);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set fly mode &cenabled &6for &c"+targetPlayer.getName()));
							}
						}
					} else if (args.length > 1) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /fly {player}");
					}
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have <&2rabbitplugin.fly/rabbitplugin.givefly&4> permission!"));
				}
			}
		return true;
	}
	/**
	 * Exact, case-sensitive match over online players, unlike Bukkit's lookup on the console path.
	 * Returns null when none matches.
	 */
	public Player getPlayer(String name){
		for(Player p : Bukkit.getOnlinePlayers()){
			if(p.getName().equals(name)){
				return p;
			}
		}
		return null;
	}
}
