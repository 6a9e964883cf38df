/*
 * Builds Main, or, with -Dscreen=reader, the reader its splash opens. It draws that window's decor
 * view into a bitmap of the view's own size and writes it as a PNG under target. The fixed
 * qualifiers give a 360 by 640 dp screen at xhdpi.
 */
package com.dramebex.android.thirteenlinequran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. It launches Main under Robolectric, as the app's host
 * does, and writes a PNG of the screen (-Dscreen=reader taps the splash and shows the reader).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenshot {

	@Test
	public void start() throws Exception {
		View screen = App.main().getWindow().getDecorView();
		if ("reader".equals(System.getProperty("screen")))
			screen = App.reader().get().getWindow().getDecorView();
		// Runs posted work so the view is laid out before its size is read for the bitmap.
		App.idle();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}
}
