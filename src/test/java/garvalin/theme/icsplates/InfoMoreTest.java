/*
 * Robolectric tests of the "more" screen, which is rebuilt from a dashboard click before every
 * test. They check that the changelog shows its text and closes on OK, and that Apply Theme
 * broadcasts only once a particular launcher package is installed. They also check that the
 * remove-icon dialog disables the launcher entry on Yes and leaves it on No, that Follow opens its
 * link and that Back finishes.
 */
package garvalin.theme.icsplates;

import static garvalin.theme.icsplates.DashboardTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoMoreTest {

    private InfoMore more;

    @Before
    public void openFromDashboard() throws Exception {
        // Because @Before runs per test, each test gets a fresh screen with no broadcasts or
        // dialogs carried over.
        more = Robolectric.buildActivity(InfoMore.class, click(DashboardTest.launch().get(), R.id.btn_More)).setup().get();
    }

    @Test
    public void changelogShowsItsTextAndOkCloses() {
        InfoChangelog changelog = Robolectric.buildActivity(InfoChangelog.class, click(more, R.id.btn_ChangeLog)).setup().get();
        assertEquals(changelog.getString(R.string.info_cli), ((TextView) changelog.findViewById(R.id.textView1)).getText().toString());
        changelog.findViewById(R.id.infobtnok).performClick();
        assertTrue(changelog.isFinishing());
    }

    @Test
    public void applyThemeBroadcastsOnlyWithGoLauncher() {
        more.findViewById(R.id.btn_ApplyTheme).performClick();
        // Before the package is installed, the click must send nothing.
        assertTrue(shadowOf(more.getApplication()).getBroadcastIntents().isEmpty());

        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.gau.go.launcherex";
        // installPackage makes the package visible to this PackageManager's lookups, which is what
        // enables the broadcast.
        shadowOf(more.getPackageManager()).installPackage(launcher);
        more.findViewById(R.id.btn_ApplyTheme).performClick();
        List<Intent> sent = shadowOf(more.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(InfoMore.ACTION_MYTHEME, sent.get(0).getAction());
        // getIntExtra returns the default 0 when the extra is absent, so this also proves the
        // extra was set.
        assertEquals(1, sent.get(0).getIntExtra("type", 0));
        assertEquals("garvalin.theme.icsplates", sent.get(0).getStringExtra("pkgname"));
    }

    private AlertDialog removeIconDialog() {
        more.findViewById(R.id.btn_NoIcon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is identified by its message, so the test fails if a different dialog
        // was shown.
        assertEquals(more.getString(R.string.removeicon), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private int launcherState() {
        // This reads the launcher activity's enabled state, which is DEFAULT until something
        // changes it.
        return more.getPackageManager().getComponentEnabledSetting(new ComponentName(more, InfoScreen.class));
    }

    @Test
    public void removeIconYesDisablesTheLauncherEntry() {
        removeIconDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted click handling and dismissal before the state and toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, launcherState());
        assertEquals(more.getString(R.string.removeicon2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeIconNoLeavesItEnabled() {
        AlertDialog dialog = removeIconDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // assertNotEquals accepts either DEFAULT or ENABLED, since No only has to leave the entry
        // usable.
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, launcherState());
    }

    @Test
    public void followOpensItsLink() {
        Intent follow = click(more, R.id.btn_Twitter);
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals(Uri.parse("http://links.example/follow"), follow.getData());
    }

    @Test
    public void backFinishes() {
        more.findViewById(R.id.btn_Back).performClick();
        assertTrue(more.isFinishing());
    }
}
