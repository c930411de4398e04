/*
 * Base for list adapters with one row layout that wrap a list shared with the caller and recycle
 * rows through holders. getView inflates a row only when the list view offers none to reuse, and
 * it always calls init afterwards, so a holder must set every view it owns. The add methods change
 * the shared list and then notify, and the list view then asks for its rows again.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Single-layout list adapter: each row is inflated from getLayoutResourceId() once, gets a holder
 * from createFactory() kept in its tag, and the holder binds the row's item.
 *
 * @param <T> item type
 */
public abstract class FactoryAdapter<T> extends BaseAdapter {

    /**
     * Shared with the caller, so changes made to it directly show only after notifyDataSetChanged
     * is called.
     */
    protected List<T> items;

    protected LayoutInflater inflater;

    /**
     * Adapter over an empty list.
     */
    public FactoryAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * Adapter over the given list; the list is used as it is, not copied.
     */
    public FactoryAdapter(Context context, List<T> items) {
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
        // Ids are just positions, so they shift whenever items are inserted or removed ahead of a
        // row.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderFactory<T> holder;
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutResourceId(), parent, false);
            holder = createFactory(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row always carries the holder set when it was inflated, because this
            // adapter tags every row it creates.
            holder = (ViewHolderFactory<T>) convertView.getTag();
        }
        holder.init(getItem(position), position, this);
        return convertView;
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(T[] items) {
        // A null array adds nothing, but the adapter still notifies.
        if (items != null) {
            for (T item : items) {
                this.items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Layout of one row.
     */
    protected abstract int getLayoutResourceId();

    /**
     * Holder for a newly inflated row.
     */
    protected abstract ViewHolderFactory<T> createFactory(View view);

    /**
     * Binds one row to its item.
     */
    public interface ViewHolderFactory<T> {
        void init(T item, int position, FactoryAdapter<T> adapter);
    }

    /**
     * Holder that only needs the item: the three-argument init forwards to init(item).
     */
    public static abstract class ViewHolderFactoryAdapter<T> implements ViewHolderFactory<T> {

        @Override
        public void init(T item, int position, FactoryAdapter<T> adapter) {
            init(item);
        }

        /**
         * Empty by default, so a holder that overrides nothing leaves the row as it was inflated.
         */
        public void init(T item) {
        }
    }

    /**
     * Item shown by a single-text row.
     */
    public interface AdapterSingleKeyListener {
        String getKey();
    }
}
