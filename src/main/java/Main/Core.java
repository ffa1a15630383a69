/*
 * Bukkit plugin entry point that loads three message strings at enable time, registers the event
 * listeners, and dispatches every subcommand of the chat and c commands. Per-player state lives in
 * the plugin config under keys made of the player's UUID plus a suffix such as .spy, .receivePMs,
 * .banned or .reason, read and written through getConfig. Ban, kick and unban checks run here and
 * then hand off to the Ban and Kick handlers or open the ban and unban GUIs. Other components get
 * this instance through their constructors and can read the public fields prefix, msg and
 * chatActive.
 */
package Main;

import Commands.Ban;
import Commands.Kick;

import GUI.BanGui;
import GUI.Settings;
import GUI.UnBanGui;

import Handlers.onChat;
import Handlers.onCommandPreProcess;
import Handlers.onJoinHandle;
import Handlers.onSignChange;

import init.ConfigReader;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {
	/**
	 * Initialized at construction, before onEnable runs, so the server must already be available
	 * when the plugin object is created.
	 */
	public final ConsoleCommandSender console = this.getServer().getConsoleSender();
	public final ConfigReader configurer = new ConfigReader(this);
	/**
	 * prefix, spy and msg stay null until onEnable copies them from the array returned by
	 * configurer.read(), so nothing may use them earlier.
	 */
	public String prefix;
	public String spy;
	public String msg;
	public final Settings gui = new Settings(this);
	/**
	 * Total page count shown in the help header; help has cases for exactly two pages, so this
	 * must change together with that switch.
	 */
	private final int pages = 2;
	/**
	 * Public flag that the chat subcommand flips; it starts true on every enable and is not stored
	 * in the config.
	 */
	public boolean chatActive = true;
	private final Kick KickC = new Kick(this);
	private final Ban BanC = new Ban(this);
	public final BanGui banGui = new BanGui(this);
	private final onSignChange sign = new onSignChange(this);
	public final UnBanGui unBanGui = new UnBanGui(this);
	public void onEnable(){
		// Index 0 is the message prefix, 1 the spy string and 2 the private-message template with
		// {0} and {1} placeholders.
		String[] prefixes = configurer.read();
		this.prefix = prefixes[0];
		this.spy = prefixes[1];
		this.msg = prefixes[2];
		this.getServer().getPluginManager().registerEvents(this.gui, this);
		this.getServer().getPluginManager().registerEvents(new onCommandPreProcess(this), this);
		this.getServer().getPluginManager().registerEvents(new onJoinHandle(this), this);
		this.getServer().getPluginManager().registerEvents(new onChat(this), this);
		this.getServer().getPluginManager().registerEvents(this.banGui, this);
		this.getServer().getPluginManager().registerEvents(this.unBanGui, this);
		this.getServer().getPluginManager().registerEvents(this.sign, this);
		// The plugin registers itself as a listener as well, next to the GUI, sign and handler
		// listeners created above.
		this.getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * Staff notice: only online players who hold ChatClear.broadcast and whose config entry
	 * UUID.spy is true receive the prefixed message; a missing entry reads as false, so new
	 * players get nothing.
	 */
	public void broadcast(String message){
		String msg = this.prefix+message;
		for(Player p:this.getServer().getOnlinePlayers()){
			if(p.hasPermission("ChatClear.broadcast")&&this.getConfig().getBoolean(p.getUniqueId().toString()+".spy")){
				p.sendMessage(msg);
			}
		}
	}
	
	public void help(Player p, int page){
		// Pages are 1-based for callers and 0-based in the switch; page 0 becomes -1 and any value
		// other than 1 or 2 falls to default, which prints page 1 with a hard-coded header number.
		switch(--page){
		case 0:
			p.sendMessage(String.format(this.prefix+"-----HELP %d/%d-----", page+1, this.pages));
			p.sendMessage("/c settings §b-> §rZeigt ChatClear Einstellungen fuer Benutzer an.");
			p.sendMessage("/c help §b-> §rZeigt diese Hilfe an.");
			p.sendMessage("/c spy §b-> §rSchaltet den SpyChat fuer den Benutzer an/aus.");
			p.sendMessage("/c msg <Spieler> <Nachricht> §b-> §rSendet private Nachricht an Spieler.");
			p.sendMessage("/c pm §b-> §rSchaltet privat Nachrichten fuer Benutzer an/aus.");
			break;
		case 1:
			p.sendMessage(String.format(this.prefix+"-----HELP %d/%d-----", page+1, this.pages));
			p.sendMessage("/c chat §b-> §rSchaltet den Chat an/aus.");
			p.sendMessage("/c clear §b-> §rleert den Chat fuer alle Benutzer.");
			p.sendMessage("/c broadcast §b-> §rsendet eine Nachricht an alle.");
			break;
		default:
			p.sendMessage(String.format(this.prefix+"-----HELP %d/%d-----", 1, this.pages));
			p.sendMessage("/c settings §b-> §rZeigt ChatClear Einstellungen fuer Benutzer an.");
			p.sendMessage("/c help §b-> §rZeigt diese Hilfe an.");
			p.sendMessage("/c spy §b-> §rSchaltet den SpyChat fuer den Benutzer an/aus.");
			p.sendMessage("/c msg <Spieler> <Nachricht> §b-> §rSendet private Nachricht an Spieler.");
			p.sendMessage("/c pm §b-> §rSchaltet privat Nachrichten fuer Benutzer an/aus.");
			break;
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Returns false only for an unknown command name; every recognized command returns true so
		// Bukkit shows no usage text.
		if(cmd.getName().equalsIgnoreCase("chat")||cmd.getName().equalsIgnoreCase("c")){
			if(sender.hasPermission("ChatClear.Use")){
				if(args.length==0){
					Player p = (Player) sender;
					this.help(p, 0);
				}
				if(args.length>0){
					// The page argument must be an integer; page 2 shows the admin commands, while
					// 5 or -3 fall back to page 1.
					if(args[0].equalsIgnoreCase("help")||args[0].equalsIgnoreCase("cmds")){
						if(sender instanceof Player){
							Player p = (Player) sender;
							if(!p.hasPermission("ChatClear.Help")){
								p.sendMessage(this.prefix+"Nicht genuegend Rechte!");
								return true;
							}
						}else{
							sender.sendMessage(this.prefix+"Du bist kein Spieler.");
							return true;
						}
						Player p = (Player) sender;
						if(args.length<2){
							p.sendMessage(this.prefix+"Bitte gebe eine Seitenzahl an.");
							return true;
						}
						try{
							Integer.parseInt(args[1]);
						}catch(Exception e){
							p.sendMessage(this.prefix+"Du hast keine Zahl angegeben!");
							return true;
						}
						int page = Integer.parseInt(args[1]);
						this.help(p, page);
					}
					if(args[0].equalsIgnoreCase("settings")){
						if(sender instanceof Player){
							Player p = (Player) sender;
							if(!p.hasPermission("ChatClear.settings")){
								p.sendMessage(this.prefix+"Nicht genuegend Rechte!");
								return true;
							}
							this.gui.open(p);
						}else{
							sender.sendMessage(this.prefix+"Du bist kein Spieler.");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("spy")){
						if(sender instanceof Player){
							Player p = (Player) sender;
							if(p.hasPermission("ChatClear.spy")){
								// Toggles the stored flag; a missing key reads as false, so the
								// first use turns spy on.
								this.getConfig().set(p.getUniqueId().toString()+".spy", !this.getConfig().getBoolean(p.getUniqueId().toString()+".spy"));
								if(this.getConfig().getBoolean(p.getUniqueId().toString()+".spy")){
									p.sendMessage(this.prefix+"Spychat wurde auf §aaktiv §r gesetzt.");
								}else{
									p.sendMessage(this.prefix+"Spychat wurde auf §cinaktiv §r gesetzt.");
								}
							}else{
								p.sendMessage(this.prefix+"Nicht genuegend Rechte!");
								return true;
							}
						}else{
							sender.sendMessage(this.prefix+"Du bist kein Spieler.");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("chat")){
						if(sender.hasPermission("ChatClear.chat")){
							this.chatActive = !this.chatActive;
							if(this.chatActive){
								sender.sendMessage(this.prefix+"Chat wurde auf §aaktiv §rgesetzt.");
							}else{
								sender.sendMessage(this.prefix+"Chat wurde auf §cinaktiv §rgesetzt.");
							}
						}else{
							sender.sendMessage(this.prefix+"Nicht genuegend Rechte!");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("pm")){
						if(sender instanceof Player){
							Player p = (Player) sender;
							if(p.hasPermission("ChatClear.pm")){
								// Same toggle pattern as spy; because a missing key reads as
								// false, players cannot receive private messages until they run
								// this once.
								this.getConfig().set(p.getUniqueId().toString()+".receivePMs", !this.getConfig().getBoolean(p.getUniqueId().toString()+".receivePMs"));
								if(this.getConfig().getBoolean(p.getUniqueId().toString()+".receivePMs")){
									p.sendMessage(this.prefix+"Private Nachrichten wurden auf §aaktiv §rgesetzt.");
								}else{
									p.sendMessage(this.prefix+"Private Nachrichten wurden auf §cinaktiv §rgesetzt.");
								}
							}else{
								p.sendMessage(this.prefix+"Nicht genuegend Rechte!");
								return true;
							}
						}else{
							sender.sendMessage(this.prefix+"Du bist kein Spieler.");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("msg")){
						if(sender instanceof Player){
							Player p = (Player) sender;
							if(p.hasPermission("ChatClear.msg")){
								String receiverName;
								// Indexing past the end of args throws, and the catch turns that
								// into a usage message; the same pattern checks that a message
								// word exists at args[2].
								try{
									receiverName = args[1];
								}catch(Exception e){
									p.sendMessage(this.prefix+"Bitte gebe einen Spieler an.");
									return true;
								}
								try{
									String msg = args[2];
								}catch(Exception e){
									p.sendMessage(this.prefix+"Du hast gar keine Nachricht angegeben.");
									return true;
								}
								if(this.getServer().getPlayer(receiverName)==null){
									p.sendMessage(this.prefix+receiverName+" ist momentan nicht online.");
									return true;
								}
								Player p1 = this.getServer().getPlayer(receiverName);
								// Comparing UUIDs rather than names catches the sender messaging
								// themselves under a different name case.
								if(p1.getUniqueId().equals(p.getUniqueId())){
									p.sendMessage(this.prefix+"Du kannst dir keine Nachrichten senden.");
									return true;
								}
								if(!this.getConfig().getBoolean(p1.getUniqueId().toString()+".receivePMs")){
									p.sendMessage(this.prefix+p1.getName()+" hat Privatnachrichten §cdeaktiviert§r.");
									return true;
								}
								// With a template such as "{0} -> {1}: ", player Alex writing to
								// Sam shows "Alex -> me: " to Sam and "me -> Sam: " to Alex.
								String receiverPrefix = this.msg.replace("{0}", p.getName()).replace("{1}", "me");
								String senderPrefix = this.msg.replace("{0}", "me").replace("{1}", receiverName);
								String msg = args[2]+" ";
								int current = -1;
								// the message text starts at args[2]
								for(String word:args){
									current++;
									// args[2] was already added when msg was set, so only indices
									// 3 and up are appended here; for "msg Sam hi there" the text
									// becomes "hi there " with a trailing space.
									if(current>2){
										msg = msg+word+" ";
									}
								}
								this.getServer().getPlayer(receiverName).sendMessage(receiverPrefix+msg);
								p.sendMessage(senderPrefix+msg);
							}else{
								p.sendMessage(this.prefix+"Nicht genuegend Rechte!");
								return true;
							}
						}else{
							sender.sendMessage(this.prefix+"Du bist kein Spieler.");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("clear")){
						if(sender.hasPermission("ChatClear.clear")){
							// any second argument clears the chat for bypassing players too
							try{
								String override = args[1];
							}catch(Exception e){
								// Players with ChatClear.ByPassClear keep their history and only
								// get a notice; everyone else gets 100 blank lines to push old
								// messages off screen, followed by who cleared it.
								for(Player p:this.getServer().getOnlinePlayers()){
									if(p.hasPermission("ChatClear.ByPassClear")){
										p.sendMessage(this.prefix+"Da du genuegend Rechte besitzt siehst du den Chatverlauf weiterhin.");	
									}else{
										for(int i=0;i<100;i++){
										p.sendMessage("");
										}
										p.sendMessage(this.prefix+"Chat wurde von §c"+sender.getName()+"§r geleert.");
									}
								}
								// Returning here keeps the override branch below from running for
								// the plain clear.
								return true;
							}
							// The override needs the extra permission ChatClear.clear.over and
							// clears every online player, bypass holders included.
							if(sender.hasPermission("ChatClear.clear.over")){
								for(Player p:this.getServer().getOnlinePlayers()){
									for(int i=0;i<100;i++){
										p.sendMessage("");
										}
									p.sendMessage(this.prefix+"Chat wurde von §c"+sender.getName()+"§r geleert.");
								}
							}else{
								sender.sendMessage(this.prefix+"Nicht genuegend Rechte!");
								return true;
							}
						}else{
							sender.sendMessage(this.prefix+"Nicht genuegend Rechte!");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("ban")){
						if(sender instanceof Player){
							Player p = (Player) sender;
							// A player needs the ban permission, the * permission and op status
							// all at once; failing any of them gets the player kicked and reported
							// to spying staff through broadcast.
							if(p.hasPermission("ChatClear.ban")&&p.hasPermission("*")&&p.isOp()){
								// With no target named, an authorized player gets the ban GUI
								// instead of the command handler.
								if(args.length<2){
									this.banGui.gui(p);
									return true;
								}
							}else{
								p.kickPlayer(this.prefix+"Versuche es erst garnicht!");
								this.broadcast(p.getName()+" wollte versuchen zu bannen!");
								return true;
							}
						}
						// Console senders skip the player checks above and reach the handler
						// directly, as do authorized players who named a target.
						BanC.Handle(sender, cmd, label, args);
					}
					if(args[0].equalsIgnoreCase("kick")){
						if(sender instanceof Player){
							Player p = (Player) sender;
							if(p.hasPermission("ChatClear.ban")&&p.hasPermission("*")&&p.isOp()){
								if(args.length<2){
									this.banGui.gui(p);
									return true;
								}
							}else{
								p.kickPlayer(this.prefix+"Versuche es erst garnicht!");
								this.broadcast(p.getName()+" wollte versuchen zu kicken!");
								return true;
							}
						}
						// Same gate as ban, including the ChatClear.ban permission; authorized
						// players with arguments and console senders reach the kick handler.
						KickC.Handle(sender, cmd, label, args);
					}
					if(args[0].equalsIgnoreCase("unban")){
						if(sender instanceof Player){
							Player p = (Player) sender;
							if(p.hasPermission("ChatClear.ban")&&p.hasPermission("*")&&p.isOp()){
								if(args.length<2){
									this.unBanGui.gui(p);
									return true;
								}
							}else{
								p.kickPlayer(this.prefix+"Versuche es erst garnicht!");
								this.broadcast(p.getName()+" wollte versuchen zu entbannen!");
								return true;
							}
						}
						String toUnBan;
						try{
							toUnBan = args[1];
						}catch(Exception e){
							sender.sendMessage(this.prefix+"Dieser Spieler war noch nicht auf dem Server.");
							return true;
						}
						// Unbanning only rewrites the two config entries for the player's UUID and
						// saves the config at once, so the change survives a restart.
						OfflinePlayer toUnBanP = this.getServer().getOfflinePlayer(toUnBan);
						if(toUnBanP==null){
							sender.sendMessage(this.prefix+"Dieser Spieler wurde nicht gebannt.");
							return true;
						}
						String uid = toUnBanP.getUniqueId().toString();
						this.getConfig().set(uid+".banned", false);
						this.getConfig().set(uid+".reason", "");
						this.saveConfig();
						sender.sendMessage(this.prefix+"Spieler "+toUnBanP.getName()+" wurde entbannt.");
					}
					if(args[0].equalsIgnoreCase("broadcast")||args[0].equalsIgnoreCase("bc")){
						if(sender.hasPermission("ChatClear.broadcast")){
							try{
								String msg = args[1];
							}catch(Exception e){
								sender.sendMessage(this.prefix+"Es wurde keine Nachricht angegeben!");
								return true;
							}
							String bc = "";
							int current = 0;
							// current is raised before the test, so args[0] counts as 1 and is
							// skipped while args[1] onward are joined; "bc Hello all" sends "Hello
							// all " to every online player, with no permission filter.
							for(String word:args){
								current++;
								if(current>=2){
									bc = bc+word+" ";
								}
							}
							for(Player p:this.getServer().getOnlinePlayers()){
								p.sendMessage(this.prefix+bc);
							}
							return true;
						}else{
							sender.sendMessage(this.prefix+"Nicht genuegend Rechte!");
							return true;
						}
					}
				}
			}else{
				sender.sendMessage(this.prefix+"Nicht genuegend Rechte!");
				return true;
			}
		}else{
			return false;
		}
		// Reached when a subcommand finished without returning early or when args[0] matched no
		// subcommand, which is silently ignored.
		return true;
	}
}
