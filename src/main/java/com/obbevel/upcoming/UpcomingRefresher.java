/*
 * Swaps each listed board tile for an empty tile at the same column and row, passes the count to
 * addScore, then refreshes Upcoming and notifies its controller with the stored slot.
 */
package com.obbevel.upcoming;

import com.obbevel.common.ui.BaseTile;
import com.obbevel.common.ui.EmptyTile;

import java.util.ArrayList;

final class UpcomingRefresher implements Runnable {
    private final ArrayList items;
    private final int slot;
    final Upcoming upcoming;

    UpcomingRefresher(Upcoming upcoming, ArrayList items, int slot) {
        this.upcoming = upcoming;
        this.items = items;
        this.slot = slot;
    }

    @Override
    public final void run() {
        // Put an empty tile in place of each given tile on the board
        for (int i = 0; i < this.items.size(); i++) {
            // Every element must be a BaseTile, or the cast throws partway through.
            BaseTile item = (BaseTile) this.items.get(i);
            int x = item.getColumn();
            int y = item.getRow();
            this.upcoming.tiles.setTile(x, y, new EmptyTile(this.upcoming, this.upcoming.controller, x, y));
        }
        // An empty list still refreshes and notifies.
        this.upcoming.addScore(this.items.size());
        this.upcoming.refresh();
        this.upcoming.controller.update(this.slot);
    }
}
