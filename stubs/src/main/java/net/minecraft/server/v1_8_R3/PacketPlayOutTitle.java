// Stand-in for the Minecraft 1.8.8 server internals (net.minecraft.server.v1_8_R3.PacketPlayOutTitle): see README.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
    public enum EnumTitleAction { TITLE, SUBTITLE, TIMES, CLEAR, RESET }

    final EnumTitleAction action;
    final IChatBaseComponent component;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) { this.action = action; this.component = component; }

    /**
     * Fade times are ignored here, unlike the real packet.
     */
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) { this(EnumTitleAction.TIMES, null); }
}
