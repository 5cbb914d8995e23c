package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.BoardController;

/**
 * A tile that carries a bonus, applied where it lands.
 */
public class BonusTile extends BaseTile {

	public BonusTile(Context context, BoardController controller, int x, int y, CellImage image) {
		super(context, controller, x, y, image);
	}
}
