/*
 * Pager adapter that serves fragments from a caller-supplied list.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position, Fragment.SavedState savedState) {
        // The saved state is ignored and the stored instance is returned, so a position always
        // gets the same Fragment object.
        return fragments.get(position);
    }

    /**
     * Nothing is released here, so destroyed pages stay referenced by the list.
     */
    @Override
    public void onDestroyItem(int position, Fragment sf) {

    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Replaces the whole list and makes the pager re-query the item count and items.
     */
    public void setFragments(List<Fragment> fragments){
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
