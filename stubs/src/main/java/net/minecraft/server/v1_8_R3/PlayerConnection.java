// Stand-in for the Minecraft 1.8.8 server internals (net.minecraft.server.v1_8_R3.PlayerConnection): see README.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** Shows what the client would: "[name] text", "[name actionbar] text", "[name title] text", "[name subtitle] text". */
public class PlayerConnection {
    private final CraftPlayer player;

    public PlayerConnection(CraftPlayer player) { this.player = player; }

    /**
     * Other packets print nothing here, whereas the server's PlayerConnection sends every packet
     * to the client.
     */
    public void sendPacket(Packet packet) {
        String who = player.getName();
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat p = (PacketPlayOutChat) packet;
            player.getServer().print("[" + who + (p.type == 2 ? " actionbar] " : "] ") + p.component);
        } else if (packet instanceof PacketPlayOutTitle) {
            PacketPlayOutTitle p = (PacketPlayOutTitle) packet;
            if (p.action == PacketPlayOutTitle.EnumTitleAction.TITLE) player.getServer().print("[" + who + " title] " + p.component);
            if (p.action == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) player.getServer().print("[" + who + " subtitle] " + p.component);
        }
    }
}
