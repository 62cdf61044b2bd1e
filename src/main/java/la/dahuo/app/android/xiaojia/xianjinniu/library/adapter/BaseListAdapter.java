/*
 * Base adapter for list views that holds a typed item list and rebuilds rows through a
 * LayoutInflater created from the context. Every mutator edits the list it holds, then calls
 * notifyDataSetChanged so the view redraws. A null list is treated as empty: getCount returns 0,
 * and the first insert or addAll creates a new ArrayList. Subclasses supply getView.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, so later insert, addAll and removeAt calls change that same
     * list object.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addFirst(T object) {
        insert(0, object);
    }

    /**
     * Out-of-range indexes are ignored. With 3 items, index 3 appends and index 4 does nothing.
     * When data is null, getCount is 0, so only index 0 passes and creates the list.
     */
    public void insert(int index, T object) {
        if (index < 0 || index > getCount()) {
            return;
        }
        if (data == null) {
            data = new ArrayList<T>();
        }
        data.add(index, object);
        notifyDataSetChanged();
    }

    public void addLast(T object) {
        // Passing getCount() makes this append, including on a null list, where it becomes
        // insert(0).
        insert(getCount(), object);
    }

    public void addAll(List<T> objects) {
        if (data == null) {
            data = new ArrayList<T>();
        }
        data.addAll(objects);
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        if (data != null && index >= 0 && index < data.size()) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id shifts after addFirst or removeAt.
        return position;
    }
}
