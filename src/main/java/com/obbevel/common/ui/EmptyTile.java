package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.BoardController;

/**
 * A cell with no tile in it; it takes no tap.
 */
public class EmptyTile extends BaseTile {

	public EmptyTile(Context context, BoardController controller, int x, int y) {
		super(context, controller, x, y, CellImage.TRANS);
	}

	@Override
	public boolean isLocked() {
		// The only tile type here that reports itself locked.
		return true;
	}
}
