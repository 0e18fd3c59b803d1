/*
 * Keeps a ViewPager and a TabHost in step, using one list of holders as the source for both. Each
 * added tab creates its fragment at once, adds an indicator to the TabHost and appends its holder
 * to mTabData, so tab index i and page i name the same entry. The constructor makes this object
 * the pager's adapter and the listener for both widgets. Choosing a tab moves the pager to that
 * index, and settling on a page selects the matching tab.
 */
package garvalin.theme.icsplates.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import garvalin.theme.icsplates.R;
import garvalin.theme.icsplates.fragment.FragmentSearch;

import java.util.ArrayList;

public class PagingTabAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

    /**
     * Holders in insertion order; a holder's index is both its tab index and its page position.
     */
    private ArrayList<ViewHolder> mTabData;

    private Context mContext;
    private TabHost mTabHost;
    private ViewPager mViewPager;

    public PagingTabAdapter(FragmentActivity fa, ViewPager vp, TabHost th) {
        super(fa.getSupportFragmentManager());
        // Used to inflate tab indicators and, inside ViewHolder, to instantiate fragments.
        mContext = fa.getBaseContext();
        mTabHost = th;
        mViewPager = vp;
        mTabData = new ArrayList<ViewHolder>();
        // Set while mTabData is still empty, so the pager starts with zero pages and grows through
        // notifyDataSetChanged in addTab.
        mViewPager.setAdapter(this);
        mViewPager.setOnPageChangeListener(this);
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * Used to add new Tabs
     * 
     * @param clss
     *            - Fragment to be instantiated
     * @param tag
     *            - Tab Name
     * @param bundle
     *            - Optional bundle -- null if not used
     */
    public void addTab(Class<?> clss, String tag, Bundle bundle) {
        addTab(new ViewHolder(clss, tag, bundle));
    }

    /**
     * Used to add the search tab
     * 
     * @param bundle
     *            - bundle to be passed to fragment
     */
    public void addSearchTab(Bundle bundle) {
        // The drawable value -1 is non-zero, so getTabContent gives the search tab the image
        // layout instead of a text label.
        addTab(new ViewHolder(FragmentSearch.class, "Search", bundle, -1));
    }

    /**
     * Used to add tabs (internal)
     * 
     * @param holder
     *            - holder object
     */
    public void addTab(ViewHolder holder) {
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(holder.tag);
        tabSpec.setIndicator(getTabContent(holder));
        // TabHost needs content for every tab; the factory returns an empty view because the pager
        // shows the real page.
        tabSpec.setContent(new TabFactory(mContext));
        mTabHost.addTab(tabSpec);
        mTabData.add(holder);

        // Lets the pager pick up the new count so the added page can be shown.
        notifyDataSetChanged();
    }

    /**
     * Builds the tab indicator: an image layout if the holder has an image,
     * otherwise a text layout showing the tag.
     */
    private View getTabContent(ViewHolder holder) {
        View view;
        // Zero means no image; holders built with the three-argument constructor keep the default
        // 0 and get the tag as text.
        if(holder.image != 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_content_image, null, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_content_text, null, false);
            TextView text = (TextView) view.findViewById(R.id.tab_text);
            text.setText(holder.tag);
        }
        return view;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment made when the tab was added rather than building a new one.
        return mTabData.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mTabData.size();
    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab index is used as the page index, which holds only while tabs and holders are
        // added in the same order.
        mViewPager.setCurrentItem(mTabHost.getCurrentTab());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onTabChanged so swiping the pager also moves the tab selection.
        mTabHost.setCurrentTab(position);
    }

    /**
     * DO NOT TOUCH THIS!
     */
    public class ViewHolder {
        /**
         * Serves as both the tab spec id and, for text tabs, the visible label.
         */
        public final String tag;
        public final Class<?> clss;
        public final Bundle bundle;
        public Fragment fragment;
        /**
         * Any non-zero value selects the image indicator layout.
         */
        public int image = 0;

        public ViewHolder(Class<?> clss, String tag, Bundle bundle) {
            this.clss = clss;
            this.tag = tag;
            this.bundle = bundle;
            // Fragment.instantiate builds the fragment from its class name, and the bundle (null
            // when unused) becomes its arguments.
            this.fragment = Fragment.instantiate(mContext, clss.getName());
            this.fragment.setArguments(bundle);
        }

        public ViewHolder(Class<?> clss, String tag, Bundle bundle, int drawable) {
            this.clss = clss;
            this.tag = tag;
            this.bundle = bundle;
            this.image = drawable;
            this.fragment = Fragment.instantiate(mContext, clss.getName());
            this.fragment.setArguments(bundle);
        }
    }

    public class TabFactory implements TabHost.TabContentFactory {

        private final Context mContext;

        public TabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            // A blank view with zero minimum size, so the tab content takes no room.
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }

    }

}
