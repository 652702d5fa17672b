/*
 * Checks that Robolectric's application is the app's SystemApplication and that the package's
 * launch intent names ConfigurationActivity. It then builds that activity with the same intent and
 * checks that its window is shown.
 */
package project.sirui.newsrapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher activity that the manifest names, as the host does, and sees its first screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherShowsItsFirstScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof SystemApplication);
        // getLaunchIntentForPackage reads the manifest's launcher entry and returns null when
        // there is none, so the next line would then throw instead of failing its assertion.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("project.sirui.newsrapp.home.ConfigurationActivity", launch.getComponent().getClassName());
        // The class is loaded from the intent's own component name, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // decor view is attached before isShown is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
