/*
 * Base for list adapters with several row layouts, chosen by each item's getType from
 * MultiTypeViewTypeListener. getView builds a row only when the list view has none to reuse. It
 * takes the layout from getChildLayoutId and the holder from createViewHolder, and stores the
 * holder in the row's tag. It then binds every row through init.
 */
package zj.health.patient.adapter.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter with several row layouts: the view type of a row (by default its item's type)
 * picks the layout from getChildLayoutId() and the holder from createViewHolder(); the holder is
 * kept in the row's tag and binds the row's item.
 *
 * @param <T> item type
 */
public abstract class MultiTypeFactoryAdapter<T extends MultiTypeViewTypeListener> extends BaseAdapter {

    private final List<T> items;

    private final LayoutInflater inflater;

    /**
     * Adapter over the given list; the list is used as it is, not copied.
     */
    public MultiTypeFactoryAdapter(Context context, List<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay between 0 and getViewTypeCount() - 1. The inherited count is 1, so a subclass
        // with several layouts must override it, or a row of one layout gets reused for an item of
        // another.
        return getItem(position).getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultiTypeViewHolderFactory<T> holder;
        if (convertView == null) {
            int type = getItemViewType(position);
            convertView = inflater.inflate(getChildLayoutId(type), parent, false);
            holder = createViewHolder(convertView, type);
            convertView.setTag(holder);
        } else {
            // The tag was set when this row was inflated, so the cast holds for every row this
            // adapter built.
            holder = (MultiTypeViewHolderFactory<T>) convertView.getTag();
        }
        holder.init(getItem(position), position, this);
        return convertView;
    }

    /**
     * Layout of a row of the given view type.
     */
    protected abstract int getChildLayoutId(int type);

    /**
     * Holder for a newly inflated row of the given view type.
     */
    protected abstract MultiTypeViewHolderFactory<T> createViewHolder(View view, int type);

    /**
     * Binds one row to its item.
     */
    public interface MultiTypeViewHolderFactory<T> {
        void init(T item, int position, MultiTypeFactoryAdapter<?> adapter);
    }
}
