// Stand-in for the Spigot 1.16.5 server.
package net.minecraft.server.v1_16_R3;

public class ItemStack {
	public final String item;

	public ItemStack(String item) {
		this.item = item;
	}

	public String toString() {
		return item;
	}
}
