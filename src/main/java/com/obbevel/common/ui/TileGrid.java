/*
 * Serves a Tile board's views to a grid adapter in row order: position p is column p % columns and
 * row p / columns (with 6 columns, 13 is column 1, row 2), and each tile view is returned as its
 * own cell.
 */
package com.obbevel.common.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Hands the board's tile views to a grid view, row by row.
 */
public class TileGrid extends BaseAdapter {

	private final Tile board;

	public TileGrid(Tile board) {
		this.board = board;
	}

	@Override
	public int getCount() {
		return board.getRowCount() * board.getColumnCount();
	}

	@Override
	public Object getItem(int position) {
		return board.getTile(position % board.getColumnCount(), position / board.getColumnCount());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) getItem(position);
	}
}
