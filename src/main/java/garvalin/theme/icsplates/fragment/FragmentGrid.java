/*
 * Shows a grid of drawables named by a string-array resource and passes each tap to Util.end. The
 * fragment arguments must hold an int "resId" naming that array and a String "package" used to
 * turn each name into a drawable id. onCreateView only stores the arguments and inflates the grid.
 * onActivityCreated, which runs later, builds the adapter from them.
 */
package garvalin.theme.icsplates.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import garvalin.theme.icsplates.R;
import garvalin.theme.icsplates.Util;
import garvalin.theme.icsplates.adapter.SmartListAdapter;

public class FragmentGrid extends Fragment implements AdapterView.OnItemClickListener {

    private View mMainView;
    private GridView mGridView;
    private Bundle mBundle;
    private SmartListAdapter mAdapter;

    private int mResId;
    private String mPackage;

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Stored here and read in onActivityCreated, after the view exists.
        mBundle = getArguments();
        mMainView = inflater.inflate(R.layout.layout_basic_grid_view, null, false);
        mGridView = (GridView) mMainView.findViewById(R.id.grid);

        return mMainView;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both keys are required; if either is missing, no adapter or click listener is set and
        // the grid stays empty.
        if (mBundle != null && mBundle.containsKey("resId") && mBundle.containsKey("package")) {
            mResId = mBundle.getInt("resId");
            mPackage = mBundle.getString("package");
            if (mGridView != null) {
                // convertToArray skips names that match no drawable, so grid positions count only
                // the drawables that were found.
                mAdapter = new SmartListAdapter(getActivity(), SmartListAdapter.convertToArray(getResources(), mPackage, mResId));
                mGridView.setAdapter(mAdapter);
                // Taps are handled only when an adapter was set.
                mGridView.setOnItemClickListener(this);
            }
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> a, View v, int p, long id) {
        /* Passes on stuff */
        Util.end(getActivity(), a, v, p, id);
    }

}
