/*
 * An ArrayList of Move entries that holds at most one move for each target board position.
 */
package com.obbevel.common;

import com.obbevel.common.ui.BaseTile;

import java.util.ArrayList;
import java.util.Iterator;

public final class MoveList extends ArrayList {

	public final void addMove(BaseTile from, BaseTile to, int x, int y) {
		// A move is dropped when its target's column and row are already taken, even if the target
		// is a different tile object.
		if (!contains(to)) {
			add(new Move(from, to, x, y));
		}
	}

	/** {@inheritDoc} */
	@Override
	public final boolean contains(Object o) {
		// Any argument that is not a BaseTile, including null or a Move, returns false.
		if (o instanceof BaseTile) {
			Iterator i = iterator();
			while (i.hasNext()) {
				Move m = (Move) i.next();
				if (m.to.getColumn() == ((BaseTile) o).getColumn()
						&& m.to.getRow() == ((BaseTile) o).getRow()) {
					return true;
				}
			}
		}
		return false;
	}
}
