package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.obbevel.common.BoardController;

/**
 * One cell of the board: a square view that draws its picture, asked of the host, and a shadow
 * over it while highlighted.
 */
public class BaseTile extends View {

	final BoardController controller;
	private final CellImage image;
	private int column;
	private int row;
	private boolean highlight;

	public BaseTile(Context context, BoardController controller, int x, int y, CellImage image) {
		super(context);
		this.controller = controller;
		this.column = x;
		this.row = y;
		this.image = image;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	/** Moves the tile to another cell of the board. */
	public void setPosition(int x, int y) {
		column = x;
		row = y;
	}

	public CellImage getImage() {
		return image;
	}

	/** A locked cell takes no tap. */
	public boolean isLocked() {
		return false;
	}

	/** While an animation runs on the tile it takes no tap. */
	public boolean isMoving() {
		return getAnimation() != null;
	}

	/** The tile's position in the board's adapter. */
	public int getSlot() {
		// Row-major: with 8 columns, column 3 of row 2 is slot 19.
		return row * controller.board.getColumnCount() + column;
	}

	public void setHighlight(boolean highlight) {
		// Doesn't redraw; the change shows at the next invalidate().
		this.highlight = highlight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square: the height is taken from the width spec, whatever the parent offers for height.
		int size = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		draw(canvas, image);
		if (highlight) {
			// Drawn after the image, so the shadow lies over it.
			draw(canvas, CellImage.SHADOW);
		}
	}

	private void draw(Canvas canvas, CellImage cellImage) {
		// The host listener must return a drawable for every image, or this throws.
		Drawable drawable = controller.listener.getDrawable(cellImage);
		drawable.setBounds(0, 0, getWidth(), getHeight());
		drawable.draw(canvas);
	}
}
