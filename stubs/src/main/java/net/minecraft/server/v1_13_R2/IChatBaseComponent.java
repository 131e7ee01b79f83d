/* Stand-in for Minecraft's chat component. */
package net.minecraft.server.v1_13_R2;

public interface IChatBaseComponent {
	String getText();
}
