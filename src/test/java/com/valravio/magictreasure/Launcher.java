package com.valravio.magictreasure;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here, as the launcher would: prints the view tree of
 * its window and the game's log lines, and writes a screenshot to target/screenshot.png. Not named
 * like a test: it runs only by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		// No parameters are stored, so the app starts with its defaults.
		AppTestSupport.reset();
		Activity activity = AppTestSupport.launch().get();
		View decor = activity.getWindow().getDecorView();
		System.out.println("Started " + activity.getClass().getName() + "; its window:");
		print(decor, "  ");
		System.out.println("game log: " + AppTestSupport.log("game"));
		System.out.println("billing log: " + AppTestSupport.log("GooglePlayBillingUtil"));
		// createBitmap throws if the window was never laid out and so has zero size.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screenshot.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
	}

	private static void print(View view, String indent) {
		// One line per view: type, size, position within its parent, and (hidden) when not
		// VISIBLE. Hidden views still list their children.
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
				+ " at " + view.getLeft() + "," + view.getTop() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
