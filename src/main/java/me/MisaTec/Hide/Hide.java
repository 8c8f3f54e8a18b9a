/*
 * Bukkit plugin that changes which online players can see which others, through eight chat
 * commands. onEnable seeds and saves two empty config defaults and logs the plugin metadata, and
 * onCommand then dispatches on the command name, ignoring case. Each branch checks a permission
 * node, validates the argument count, looks up a named player, and loops over the online players
 * calling hidePlayer or showPlayer in one direction or the other. Feedback goes to the sender and
 * often to the affected player.
 */
package me.MisaTec.Hide;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public class Hide extends JavaPlugin {
	/**
	 * Each branch that reads this field assigns it from args[0] first, so no value is relied on
	 * between commands.
	 */
	Player target;
	Player targets;
	
	// fired, when server shut down/reloades
	public void onDisable(){
		System.out.println("[Hide] Plugin wurde deaktiviert");
	}
	
	// fired, when server starts/reloades
	public void onEnable() {
		// The config is reloaded from disk and empty-string defaults are added for both keys.
		// copyDefaults(true) copies any missing keys into the live config, so saveConfig writes
		// them to the file; without it the file would not gain the keys.
		super.reloadConfig();
		getConfig().addDefault("hide.never", "");
		getConfig().addDefault("hide.always", "");
		getConfig().options().copyDefaults(true);
		super.saveConfig();
		PluginDescriptionFile descFile = this.getDescription();
		System.out.println("[Hide] Plugin wurde aktiviert");
		System.out.println("[Hide] Plugin made by " + descFile.getAuthors());
		System.out.println("[Hide] Version" + descFile.getVersion());

	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String args[]) {
		// Visibility calls need a Player, so senders such as the console are turned away, and
		// returning true suppresses the usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "only players can use this command.");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("HidePlayer")) {
			Player target = null;
			if (p.hasPermission("hide.player")) {
				// Returning false makes Bukkit print the command's usage line from plugin.yml, so
				// only exactly one argument reaches the lookup.
				if (args.length > 1){
					return false;
				} if (args.length == 0) {
					return false;
				}if(args.length == 1){
					try{
						// getPlayer yields null when nobody matches, so isOnline then throws
						// NullPointerException. That case and the explicit throw for an offline
						// player share one catch, which reports the name and returns false.
						target = p.getServer().getPlayer(args[0]);
						if (!target.isOnline()) {
							throw new NullPointerException();
						}
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is online");
					}catch (NullPointerException e) {
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is not online.");
						return false;
					}
					Player targets[] = getServer().getOnlinePlayers();
					// a.hidePlayer(b) hides b from a, so every online viewer, the target included,
					// stops seeing the target.
					for (Player targetPlayer : targets) {
					targetPlayer.hidePlayer(target);
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + target.getName()+" is now invisible for all Players.");
					target.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "you are now visible for all players");
				}

				
			}
		}
		if (cmd.getName().equalsIgnoreCase("unHidePlayer")) {
			if (p.hasPermission("hide.player")) {
				if (args.length != 1) {
					return false;
				} if (args.length == 1) {
					Player targets[] = getServer().getOnlinePlayers();
					// Here a failed lookup is tested for null directly rather than through a
					// catch. Showing the target to every viewer reverses HidePlayer.
					target = p.getServer().getPlayer(args[0]);
					if (target == null) {
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is not online.");
						return false;
					}
					for (Player targetPlayer : targets) {
						targetPlayer.showPlayer(target);
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "you made "+target.getName()+" visible again.");
					target.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + " you are visible again");
					
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("HideOtherPlayer")) {
			if (p.hasPermission("hide.player")) {
				if (args.length !=1) {
					return false;
				}if (args.length == 1) {
					target = p.getServer().getPlayer(args[0]);
					try{
						target = p.getServer().getPlayer(args[0]);
						if (!target.isOnline()) {
							throw new NullPointerException();
						}
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is online");
					}catch (NullPointerException e) {
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is not online.");
						return false;
					}
					Player targets[] = getServer().getOnlinePlayers();
					for (Player targetPlayer : targets) {
						// The direction is reversed from HidePlayer: the target is the viewer, so
						// it stops seeing every online player, itself included.
						target.hidePlayer(targetPlayer);
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "all players are now invisible for "+target.getName());
					target.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + " all players are now invisble for you");
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("unHideOtherPlayer")){
			if (p.hasPermission("hide.player")) {
				if (args.length !=1) {
					return false;
				} if (args.length == 1){
					
					
					try{
						target = p.getServer().getPlayer(args[0]);
						if (!target.isOnline()) {
							throw new NullPointerException();
						}
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is online");
					}catch (NullPointerException e) {
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is not online.");
						return false;
					}
					Player targets[] = getServer().getOnlinePlayers();
					for (Player targetPlayer : targets) {
						// This undoes HideOtherPlayer: the target sees every online player again.
						target.showPlayer(targetPlayer);
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + target.getName()+" is visible again");
					target.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + " you are visible again.");
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("Hideme")) {
			if (p.hasPermission("hide.me")) {
				if (args.length> 1) {
					return false;
				} if (args.length == 0) {
					Player targets[] = getServer().getOnlinePlayers();
					for (Player targetPlayer : targets) {
						targetPlayer.hidePlayer(p);
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "you are now hidden for all player. If you want to be visible again use /unHideMe");
				} if (args.length == 1){
					try{
						target = p.getServer().getPlayer(args[0]);
						if (!target.isOnline()) {
							throw new NullPointerException();
						}
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is online");
					}catch (NullPointerException e) {
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is not online.");
						return false;
					}
					// A fresh lookup into a local that shadows the field supplies the name for the
					// message and the viewer for hidePlayer.
					Player target = getServer().getPlayer(args[0]);
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "you are now hidden for " + target.getName() + ". If you want to be visible again for " + target.getName() + " use /unHideMe " + target.getName());
					target.hidePlayer(p);
					
				}

			}
		}

		if (cmd.getName().equalsIgnoreCase("unHideme")) {
			if (p.hasPermission("hide.me")) {
				if (args.length >1) {
					return false;
				} if (args.length == 0) {
					Player targets[] = getServer().getOnlinePlayers();
					for (Player targetPlayer : targets) {
					targetPlayer.showPlayer(p);
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "every player can see you again.");
				} if (args.length == 1) {
					try{
						target = p.getServer().getPlayer(args[0]);
						if (!target.isOnline()) {
							throw new NullPointerException();
						}
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is online");
					}catch (NullPointerException e) {
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is not online.");
						return false;
					}
					Player target = getServer().getPlayer(args[0]);
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + target.getName()+ " can see you again.");
					target.showPlayer(p);
					
				}
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("Hideother")) {
			if (p.hasPermission("hide.other")) {
				// Hideother accepts no arguments. The sender becomes the viewer and hides every
				// online player from their own view.
				if (args.length > 0) {
					return false;
				} if (args.length == 0) {
					Player targets[] = getServer().getOnlinePlayers();
					for (Player targetPlayer : targets) {
						p.hidePlayer(targetPlayer);
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "everyone is now invisible for you.");
				}
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("unHideother")) {
			if (p.hasPermission("hide.other")) {
				// This check comes before the size guard, but the counts are disjoint, so the
				// order has no effect: zero arguments shows everyone to the sender, two or more
				// gives the usage line, and one shows just the named player.
				if (args.length == 0) {
					Player targets[] = getServer().getOnlinePlayers();
					for (Player targetPlayer : targets) {
						p.showPlayer(targetPlayer);
					}
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + "everyone is now visible for you.");
				} if (args.length >1) {
						return false;
				} if (args.length == 1) {
					try{
						target = p.getServer().getPlayer(args[0]);
						if (!target.isOnline()) {
							throw new NullPointerException();
						}
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is online");
					}catch (NullPointerException e) {
						p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + args[0] + " is not online.");
						return false;
					}
					Player target = getServer().getPlayer(args[0]);
					p.sendMessage(ChatColor.DARK_GRAY + "[Hide] " + ChatColor.GREEN + target.getName() + " is now visible for you.");
					p.showPlayer(target);
				}
			}
		}
		
		// This is reached after any handled branch, after a missing permission, or for an
		// unmatched command name. Returning true prints no usage text, so a denied permission gets
		// no reply.
		return true;
	}
}
