package com.obbevel.common.ui;

/**
 * The board: a grid of tiles addressed by column and row.
 */
public class Tile {

	private final BaseTile[][] cells;

	public Tile(int rows, int columns) {
		// Indexed [row][column], while the methods take column first.
		cells = new BaseTile[rows][columns];
	}

	public int getRowCount() {
		return cells.length;
	}

	public int getColumnCount() {
		// Needs at least one row; with none, cells[0] throws.
		return cells[0].length;
	}

	public BaseTile getTile(int column, int row) {
		return cells[row][column];
	}

	public void setTile(int column, int row, BaseTile tile) {
		cells[row][column] = tile;
	}

	/** Whether no cell is empty. */
	public boolean isFull() {
		for (BaseTile[] row : cells) {
			for (BaseTile tile : row) {
				if (tile instanceof EmptyTile) {
					return false;
				}
			}
		}
		return true;
	}
}
