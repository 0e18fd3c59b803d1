/*
 * Hosts the icon chooser, where a tab host and a view pager share one PagingTabAdapter that
 * receives six grid tabs for icon packs, a list tab for docks and a search tab. Each tab gets a
 * bundle from Util holding this app's package name and the array resource id or ids it should
 * show.
 */
package garvalin.theme.icsplates;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import garvalin.theme.icsplates.adapter.PagingTabAdapter;
import garvalin.theme.icsplates.fragment.FragmentGrid;
import garvalin.theme.icsplates.fragment.FragmentList;

public class IconChooserActivity extends FragmentActivity {

    private ViewPager mViewPager;
    private TabHost mTabHost;
    private PagingTabAdapter mPagingTabAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_tab_host);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // TabHost.setup() must run before tabs are added, because the host comes from the layout
        // and is not created by a TabActivity.
        mTabHost.setup();

        mPagingTabAdapter = new PagingTabAdapter(this, mViewPager, mTabHost);

        // Tabs are titled by number so the user can tell the icon packs apart.
        mPagingTabAdapter.addTab(FragmentGrid.class, "1", Util.getBundle(R.array.icon_pack1, this));
        mPagingTabAdapter.addTab(FragmentGrid.class, "2", Util.getBundle(R.array.icon_pack2, this));
        mPagingTabAdapter.addTab(FragmentGrid.class, "3", Util.getBundle(R.array.icon_pack3, this));
        mPagingTabAdapter.addTab(FragmentGrid.class, "4", Util.getBundle(R.array.icon_pack4, this));
        mPagingTabAdapter.addTab(FragmentGrid.class, "5", Util.getBundle(R.array.icon_pack5, this));
        mPagingTabAdapter.addTab(FragmentGrid.class, "6", Util.getBundle(R.array.icon_pack6, this));
        mPagingTabAdapter.addTab(FragmentList.class, "Docks", Util.getBundle(R.array.dock_pack, this));
        // The search bundle stores the second array under resId and the first under resIdSearch.
        // Both list the same six packs here, so the search covers the six numbered tabs but not
        // the dock pack.
        mPagingTabAdapter.addSearchTab(Util.getSearchBundle(
                new int[] {
                        R.array.icon_pack1, R.array.icon_pack2, R.array.icon_pack3, R.array.icon_pack4, R.array.icon_pack5, R.array.icon_pack6
                },
                new int[] {
                        R.array.icon_pack1, R.array.icon_pack2, R.array.icon_pack3, R.array.icon_pack4, R.array.icon_pack5, R.array.icon_pack6
                },
                this)
        );
    }
}
