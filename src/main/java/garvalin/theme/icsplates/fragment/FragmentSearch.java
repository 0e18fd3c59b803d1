/*
 * Filters drawables by text typed into a field and shows the matches in a grid, passing taps to
 * Util.end. The arguments hold two int arrays of string-array resource ids: "resId" arrays list
 * drawable names, and "resIdSearch" arrays list the searchable text for the same positions. A
 * "package" string turns names into drawable ids. After each edit, afterTextChanged runs search
 * over every pair of arrays and puts a new adapter on the grid.
 */
package garvalin.theme.icsplates.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import garvalin.theme.icsplates.R;
import garvalin.theme.icsplates.Util;
import garvalin.theme.icsplates.adapter.SmartListAdapter;

import java.util.ArrayList;

public class FragmentSearch extends Fragment implements AdapterView.OnItemClickListener, TextWatcher {

    private GridView mGridView;
    private EditText mSearchField;
    private Bundle mBundle;
    private ArrayList<Integer> mListRes;
    private View mMainView;

    /**
     * Parallel to mResIdSearch: entry x of each names a string array, and search reads both at the
     * same index.
     */
    private int mResId[];
    private int mResIdSearch[];
    private String mPackage;

    private SmartListAdapter mAdapter;

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBundle = getArguments();
        mMainView = inflater.inflate(R.layout.layout_search, null, false);
        mGridView = (GridView) mMainView.findViewById(R.id.search_grid);
        mSearchField = (EditText) mMainView.findViewById(R.id.search);

        return mMainView;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the two arrays are checked; without them no watcher is attached, so typing never
        // fills the grid.
        if (mBundle != null && mBundle.containsKey("resId") && mBundle.containsKey("resIdSearch")) {
            mResId = mBundle.getIntArray("resId");
            mResIdSearch = mBundle.getIntArray("resIdSearch");
            mPackage = mBundle.getString("package");
            mSearchField.addTextChangedListener(this);
        }

    }

    /**
     * @param s
     *            search string
     * @return ArrayList containing id of the matching images
     */
    private ArrayList<Integer> search(String s) {
        if (mListRes != null) {
            // Clears the list that the current adapter still holds; afterTextChanged puts a new
            // adapter on the grid right after.
            mListRes.clear();
        }
        /* Create the new list */
        mListRes = new ArrayList<Integer>();
        for (int x = 0; x < mResId.length; x++) {
            System.out.println("Searching Array # " + x);
            String itemsRes[] = getResources().getStringArray(mResId[x]);
            // Indexed with the same i as itemsRes, so each search array must have at least as many
            // entries as its name array.
            String itemsResSearch[] = getResources().getStringArray(mResIdSearch[x]);
            System.out.println("Sub Array Length: " + itemsRes.length);
            for (int i = 0; i < itemsRes.length; i++) {
                System.out.println(itemsRes[i]);
                System.out.println(itemsResSearch[i]);
                // For example, search text "Red_Car" and query "car" both normalise, to "red car"
                // and "car", and the query is contained, so it matches.
                if (compare(itemsResSearch[i], s)) {
                    // Adds the drawable id for the name at the same position as the matching
                    // search text.
                    mListRes.add(getResources().getIdentifier(itemsRes[i], "drawable", mPackage));
                }
            }
        }
        return mListRes;
    }

    /**
     * Case-insensitive containment check that treats underscores as spaces.
     */
    private boolean compare(String comp, String query) {
        // Both sides are trimmed, lowercased and have underscores turned to spaces; an empty query
        // would match everything, but afterTextChanged never passes one.
        return comp.trim().toLowerCase().replaceAll("_", " ").contains(query.trim().toLowerCase().replaceAll("_", " "));
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Empty text gives an empty list, so clearing the field empties the grid instead of
        // showing every drawable.
        if (text != null && text.length() > 0 && !text.equals("")) {
            mAdapter = new SmartListAdapter(getActivity(), search(text));
        } else {
            mAdapter = new SmartListAdapter(getActivity(), new ArrayList<Integer>());
        }
        // A new adapter is set on every edit rather than calling setData on the old one.
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int p, long id) {
        /* Passes on stuff */
        Util.end(getActivity(), a, v, p, id);
    }

}
