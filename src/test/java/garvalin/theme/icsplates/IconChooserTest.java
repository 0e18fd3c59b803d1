/*
 * Robolectric tests of the icon chooser. A TabHost and a ViewPager of eight fragment pages must
 * stay in step: six icon packs, a dock list and a search page. Each page must list its drawable
 * array, search must match name fragments across packs, and a pick-icon request must return a
 * content URI plus a bitmap that IconProvider then serves byte for byte. The helpers open the
 * activity, switch tabs, build pages and read adapter items as resource IDs.
 */
package garvalin.theme.icsplates;

import static garvalin.theme.icsplates.DashboardTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconChooserTest {

    /**
     * Set by open, and read by every helper.
     */
    private IconChooserActivity chooser;

    private void open(Intent intent) {
        chooser = Robolectric.buildActivity(IconChooserActivity.class, intent).setup().get();
    }

    private TabHost tabs() {
        return (TabHost) chooser.findViewById(android.R.id.tabhost);
    }

    private ViewPager pager() {
        return (ViewPager) chooser.findViewById(R.id.viewpager);
    }

    private View indicator() {
        // The shadow of the current TabSpec exposes the indicator view the tab was built with.
        return shadowOf(shadowOf(tabs()).getCurrentTabSpec()).getIndicatorAsView();
    }

    /** Moves to the tab and returns its page, once the pager has built it. */
    private View page(int position) {
        tabs().setCurrentTab(position);
        // Running the queued main-looper tasks lets the pager attach the page's fragment so its
        // view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager().getAdapter()).getItem(position).getView();
    }

    private static List<Integer> icons(View view) {
        AdapterView<?> icons = (AdapterView<?>) view;
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < icons.getCount(); i++) {
            // Each adapter item is expected to be an Integer resource ID. The cast fails
            // otherwise.
            ids.add((Integer) icons.getItemAtPosition(i));
        }
        return ids;
    }

    @Test
    public void tabsAndPagerMoveTogether() throws Exception {
        open(click(DashboardTest.launch().get(), R.id.btn_ViewIcons));
        // There are eight pages but only seven text titles. Page 7, the search page, has an image
        // indicator instead, checked below.
        assertEquals(8, pager().getAdapter().getCount());
        String[] titles = {"1", "2", "3", "4", "5", "6", "Docks"};
        for (int i = 0; i < titles.length; i++) {
            tabs().setCurrentTab(i);
            assertEquals(i, pager().getCurrentItem());
            assertEquals(titles[i], ((TextView) indicator().findViewById(R.id.tab_text)).getText().toString());
        }
        tabs().setCurrentTab(7);
        assertEquals(7, pager().getCurrentItem());
        assertNotNull(((ImageView) indicator().findViewById(R.id.tab_image)).getDrawable());

        // This checks the reverse direction: a pager move must also switch the tab.
        pager().setCurrentItem(2);
        assertEquals(2, tabs().getCurrentTab());
    }

    @Test
    public void packGridAndDockListShowTheirArrays() throws Exception {
        open(click(DashboardTest.launch().get(), R.id.btn_ViewIcons));
        assertEquals(Arrays.asList(R.drawable.browser, R.drawable.calculator, R.drawable.calendar), icons(page(0).findViewById(R.id.grid)));
        assertEquals(Arrays.asList(R.drawable.zzz_alt_maps, R.drawable.zzz_alt_music), icons(page(5).findViewById(R.id.grid)));
        assertEquals(Arrays.asList(R.drawable.dock1, R.drawable.dock2), icons(page(6).findViewById(R.id.list)));
    }

    @Test
    public void searchMatchesPartOfNamesAcrossPacks() throws Exception {
        open(click(DashboardTest.launch().get(), R.id.btn_ViewIcons));
        View search = page(7);
        EditText field = (EditText) search.findViewById(R.id.search);
        View grid = search.findViewById(R.id.search_grid);

        field.setText("maps");
        // maps matches both maps and zzz_alt_maps, so matching is on part of the name and spans
        // packs.
        assertEquals(Arrays.asList(R.drawable.maps, R.drawable.zzz_alt_maps), icons(grid));
        field.setText("Alt M");
        // Alt M matches zzz_alt_maps and zzz_alt_music. This means the search ignores case and
        // lets a space stand for the underscore in names.
        assertEquals(Arrays.asList(R.drawable.zzz_alt_maps, R.drawable.zzz_alt_music), icons(grid));
        field.setText("");
        // Empty text clears the results rather than listing every icon.
        assertEquals(0, icons(grid).size());
    }

    @Test
    public void pickReturnsTheIconToTheLauncher() throws Exception {
        Intent pick = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON");
        // resolveActivity checks that the manifest declares the pick-icon filter on the chooser.
        ResolveInfo chooserInfo = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pick, 0);
        assertEquals(IconChooserActivity.class.getName(), chooserInfo.activityInfo.name);

        open(pick);
        AdapterView<?> grid = (AdapterView<?>) page(0).findViewById(R.id.grid);
        // Position 1 of pack 0 is calculator, per the list checked in
        // packGridAndDockListShowTheirArrays.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        // The returned URI is the provider authority followed by the picked drawable's resource
        // ID.
        assertEquals(Uri.parse("content://garvalin.theme.icsplates.IconProvider/" + R.drawable.calculator), result.getData());
        Bitmap icon = result.getParcelableExtra("icon");
        // sameAs compares bitmap size, config and pixels, not object identity.
        assertTrue(((BitmapDrawable) chooser.getResources().getDrawable(R.drawable.calculator)).getBitmap().sameAs(icon));
    }

    @Test
    public void providerServesThePickedIcon() throws Exception {
        open(click(DashboardTest.launch().get(), R.id.btn_ViewIcons));
        AdapterView<?> grid = (AdapterView<?>) page(1).findViewById(R.id.grid);
        // Position 2 of page 1 is expected to be contacts, which the stream below is compared
        // against.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Uri picked = shadowOf(chooser).getResultIntent().getData();

        try (InputStream served = chooser.getContentResolver().openInputStream(picked);
                InputStream icon = chooser.getResources().openRawResource(R.drawable.contacts)) {
            // Reading both streams fully and comparing arrays proves the provider serves the raw
            // resource bytes unchanged.
            assertArrayEquals(icon.readAllBytes(), served.readAllBytes());
        }
    }
}
