package com.obbevel.upcoming;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obbevel.common.ui.BaseTile;

/**
 * The board's grid: hands a tap on a tile to the game while the board is idle.
 */
final class BoardView extends GridView implements AdapterView.OnItemClickListener
{
    final Upcoming upcoming;

    BoardView(Context context, Upcoming upcoming)
    {
        super(context);
        this.upcoming = upcoming;
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (!upcoming.controller.isAnimating())
        {
            upcoming.onTileClicked((BaseTile) view);
        }
    }
}
