/*
 * Adds what the game needs to the host contract: sound ids per effect, drawables per cell image,
 * the current piece, and a continue check with an advance step.
 */
package com.obbevel.common;

import android.graphics.drawable.Drawable;

import com.obbevel.common.sound.SoundEffect;
import com.obbevel.common.ui.CellImage;

public interface GameActivityHost extends ActivityHost {

	int getSoundId(SoundEffect sound);

	Drawable getDrawable(CellImage image);

	boolean canContinue();

	void advance();

	CellImage getCurrentPiece();
}
