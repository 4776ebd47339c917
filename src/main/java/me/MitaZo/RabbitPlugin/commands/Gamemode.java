/*
 * Switches a player's game mode between creative, adventure, spectator and survival in answer to a
 * command. From the console a mode and a target name are required, and results are reported
 * through return values. From a player, access is checked first: by a rank read from the plugin
 * config, or, when ranks are off, by permission nodes or operator status. Mode words are matched
 * case-insensitively: 1 or c, 2 or a, 3 or spec, 0 or s. The shared plugin instance supplies the
 * chat prefix and the config, and getPlayer resolves target names on the player path.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor {
	/**
	 * Plugin instance handed to the constructor; read for PREFIX on every message and for
	 * getConfig in the rank check.
	 */
	Main plugin;
	
	public Gamemode(Main instance) {
		plugin = instance;
	}
        /**
         * Returns false only on the console path, which in Bukkit makes the server also show the
         * command's usage text; every player path ends in true and replies with its own chat
         * messages instead.
         */
        @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Console Start
		if(!(sender instanceof Player)){
			// The console has no game mode of its own, so it must name a target: args[0] is the
			// mode and args[1] the player. Any other count falls through to the usage line below.
			if(args.length == 2) {
				try {
					// If no player matches, the lookup yields null and isOnline throws, so the
					// catch block below sends the same "is not a player" reply as the offline
					// case.
					Player targetPlayer = Bukkit.getServer().getPlayer(args[1]);
					if(targetPlayer.isOnline()) {
						//1
						if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c")) {
							targetPlayer.setGameMode(GameMode.CREATIVE);
							targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &ccreative"));
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &ccreative&6 to &c"+targetPlayer.getName()));
							return true;
						}
						//2
						if(args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a")) {
							targetPlayer.setGameMode(GameMode.ADVENTURE);
							targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cadventure"));
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &cadventure&6 to &c"+targetPlayer.getName()));
							return true;
						}
						//3
						if(args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spec")) {
							targetPlayer.setGameMode(GameMode.SPECTATOR);
							targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cspectator"));
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &cspectator&6 to &c"+targetPlayer.getName()));
							return true;
						}
						//S
						if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s")) {
							targetPlayer.setGameMode(GameMode.SURVIVAL);
							targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &csurvival"));
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &csurvival&6 to &c"+targetPlayer.getName()));
							return true;
						}
						
						// Reached only when args[0] matched none of the four mode words; the
						// target's mode is left unchanged.
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+args[0]+" &cisnt a game mode!"));
						return false;
					} else {
						sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a player!");
						return false;
					}
				} catch(Exception e) {
					// Catches any exception from the lookup or the mode change, not only a missing
					// player, and reports it as an unknown name.
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a player!");
					return false;
				}
			}
			
			// Reached for zero, one, or three or more console arguments.
			sender.sendMessage(plugin.PREFIX + ChatColor.DARK_RED + "Please use: /gamemode <mode> <player>");
			return false;
		}
		
		//Player Start
		Player p = (Player) sender;
		//RabbitRanks Start
			if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
				// Ranks are stored per lowercased name under "rank.", so "Steve" reads rank.steve.
				// A missing entry gives "" and matches none of the allowed ranks.
				String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
				// These four ranks may change both their own mode and another player's; unlike the
				// permission path, there is no separate check for targeting others.
				if(rank.equals("builder") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){
					// With one argument the sender changes their own mode. A word matching no mode
					// changes nothing and sends no reply.
					if(args.length == 1) {
						//1
						if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c")) {
							p.setGameMode(GameMode.CREATIVE);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &ccreative"));
						//2
						} else if(args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a")) {
							p.setGameMode(GameMode.ADVENTURE);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cadventure"));
						//3
						} else if(args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spec")) {
							p.setGameMode(GameMode.SPECTATOR);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cspectator"));
						//S
						} else if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s")) {
							p.setGameMode(GameMode.SURVIVAL);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &csurvival"));
						}
					}
					if(args.length == 2) {
						// Uses the exact-name lookup at the end of the class, so the name must
						// match including case.
						Player targetPlayer = getPlayer(args[1]);
						if(targetPlayer == null) {
							p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1]+" is not a Player!");
						} else {
							//1
							if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c")) {
								targetPlayer.setGameMode(GameMode.CREATIVE);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &ccreative"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &ccreative&6 to &c"+targetPlayer.getName()));
							//2
							} else if(args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a")) {
								targetPlayer.setGameMode(GameMode.ADVENTURE);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cadventure"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &cadventure&6 to &c"+targetPlayer.getName()));
							//3
							} else if(args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spec")) {
								targetPlayer.setGameMode(GameMode.SPECTATOR);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cspectator"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &cspectator&6 to &c"+targetPlayer.getName()));
							//S
							} else if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s")) {
								targetPlayer.setGameMode(GameMode.SURVIVAL);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &csurvival"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &csurvival&6 to &c"+targetPlayer.getName()));
							}
						}
					}
					
					
				} else {
					// After a refusal the code still reaches the argument-count check below, so a
					// sender with no allowed rank and a wrong count gets both messages.
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou dont have permission to use this command!"));
				}
				// The empty then-branch means only counts other than 1 and 2 get the usage
				// reminder, whatever the rank result was.
				if(args.length == 1 || args.length == 2) {} else {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /gm <mode> {player}");
				}
			} else {
				// Without ranks, changing one's own mode and changing another player's are guarded
				// by separate nodes, and operators pass both.
				if(args.length == 1) {
					if(p.hasPermission("rabbitplugin.gamemode") || p.isOp()){
						//1
						if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c")) {
							p.setGameMode(GameMode.CREATIVE);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &ccreative"));
						//2
						} else if(args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a")) {
							p.setGameMode(GameMode.ADVENTURE);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cadventure"));
						//3
						} else if(args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spec")) {
							p.setGameMode(GameMode.SPECTATOR);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cspectator"));
						//S
						} else if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s")) {
							p.setGameMode(GameMode.SURVIVAL);
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &csurvival"));
						}
					} else {
						// Here PREFIX goes through the colour translation together with the text,
						// so any & codes in it are converted, unlike in the other messages.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.gamemode &4permission!"));
					}
				}
				if(args.length == 2) {
					// Holding rabbitplugin.gamemode alone does not allow this two-argument form.
					if(p.hasPermission("rabbitplugin.givegamemode") || p.isOp()){
						Player targetPlayer = getPlayer(args[1]);
						if(targetPlayer == null) {
							p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1]+" is not a Player!");
						} else {
							//1
							if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c")) {
								targetPlayer.setGameMode(GameMode.CREATIVE);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &ccreative"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &ccreative&6 to &c"+targetPlayer.getName()));
							//2
							} else if(args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a")) {
								targetPlayer.setGameMode(GameMode.ADVENTURE);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cadventure"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &cadventure&6 to &c"+targetPlayer.getName()));
							//3
							} else if(args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spec")) {
								targetPlayer.setGameMode(GameMode.SPECTATOR);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &cspectator"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &cspectator&6 to &c"+targetPlayer.getName()));
							//S
							} else if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s")) {
								targetPlayer.setGameMode(GameMode.SURVIVAL);
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Set your game mode to &csurvival"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You set game mode &csurvival&6 to &c"+targetPlayer.getName()));
							}
						}
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.givegamemode &4permission!"));
					}
				}
				// Same count check as in the rank path; with zero or three or more arguments
				// neither branch above runs, so this is the only reply.
				if(args.length == 1 || args.length == 2) {} else {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /gm <mode> {player}");
				}
			}
			// Every player path returns true, so the server never adds its own usage text for
			// players.
			return true;
	}
	/**
	 * Walks the online players and returns the first whose name equals the given one exactly, case
	 * included: "steve" does not find "Steve". No match, or no one online, gives null.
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
