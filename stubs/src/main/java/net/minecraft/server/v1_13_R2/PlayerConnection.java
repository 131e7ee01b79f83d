/* Stand-in for Minecraft's player connection: keeps the last tab header and footer the player was sent. */
package net.minecraft.server.v1_13_R2;

public class PlayerConnection {
	private String header = "";
	private String footer = "";

	public void sendPacket(PacketPlayOutPlayerListHeaderFooter packet) {
		header = packet.text(true);
		footer = packet.text(false);
	}

	public String getHeader() {
		return header;
	}

	public String getFooter() {
		return footer;
	}
}
