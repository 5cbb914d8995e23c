/*
 * Holds two public int constants, first and second, fixed at compile time.
 */
package com.obbevel.common;

public final class ItemIdsA {

	public static final int	first	= 2130968577;

	public static final int	second	= 2130968578;
}
