/*
 * Supplies a list view with rows that share one layout, drawn from an array of items. The subclass
 * names the row's children and fills them; this class handles inflating rows, reusing recycled
 * ones and storing the items. getView points childViews at the current row just before it calls
 * update, so imageView, textView and setText refer to the right row only inside update. setItems
 * swaps in a new array and tells the list to redraw.
 */
package zj.health.patient.activitys.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collection;

/**
 * Adapter with one row layout: the children named by getChildViewIds() are looked up once per row
 * and kept in the row's tag; update() fills them by their index in that array.
 *
 * @param <T> item type
 */
public abstract class SingleTypeAdapter<T> extends BaseAdapter {

    /**
     * One shared zero-length array, so items is never null and an empty adapter reports a count of
     * 0.
     */
    private static final Object[] EMPTY = new Object[0];

    private final LayoutInflater inflater;

    private final int layout;

    /**
     * getChildViewIds is called from this constructor, before the subclass constructor body and
     * field initialisers have run, so it must not depend on subclass fields.
     */
    private final int[] childIds;

    private Object[] items;

    /**
     * Children of the row being updated.
     */
    private View[] childViews;

    public SingleTypeAdapter(Activity activity, int layoutResourceId) {
        this.inflater = activity.getLayoutInflater();
        this.layout = layoutResourceId;
        this.childIds = getChildViewIds();
        this.items = EMPTY;
    }

    /**
     * Replaces the items with a copy of the given collection (null clears them).
     *
     * @param items
     * @return this adapter
     */
    public SingleTypeAdapter<T> setItems(Collection<?> items) {
        // An empty collection is treated like null and maps to EMPTY.
        if (items != null && !items.isEmpty()) {
            // toArray takes a snapshot, so later changes to the caller's collection do not show
            // until setItems is called again.
            this.items = items.toArray();
        } else {
            this.items = EMPTY;
        }
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        // setItems accepts any Collection<?>, so an element of the wrong type is not caught here;
        // it fails with ClassCastException wherever it is used as T.
        return (T) items[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id names a different item after setItems replaces the
        // array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Children are looked up only for a freshly inflated row; a recycled row reuses the array
        // in its tag, which works because every row comes from the same layout.
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
            View[] children = new View[childIds.length];
            for (int i = 0; i < childIds.length; i++) {
                // findViewById returns null for an id the layout lacks, and that null then reaches
                // update through childViews.
                children[i] = convertView.findViewById(childIds[i]);
            }
            convertView.setTag(children);
        }
        // childViews is overwritten on every getView, so it always refers to the row being filled
        // right now.
        childViews = (View[]) convertView.getTag();
        update(position, getItem(position));
        return convertView;
    }

    /**
     * Ids of the row's children, in the order update() addresses them.
     */
    protected abstract int[] getChildViewIds();

    /**
     * Fills the current row's children from the item.
     */
    protected abstract void update(int position, T item);

    /**
     * Child at the given index of getChildViewIds(), as an image view.
     */
    protected ImageView imageView(int childIndex) {
        // Throws ClassCastException if that child is not an ImageView, and
        // ArrayIndexOutOfBoundsException for an index outside getChildViewIds.
        return (ImageView) childViews[childIndex];
    }

    /**
     * Child at the given index of getChildViewIds(), as a text view.
     */
    protected TextView textView(int childIndex) {
        // Throws ClassCastException if that child is not a TextView.
        return (TextView) childViews[childIndex];
    }

    /**
     * Sets the text of the child at the given index.
     *
     * @return the text view
     */
    protected TextView setText(int childIndex, CharSequence text) {
        TextView view = textView(childIndex);
        view.setText(text);
        return view;
    }
}
