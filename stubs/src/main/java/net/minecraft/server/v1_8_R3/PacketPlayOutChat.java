// Stand-in for the Minecraft 1.8.8 server internals (net.minecraft.server.v1_8_R3.PacketPlayOutChat): see README.
package net.minecraft.server.v1_8_R3;

/** A chat line; type 2 shows it above the hot bar (action bar). */
public class PacketPlayOutChat implements Packet {
    final IChatBaseComponent component;
    final byte type;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) { this.component = component; this.type = type; }
}
