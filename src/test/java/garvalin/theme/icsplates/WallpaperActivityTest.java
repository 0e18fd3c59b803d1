/*
 * Opens the wallpaper chooser from the dashboard and checks four things: the gallery has two
 * thumbnails, selecting the second shows its full image large, Set installs that image as the
 * wallpaper, and the screen then closes.
 */
package garvalin.theme.icsplates;

import static garvalin.theme.icsplates.DashboardTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    private static boolean shows(Drawable shown, Drawable expected) {
        // Compares decoded pixels, because resource lookups return distinct Drawable objects. It
        // throws ClassCastException if either drawable is not a bitmap.
        return ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) expected).getBitmap());
    }

    @Test
    public void selectedWallpaperShowsLargeAndIsSet() throws Exception {
        WallpaperActivity chooser = Robolectric.buildActivity(WallpaperActivity.class,
                click(DashboardTest.launch().get(), R.id.btn_ViewWallpapers)).setup().get();
        Gallery gallery = (Gallery) chooser.findViewById(R.id.gallery);
        ImageView large = (ImageView) chooser.findViewById(R.id.wallpaper_image);
        // R.array.wallpapers is expected to hold two names, giving two thumbnails.
        assertEquals(2, gallery.getCount());
        // This asks the adapter directly with no recycled view, so the thumbnail at position 1 is
        // checked without any layout pass.
        assertTrue(shows(((ImageView) gallery.getAdapter().getView(1, null, gallery)).getDrawable(), chooser.getDrawable(R.drawable.wp1_thumb)));

        gallery.setSelection(1);
        // Selection listeners run from posted tasks, so the looper is idled before the large image
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(large.getDrawable(), chooser.getDrawable(R.drawable.wp1)));

        chooser.findViewById(R.id.set).performClick();
        // hasResourceWallpaper confirms that setResource received the full-size ID, not the
        // thumbnail.
        assertTrue(WallpaperManager.getInstance(chooser).hasResourceWallpaper(R.drawable.wp1));
        assertTrue(chooser.isFinishing());
    }
}
