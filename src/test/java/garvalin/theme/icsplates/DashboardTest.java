/*
 * Robolectric tests of the entry screen. Each test starts the launcher activity resolved from the
 * manifest, clicks dashboard buttons and checks the intent each click starts. They also cover the
 * toast shown when nothing handles the rate intent, the how-to screen's animations and text, and
 * that Exit kills the process while a recreation does not. launch and click are static so the
 * other test classes open their screens the same way.
 */
package garvalin.theme.icsplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Starts the app as Android does: the package's launcher activity, found through the manifest. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the MAIN/LAUNCHER activity declared in the manifest. Without one this returns
        // null and the next line throws.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, postCreate, resume and visible, so its
        // views exist and listeners are attached.
        return Robolectric.buildActivity(main, launcher).setup();
    }

    static Intent click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity removes and returns the oldest intent the activity started, or
        // null if the click started none. Successive calls therefore read one click's intent each.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStartsDashboard() throws Exception {
        Activity dashboard = launch().get();
        assertTrue(dashboard instanceof InfoScreen);
        assertEquals("View icons", ((TextView) dashboard.findViewById(R.id.btn_ViewIcons)).getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Activity dashboard = launch().get();
        assertEquals(InfoHowto.class.getName(), click(dashboard, R.id.btn_Instructions).getComponent().getClassName());
        assertEquals(IconChooserActivity.class.getName(), click(dashboard, R.id.btn_ViewIcons).getComponent().getClassName());
        assertEquals(WallpaperActivity.class.getName(), click(dashboard, R.id.btn_ViewWallpapers).getComponent().getClassName());
        assertEquals(InfoMore.class.getName(), click(dashboard, R.id.btn_More).getComponent().getClassName());
        Intent rate = click(dashboard, R.id.btn_RateMarket);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=garvalin.theme.icsplates"), rate.getData());
    }

    @Test
    public void rateWithoutMarketShowsToast() throws Exception {
        Activity dashboard = launch().get();
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent. The assertions expect the click to start nothing and show a toast
        // instead.
        shadowOf(dashboard.getApplication()).checkActivities(true);
        assertNull(click(dashboard, R.id.btn_RateMarket));
        assertEquals("Google Market Not Found...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitEndsTheProcessButRotationDoesNot() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        // recreate destroys and rebuilds the activity as a configuration change such as rotation
        // does. The process must survive this.
        controller.recreate();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // After recreate, controller.get returns the new instance, so the click hits the rebuilt
        // screen.
        controller.get().findViewById(R.id.btn_Exit).performClick();
        assertTrue(controller.get().isFinishing());
        // The kill is expected only once the finishing activity is actually destroyed.
        controller.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void howtoShowsItsTextAndOkCloses() throws Exception {
        Activity dashboard = launch().get();
        InfoHowto howto = Robolectric.buildActivity(InfoHowto.class, click(dashboard, R.id.btn_Instructions)).setup().get();
        // The enter animation is recorded on the dashboard because the dashboard overrides the
        // transition after starting the how-to screen.
        assertEquals(R.anim.slide_in_right, shadowOf(dashboard).getPendingTransitionEnterAnimationResourceId());
        assertEquals(howto.getString(R.string.info_howto), ((TextView) howto.findViewById(R.id.textView1)).getText().toString());
        howto.findViewById(R.id.infobtnok).performClick();
        assertTrue(howto.isFinishing());
        // OK both finishes the how-to screen and sets the reverse slide pair on it.
        assertEquals(R.anim.slide_in_left, shadowOf(howto).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(howto).getPendingTransitionExitAnimationResourceId());
    }
}
