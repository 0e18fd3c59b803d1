package garvalin.theme.icsplates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import garvalin.theme.icsplates.adapter.SmartListAdapter;

/**
 * Easily-updatable class.
 * Comes with helpers to generate bundles and to finish the icon chooser with the chosen icon.
 */
public class Util {

    /**
     * Generates a bundle so the user can get a list of icons, and a name of a package.
     *
     * @param resId array resource id of the icon list
     * @param context FragmentActivity
     * @return bundle with package and resources
     */
    public static Bundle getBundle(int resId, FragmentActivity context) {
        // Fragments read "package" and "resId" from this bundle; the keys must match what they
        // look up.
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getApplication().getPackageName());
        bundle.putInt("resId", resId);
        return bundle;
    }

    /**
     * Generates a bundle for the search tab.
     *
     * @param overrideResIdSearch array resource ids of the icon packs to search
     * @param resIDs array resource ids of the icon packs
     * @param context FragmentActivity
     * @return bundle with package and resources
     */
    public static Bundle getSearchBundle(int[] overrideResIdSearch, int[] resIDs, FragmentActivity context) {
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getApplication().getPackageName());
        // Here "resId" holds an int array, not an int as in getBundle, so the search tab must read
        // it with getIntArray.
        bundle.putIntArray("resId", resIDs);
        bundle.putIntArray("resIdSearch", overrideResIdSearch);
        return bundle;
    }

    /**
     * Finishes the current Activity and takes an icon chosen out of the adapter and sends it out.
     *
     * @param activity current activity
     * @param adapter AdapterView
     * @param v current view
     * @param position position in list
     * @param id id of selection
     */
    public static void end(Activity activity, AdapterView<?> adapter, View v, int position, long id) {
        Intent i = new Intent(null, Uri.withAppendedPath(Uri.parse("content://" + IconProvider.class.getCanonicalName()), adapter.getItemAtPosition(position).toString()));
        Bitmap b;
        try { // the adapter may not be a SmartListAdapter
            // Any failure, including a ClassCastException from another adapter type, leaves the
            // bitmap out rather than aborting the choice.
            b = ((SmartListAdapter)adapter.getAdapter()).getBitmap(position);
        } catch (Exception e) {
            b = null;
            e.printStackTrace();
        }
        // Callers must cope with a result that has the URI but no "icon" extra.
        if (b != null)
            i.putExtra("icon", b);
        // The result must be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
