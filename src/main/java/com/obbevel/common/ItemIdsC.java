/*
 * Holds three public int constants, first, second and third, fixed at compile time.
 */
package com.obbevel.common;

public final class ItemIdsC {

	public static final int	first	= 2131034112;
	public static final int	second	= 2131034113;
	public static final int	third	= 2131034114;
}
