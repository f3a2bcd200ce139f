// Stand-in for the Spigot 1.16.5 server.
package com.mojang.datafixers.util;

public class Pair<F, S> {
	final F first;
	final S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	public F getFirst() {
		return first;
	}

	public S getSecond() {
		return second;
	}

	/**
	 * The library's Pair prints (first, second) instead.
	 */
	public String toString() {
		return first + "=" + second;
	}
}
