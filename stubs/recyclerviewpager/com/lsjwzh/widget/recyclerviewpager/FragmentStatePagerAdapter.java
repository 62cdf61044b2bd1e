// Stand-in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager): a RecyclerView adapter whose
// pages are fragments. A page's fragment is put into its container when the page comes on screen,
// and removed (its state kept for the next getItem) when it leaves.
package com.lsjwzh.widget.recyclerviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class FragmentStatePagerAdapter
        extends RecyclerView.Adapter<FragmentStatePagerAdapter.FragmentViewHolder> {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment.SavedState> states = new SparseArray<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position, Fragment.SavedState savedState);

    public abstract void onDestroyItem(int position, Fragment fragment);

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(ViewCompat.generateViewId());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
    }

    @Override
    public void onViewAttachedToWindow(FragmentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        Fragment fragment = getItem(position, states.get(position));
        fragmentManager.beginTransaction().replace(holder.itemView.getId(), fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onViewDetachedFromWindow(FragmentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Fragment fragment = fragmentManager.findFragmentById(holder.itemView.getId());
        if (fragment != null) {
            int position = holder.getAdapterPosition();
            states.put(position, fragmentManager.saveFragmentInstanceState(fragment));
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            onDestroyItem(position, fragment);
        }
    }

    public static class FragmentViewHolder extends RecyclerView.ViewHolder {
        public FragmentViewHolder(FrameLayout container) {
            super(container);
        }
    }
}
