package garvalin.theme.icsplates.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garvalin.theme.icsplates.R;

import java.util.ArrayList;

/**
 * Shows a list of drawable resource IDs as image rows; IDs come from convertToArray or a search
 * result.
 */
public class SmartListAdapter extends BaseAdapter {

    private ArrayList<Integer> mData;
    private Context mContext;

    public SmartListAdapter(Context context, ArrayList<Integer> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Sets the data for the list.
     * @param data
     *            ArrayList containing the images resource ID.
     */
    public void setData(ArrayList<Integer> data) {
        mData = data;
        // The new list replaces the old one without being copied, so later changes by the caller
        // show up here too.
        notifyDataSetChanged();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return mData.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * @param position position of the image in the list
     * @return bitmap
     */
    public Bitmap getBitmap(int position) {
        // The cast holds only for bitmap drawables; other drawable types such as shapes or state
        // lists throw ClassCastException.
        return ((BitmapDrawable) mContext.getResources().getDrawable(mData.get(position))).getBitmap();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        ImageView image = null;
        // A recycled row already has the ImageView, so it is only looked up again, not inflated
        // again.
        if (v == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.row_image, null, false);
            image = (ImageView) view.findViewById(R.id.img);
        } else {
            image = (ImageView) view.findViewById(R.id.img);
        }

        image.setImageResource(mData.get(position));

        return view;
    }

    /**
     * @param res
     *            resources
     * @param res_id
     *            string array of drawable names to be converted
     * @param package_name
     *            package name
     * @return list of the drawable resource IDs that were found
     */
    public static ArrayList<Integer> convertToArray(Resources res, String package_name, int res_id) {
        ArrayList<Integer> data = new ArrayList<Integer>();
        String item[] = res.getStringArray(res_id);
        /* Create the new list */
        for (String name : item) {
            int id = res.getIdentifier(name, "drawable", package_name);
            if (id != 0) {
                data.add(id);
            }
        }
        return data;
    }
}
