/*
 * Wraps an inner RecyclerView adapter, placing header rows before its items and footer views after
 * them. Each header is a data entry keyed by a layout id; it is inflated through ViewHolder.create
 * and bound by the subclass's bindItemViewHolder. Footers are ready-made Views that are wrapped as
 * they are and never bound. isHeader and isFooter split the positions, and the middle range goes
 * to the inner adapter shifted by the header count. None of the add, replace or clear methods
 * notify the RecyclerView.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.loan.view.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A header's view type is this base plus the header's index, and a footer's is the footer base
     * plus its index. These types stay apart from the inner adapter's types as long as the inner
     * types do not fall in these ranges.
     */
    private static final int HEADER_VIEW_TYPE_BASE = 1000000;
    private static final int FOOTER_VIEW_TYPE_BASE = 2000000;
    /**
     * Each header is a one-entry map from its layout id to the data bound into it, stored under
     * the header's view type.
     */
    private SparseArrayCompat<SparseArrayCompat> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    protected RecyclerView.Adapter innerAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    private int getInnerCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    /**
     * Header positions run from 0 to header count - 1: with two headers, position 1 is a header
     * and position 2 is not.
     */
    public boolean isHeader(int position) {
        return getHeaderViewCount() > position;
    }

    /**
     * Everything after the headers and inner items is a footer: with 2 headers and 5 inner items,
     * footers start at position 7.
     */
    public boolean isFooter(int position) {
        return position >= getHeaderViewCount() + getInnerCount();
    }

    /**
     * The new key is the current size plus the base, so with 3 headers the next one gets type
     * 1000003. Keys stay dense and in insertion order because headers are only ever added or
     * cleared all at once.
     */
    public void addHeader(int type, Object data) {
        SparseArrayCompat<Object> view = new SparseArrayCompat<>();
        view.put(type, data);
        headerViews.put(headerViews.size() + HEADER_VIEW_TYPE_BASE, view);
    }

    /***
     * 通过type替换或者增加header
     */
    public void addHeaderOrAppend(int type, Object data) {
        // Every header whose layout id equals type gets its data replaced, and the whole list is
        // checked. Only when none match is a new header appended.
        boolean success = false;
        for (int i = 0; i < headerViews.size(); i++) {
            SparseArrayCompat<Object> item = headerViews.valueAt(i);
            if (type == item.keyAt(0)) {
                item.setValueAt(0, data);
                success = true;
            }
        }
        if (!success) {
            addHeader(type, data);
        }
    }

    /**
     * 按position放置header，数组从0开始算起
     */
    public void addHeaderItem(int position, int type, Object data) {
        // An index inside the current range replaces that header's layout id and data but keeps
        // its view type. Any index equal to or past the end appends, so asking for index 5 with 3
        // headers places the header at index 3.
        if (headerViews.size() > position) {
            SparseArrayCompat<Object> view = new SparseArrayCompat<>();
            view.put(type, data);
            headerViews.setValueAt(position, view);
        } else if (headerViews.size() == position) {
            addHeader(type, data);
        } else {
            // 越位 ：原始数组只有3个，却想往最后面加第6个
            addHeader(type, data);
        }
    }

    public void addFooter(View view) {
        // Footer types use the same size-plus-base scheme, so the first footer after a clear gets
        // type 2000000.
        footerViews.put(footerViews.size() + FOOTER_VIEW_TYPE_BASE, view);
    }

    public void clearHeaders() {
        headerViews.clear();
    }

    public void clearFooters() {
        footerViews.clear();
    }

    public void replaceFooter(View footer) {
        // Clearing first makes the new footer the only one, at type 2000000.
        clearFooters();
        addFooter(footer);
    }

    /*
    将HeaderViews放在顶部，innerAdapter放中间，FooterViews放底部
     */
    @Override
    public int getItemViewType(int position) {
        // keyAt(position) gives the header's view type because the keys are dense and ascending,
        // one per index.
        if (isHeader(position)) {
            return headerViews.keyAt(position);
        }
        if (isFooter(position)) {
            // The footer index is the position minus headers and inner items: with 2 headers and 5
            // items, position 8 is footer 1.
            return footerViews.keyAt(position - getHeaderViewCount() - getInnerCount());
        }
        // The inner adapter sees its own positions, starting at zero.
        return innerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A view type found among header keys inflates that header's layout id. A footer key wraps
        // the stored View directly. Any other type is created by the inner adapter.
        if (headerViews.get(viewType) != null) {

            return ViewHolder.create(parent.getContext(), null, parent, headerViews.get(viewType).keyAt(0), -1);
        } else if (footerViews.get(viewType) != null) {
            return new ViewHolder(parent.getContext(), footerViews.get(viewType));

        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    protected abstract void bindItemViewHolder(ViewHolder viewHolder, int position, int layoutId, Object data);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // The layout id and its data are looked up again from the header's view type and
            // passed to bindItemViewHolder with the unshifted position.
            int id = headerViews.get(getItemViewType(position)).keyAt(0);
            bindItemViewHolder((ViewHolder) holder, position, id, headerViews.get(getItemViewType(position)).get(id));
        } else if (!isFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getInnerCount() + getHeaderViewCount() + getFooterCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid, the existing span lookup is wrapped. Headers and footers take the full span
        // count, and inner rows keep their earlier span size, or 1 if there was no lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // Headers and footers each take gridLayoutManager.getSpanCount() spans.
                    return (headerViews.get(viewType) != null) ? gridLayoutManager.getSpanCount() :
                            (footerViews.get(viewType) != null) ? gridLayoutManager.getSpanCount() :
                                    (spanSizeLookup != null) ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // In a staggered grid, a header or footer is set to full span when it attaches; other
        // layout params are left as they are.
        if (isHeader(position) || isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
