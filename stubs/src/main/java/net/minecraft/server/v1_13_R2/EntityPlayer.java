/* Stand-in for Minecraft's server-side player. */
package net.minecraft.server.v1_13_R2;

public class EntityPlayer {
	public final PlayerConnection playerConnection = new PlayerConnection();
}
