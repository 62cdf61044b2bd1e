/*
 * A general ViewHolder that caches child views by id and offers setters for text, images, colours,
 * progress, ratings, tags, checked state and listeners, each returning this so calls can be
 * chained. create either inflates a layout and records its id, or reuses the holder stored in a
 * convertView's tag. Only the four-argument constructor stores that tag. Two helpers collapse or
 * restore the whole item view by changing its layout params and visibility.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * 用来缓存子View，避免findViewById操作
     */
    private SparseArray<View> views;

    private Context context;
    private View itemView;
    private int layoutId;
    private int viewType;

    /**
     * Tags the item view with this holder so that create can recover it from a convertView later.
     */
    public ViewHolder(Context context, View view, ViewGroup parent, int viewType) {
        super(view);
        this.context = context;
        this.itemView = view;
        this.viewType = viewType;
        views = new SparseArray<>();
        itemView.setTag(this);
    }

    /**
     * Leaves the tag and layoutId unset and viewType at 0; HeaderFooterAdapter uses this
     * constructor to wrap footer Views.
     */
    public ViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.itemView = view;
        views = new SparseArray<>();
    }

    public static ViewHolder create(Context context, View convertView, ViewGroup parent, int layoutId, int viewType) {

        // A null convertView inflates layoutId without attaching it to parent, since the
        // RecyclerView adds the view itself. layoutId is recorded only on this path.
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId,
                    parent, false);
            ViewHolder holder = new ViewHolder(context, itemView, parent, viewType);
            holder.layoutId = layoutId;
            return holder;
        } else {
            // Reuse expects the convertView to carry a ViewHolder tag. Only viewType is updated,
            // so layoutId keeps its earlier value.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.viewType = viewType;
            return holder;
        }
    }


    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        // The cache fills on first lookup. A failed findViewById stores null, which reads back as
        // absent, so the search repeats on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Resolves a colour resource id through the context before applying it, whereas
        // setTextColor takes the colour value itself.
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolder setAlpha(int viewId, float value) {
        // From Honeycomb on, alpha is set directly on the view. Before that, a zero-length
        // AlphaAnimation that keeps its end state gives the same look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation ends
            View view = getView(viewId);
            view.startAnimation(alpha);
        }
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hiding uses GONE, so the view also gives up its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder addLinks(int viewId) {
        TextView view = getView(viewId);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // text into links.
        Linkify.addLinks(view, Linkify.ALL);
        return this;

    }

    public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // The subpixel text flag is added to the existing paint flags rather than replacing
            // them.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set before progress so that a progress above the old max is not clamped to it.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public ViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    public ViewHolder setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Max is set before the rating, in the same order as setProgressAndMax.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public ViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // The key must be a resource id, as View.setTag(int, Object) requires.
        view.setTag(key, tag);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // The view is cast to Checkable, so the id must name a view that implements it, such as a
        // CheckBox.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * 关于事件的
     */
    public ViewHolder setOnClickListener(int viewId,
                                          View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnTouchListener(int viewId,
                                          View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId,
                                              View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Showing sets MATCH_PARENT width and WRAP_CONTENT height. Hiding keeps MATCH_PARENT width
     * with a 1-pixel height and sets GONE. When the view has no layout params, new AbsListView
     * params are created.
     */
    public void setItemVisible(boolean visible) {
        View view = getItemView();
        if (view != null) {
            if (visible) {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view.setVisibility(View.VISIBLE);
            } else {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.getLayoutParams().height = 1;
                } else {
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Differs from setItemVisible only when showing a view that already has layout params: the
     * width becomes WRAP_CONTENT instead of MATCH_PARENT. The hiding branch is identical.
     */
    public void setItemVisibleWrap(boolean visible) {
        View view = getItemView();
        if (view != null) {
            if (visible) {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view.setVisibility(View.VISIBLE);
            } else {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.getLayoutParams().height = 1;
                } else {
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                view.setVisibility(View.GONE);
            }
        }
    }

}
