package project.sirui.newsrapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import project.sirui.newsrapp.testsupport.AppFlow;

/**
 * The README's start command: the app in its host (Robolectric: the Application and the launcher from the manifest),
 * against the server stand-in; writes target/start-screen.png (the first screen) and target/home-screen.png (after login).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    /** It runs in a sandbox of its own (native graphics), whose timers the next test's reset does not reach. */
    @After
    public void stopBackgroundWork() {
        AppFlow.stopBackgroundWork();
    }

    @Test
    public void startTheAppAndShowItsScreens() throws Exception {
        Activity first = AppFlow.launch();
        shot(first, "target/start-screen.png");
        shot(AppFlow.loginToHome(), "target/home-screen.png");
    }

    private static void shot(Activity activity, String file) throws Exception {
        View view = activity.getWindow().getDecorView();
        view.requestLayout();
        AppFlow.idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(new File(file).length() > 0);
    }
}
