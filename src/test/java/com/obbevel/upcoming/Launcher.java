/*
 * Robolectric run that starts Upcoming, lets four seconds of main-looper time pass, then renders
 * the decor view into an ARGB bitmap saved as a PNG. It prints the screen size, the score, every
 * shown text and each board row's tile images. printTexts walks the view tree depth first,
 * printing shown TextViews and descending into other view groups.
 */
package com.obbevel.upcoming;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Android does, draws its screen to target/screen.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Upcoming game = Robolectric.buildActivity(Upcoming.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

		View screen = game.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a width or height of zero would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect on it.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + screen.getWidth() + "x" + screen.getHeight() + " drawn to " + file);
		System.out.println("Score " + game.controller.getScore());
		printTexts(game.rootLayout);
		for (int r = 0; r < game.tiles.getRowCount(); r++) {
			StringBuilder row = new StringBuilder("Row " + r + ":");
			for (int c = 0; c < game.tiles.getColumnCount(); c++) {
				// getTile takes the column first and the row second.
				row.append(' ').append(game.tiles.getTile(c, r).getImage());
			}
			System.out.println(row);
		}
	}

	private static void printTexts(View view) {
		// The TextView check comes first, so a hidden TextView is skipped and no TextView is ever
		// descended into.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("Text \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
