/*
 * Kicks the online player named in args[1]. The message is built from args[2] onward with the
 * shared prefix, and a period is added unless it already ends in ., ! or ?. Without a reason a
 * fixed message is used, and with fewer than two arguments the ban GUI opens for the sender.
 */
package Commands;

import Main.Core;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kick {
	
	Core core;
	
	public Kick(Core core) {
		this.core = core;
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
			reason = core.prefix + "Du wurdest gekickt!";
			p.kickPlayer(reason);
			return;
		}

			
			reason = core.prefix + args[2];
			
			int current = -1;
			// Appends args[3] and later, each after a space, because args[2] already started the
			// reason.
			for(String s : args) {
				
				current++;
				
				if(current <= 2)
					continue;
				
				reason += " " + s;
				
			}
			
			String lastChar = reason.substring(reason.length() - 1).trim();
			
			if(!lastChar.equalsIgnoreCase(".") && !lastChar.equalsIgnoreCase("!") && !lastChar.equalsIgnoreCase("?")) {
				reason += ".";
			}
			
			p.kickPlayer(reason);
			
	}
}
