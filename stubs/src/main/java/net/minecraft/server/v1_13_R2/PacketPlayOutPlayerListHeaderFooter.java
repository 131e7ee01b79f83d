/* Stand-in for Minecraft's tab-list packet: private fields header and footer, set by reflection. */
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutPlayerListHeaderFooter {
	private IChatBaseComponent header;
	private IChatBaseComponent footer;

	String text(boolean ofHeader) {
		IChatBaseComponent component = ofHeader ? header : footer;
		return component == null ? "" : component.getText();
	}
}
