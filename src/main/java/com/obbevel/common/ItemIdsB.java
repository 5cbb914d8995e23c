/*
 * Holds one public int constant, named value, fixed at compile time.
 */
package com.obbevel.common;

public final class ItemIdsB {

	public static final int	value	= 2131361792;
}
