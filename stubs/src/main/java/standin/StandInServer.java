// Stand-in of a Bukkit server, not the real one: it loads the plug-in named by plugin.yml, lets players
// join and type commands on the console, and shows who cannot see whom.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	/** The console: it holds every permission and prints what it is told. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message.replaceAll("\u00a7.", ""));
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}

		public Server getServer() {
			return StandInServer.this;
		}
	};
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;

	/** Loads and enables the plug-in, with its data folder in folder/plugins/NAME. */
	public StandInServer(File folder) throws ReflectiveOperationException {
		description = new PluginDescriptionFile(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description, new File(folder, "plugins" + File.separator + description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		StandInServer server = new StandInServer(new File("."));
		Scanner in = new Scanner(System.in);
		while (server.type(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean type(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (words[0].equals("join") && words.length > 1) {
			players.put(words[1].toLowerCase(), new StandInPlayer(words[1], words.length > 2 && words[2].equals("op")));
		} else if (words[0].equals("who")) {
			for (StandInPlayer player : players.values()) {
				System.out.println(player.getName() + " cannot see " + player.hidden);
			}
		} else if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0].toLowerCase())) {
			command(players.get(words[0].toLowerCase()), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].startsWith("/")) {
			command(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		} else if (!line.trim().isEmpty()) {
			System.out.println("Type: join NAME [op] | [NAME] /COMMAND [ARGS...] | who | stop");
		}
		return true;
	}

	private void command(CommandSender sender, String label, String[] args) {
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			// Labels match command names ignoring case but never plugin.yml aliases, which Bukkit
			// also accepts. Unlike Bukkit, no permission from plugin.yml is tested before
			// onCommand.
			if (entry.getKey().equalsIgnoreCase(label)) {
				try {
					if (!plugin.onCommand(sender, new Command(entry.getKey()) {
					}, label, args)) {
						sender.sendMessage(String.valueOf(entry.getValue().get("usage")).replace("<command>", label));
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
					sender.sendMessage("An internal error occurred while attempting to perform this command");
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	/**
	 * Only an exact name, ignoring case, is found; Bukkit's getPlayer also matches an online
	 * player by a name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** An online player: an op holds every permission, any other player none. */
	public class StandInPlayer implements Player {
		private final String name;
		private final boolean op;
		/** The names of the players hidden from this one. */
		public final Set<String> hidden = new TreeSet<String>();
		/** What this player was told. */
		public final List<String> messages = new ArrayList<String>();

		StandInPlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public void sendMessage(String message) {
			messages.add(message);
			System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
		}

		/**
		 * Here an op passes every check, whereas in Bukkit a permission whose default is false is
		 * denied to ops too.
		 */
		public boolean hasPermission(String permission) {
			return op;
		}

		public String getName() {
			return name;
		}

		public Server getServer() {
			return StandInServer.this;
		}

		public boolean isOnline() {
			return players.containsValue(this);
		}

		public void hidePlayer(Player player) {
			if (player != this) {
				hidden.add(player.getName());
			}
		}

		public void showPlayer(Player player) {
			hidden.remove(player.getName());
		}
	}
}
