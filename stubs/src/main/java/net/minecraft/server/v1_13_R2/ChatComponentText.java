/* Stand-in for Minecraft's plain-text chat component. */
package net.minecraft.server.v1_13_R2;

public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String getText() {
		return text;
	}
}
