package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.BoardController;

/**
 * A ball, rock or bomb that the player can tap.
 */
public class NormalTile extends BaseTile {

	public NormalTile(Context context, BoardController controller, int x, int y, CellImage image) {
		super(context, controller, x, y, image);
	}
}
