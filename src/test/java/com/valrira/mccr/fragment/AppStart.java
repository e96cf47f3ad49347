/*
 * Runs the app under Robolectric with native graphics, prints the banner's ad count and the titles
 * of the two home lists, then saves a screenshot of the window as target/home.png.
 */
package com.valrira.mccr.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The app's start (see README), not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Launches the activity on the sample data and waits for its first three answers.
        AppTest.start();
        HostFragment home = AppTest.home;
        System.out.println("banner: " + ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount() + " ads");
        for (RecyclerView list : new RecyclerView[]{home.rvRecommendPackage, home.rvRecommendCourse}) {
            // Only rows attached to the RecyclerView are printed; rows off screen are not its
            // children.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(((TextView) list.getChildAt(i)).getText());
            }
        }
        Thread.sleep(1000); // the banner's images arrive, then fade in
        // Runs the main looper's tasks due within the next second, so posted image callbacks and
        // animations finish before drawing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = AppTest.activity.getWindow().getDecorView();
        // Draws the decor view into an ARGB bitmap the size of the window; PNG is lossless, so the
        // quality of 100 is ignored.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target directory must already exist under the working directory, or FileOutputStream
        // throws.
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
        System.out.println("screenshot: target/home.png");
    }
}
