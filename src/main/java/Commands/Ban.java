/*
 * Bans an online player from command arguments. args[1] names the target, and the words from
 * args[2] onward form the reason, which gets the prefix and a closing period when it lacks ending
 * punctuation. The private ban step records the flag and reason under the player's UUID in the
 * plugin config, saves it, then kicks the player with the same text. With fewer than two
 * arguments, the sender gets the ban GUI instead.
 */
package Commands;

import Main.Core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Ban {
	
	
	private final Core core;
	
	public Ban(Core core) {
		this.core = core;
	}
	
	/**
	 * Both keys are written before saveConfig, so the stored reason matches the kick message shown
	 * to the player.
	 */
	private void ban(Player p, String reason) {
		
		String uid = p.getUniqueId().toString();
		
		FileConfiguration config = core.getConfig();
		
		config.set(uid + ".banned", true);
		config.set(uid + ".reason", reason);
		core.saveConfig();
		p.kickPlayer(reason);
		
	}

	public void Handle(CommandSender sender, Command cmd, String label, String[] args) {

		if(args.length < 2) {
			core.banGui.gui((Player) sender);
			return;
		}
		
		String player;
		
		try {	
		
			player = args[1];
			
		} catch (Exception e) {
			sender.sendMessage(core.prefix + "Du hast keinen Spieler angegeben.");
			return;
		}
		
		Player p = core.getServer().getPlayer(player);
		
		if(p == null) {
			sender.sendMessage(core.prefix + "Dieser Spieler ist nicht online.");
			return;
		}
		
		String reason;
		
		try {
			
			reason = args[2];
			
		} catch(Exception e) {
			
			ban(p, core.prefix + "You were banned!");
			sender.sendMessage(core.prefix + "Spieler " + p.getName() + " wurde gebannt.");
			return;
			
		}


		reason = core.prefix + args[2];
		
		int current = -1;
		// current tracks the position in args, and positions 0 to 2 are skipped because args[2]
		// already opened the reason. For example, args {x, Steve, spam, again} gives prefix +
		// "spam again".
		for(String s : args) {
			
			current++;
			
			if(current <= 2)
				continue;
			
			reason += " " + s;
			
		}
		
		// Only the final character is checked: "spam again" gains a period, while "spam!" stays as
		// it is.
		String lastChar = reason.substring(reason.length() - 1).trim();
		
		if(!lastChar.equalsIgnoreCase(".") && !lastChar.equalsIgnoreCase("!") && !lastChar.equalsIgnoreCase("?")) {
			reason += ".";
		}
		
		ban(p, reason);
		sender.sendMessage(core.prefix + "Spieler " + p.getName() + " wurde gebannt.");
		
		
}


}
