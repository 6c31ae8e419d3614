/*
 * Launches the app the way the device launcher would and saves a picture of its first screen. It
 * asks the package manager for the launch intent and resolves that intent's component to an
 * Activity class. It then drives the activity to visible and drains the main looper so that posted
 * work has run. Finally it lays out the window's decor view at its current size and draws it into
 * a bitmap, which it writes as a PNG.
 */
package com.zentator.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start, run only on request (README): starts the activity that the
 * manifest's MAIN/LAUNCHER entry names, prints its class and writes target/start.png of its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher entry names a class that is not an
		// Activity, so the test stops before building anything.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		System.out.println("Started " + activity.getClass().getName());
		// Runs the tasks still queued on the main thread, so the drawn screen shows the state
		// after them rather than the state before.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		// A measure and layout pass with EXACTLY at the decor view's own size gives every child
		// its final bounds before draw. A width or height of zero would make createBitmap throw.
		screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, screen.getWidth(), screen.getHeight());
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The relative path resolves against the working directory, and FileOutputStream throws if
		// the target directory does not exist there.
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/start.png");
	}
}
