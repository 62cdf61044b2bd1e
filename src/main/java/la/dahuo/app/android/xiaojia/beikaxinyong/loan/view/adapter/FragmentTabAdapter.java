/*
 * Pages a fixed array of fragments in a ViewPager, with optional titles. instantiateItem shows the
 * fragment that the base class returns. destroyItem does not detach that fragment; it only hides
 * the one at that position. Both steps commit with state loss allowed, so the fragments stay in
 * the FragmentManager the adapter holds.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private FragmentManager fragmentManager;
    Fragment[] fragments;


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return attachFragment(container, position);
    }


    public FragmentTabAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    public FragmentTabAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a titles array every page title is empty; with one, the array must be at least
        // as long as fragments.
        if (titles == null) {
            return "";
        }
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    public Fragment attachFragment(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // commitAllowingStateLoss lets this run even after the host's state has been saved, where
        // commit() would throw.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments[position];
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
}
