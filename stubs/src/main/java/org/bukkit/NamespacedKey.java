/* Stand-in for Bukkit's namespaced keys, such as minecraft:sharpness. */
package org.bukkit;

public final class NamespacedKey {
	private final String namespace;
	private final String key;

	/**
	 * Bukkit rejects invalid namespace or key characters with an exception; this accepts anything.
	 */
	public NamespacedKey(String namespace, String key) {
		this.namespace = namespace;
		this.key = key;
	}

	public static NamespacedKey minecraft(String key) {
		return new NamespacedKey("minecraft", key);
	}

	public String getKey() {
		return key;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NamespacedKey && o.toString().equals(toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
