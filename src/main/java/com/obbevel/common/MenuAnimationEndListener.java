/*
 * Acts when an animation ends. If the first tile is a BonusTile, the controller applies its bonus
 * using the second tile. The controller's listener is then asked whether play can continue and, if
 * so, told to advance.
 */
package com.obbevel.common;

import android.view.animation.Animation;

import com.obbevel.common.ui.BaseTile;
import com.obbevel.common.ui.BonusTile;

final class MenuAnimationEndListener implements Animation.AnimationListener {

	final BoardController controller;

	private final BaseTile second;
	private final BaseTile first;

	MenuAnimationEndListener(
			BoardController		controller,
			BaseTile			first,
			BaseTile			second) {

		this.controller = controller;
		this.first = first;
		this.second = second;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		if (first instanceof BonusTile) {
			controller.applyBonus(
				(BonusTile) first,
				second);
		}
		// This check runs whether or not a bonus was applied above.
		if (controller.listener.canContinue()) {
			controller.listener.advance();
		}
	}
}
