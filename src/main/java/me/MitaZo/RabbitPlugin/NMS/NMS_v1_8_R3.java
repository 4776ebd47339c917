/*
 * Shows text to a player on a v1_8_R3 server: the text is wrapped in a JSON chat component, and
 * chat or title packets carrying it are written straight to the player's connection.
 */
package me.MitaZo.RabbitPlugin.NMS;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

public class NMS_v1_8_R3 implements NMS {

	public void sendActionbar(Player p, String msg) {
		// Chat type 2 shows the text above the hotbar rather than in the chat box.
		PacketPlayOutChat packet = new PacketPlayOutChat(toComponent(msg), (byte) 2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}

	public void sendTitle(Player p, String msg, int fadeIn, int stay, int fadeOut) {
		PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
		// The times packet goes first, so the title sent after it uses these fade values, which
		// are counted in ticks.
		connection.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
		connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TITLE, toComponent(msg)));
	}

	// {"text":"<msg>"} as a chat component
	@SuppressWarnings("unchecked")
	private IChatBaseComponent toComponent(String msg) {
		// json-simple escapes quotes and backslashes in msg, so text that contains them still
		// gives valid JSON.
		JSONObject json = new JSONObject();
		json.put("text", msg);
		return ChatSerializer.a(json.toJSONString());
	}

}
