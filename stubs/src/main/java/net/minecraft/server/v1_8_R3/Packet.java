// Stand-in for the Minecraft 1.8.8 server internals (net.minecraft.server.v1_8_R3.Packet): see README.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
