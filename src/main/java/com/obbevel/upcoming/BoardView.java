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

    /** Narrows the grid so that square cells fit both its width and its height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int columns = upcoming.tiles.getColumnCount();
        // Cell side is the smaller of width per column and height per row. Width 720, 6 columns,
        // height 1050, 7 rows gives min(120, 150) = 120.
        int cell = Math.min(MeasureSpec.getSize(widthMeasureSpec) / columns,
                MeasureSpec.getSize(heightMeasureSpec) / upcoming.tiles.getRowCount());
        // Only the width is narrowed, here to 120 * 6 = 720. The height spec passes through
        // unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(cell * columns, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Taps that arrive while tiles are still moving are dropped.
        if (!upcoming.controller.isAnimating())
        {
            upcoming.onTileClicked((BaseTile) view);
        }
    }
}
