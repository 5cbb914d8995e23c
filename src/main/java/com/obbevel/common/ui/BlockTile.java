package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.BoardController;

/**
 * A cell that can't be played.
 */
public class BlockTile extends BaseTile {

	public BlockTile(Context context, BoardController controller, int x, int y) {
		// Its own picture is the shadow that is also drawn over highlighted tiles.
		super(context, controller, x, y, CellImage.SHADOW);
	}
}
