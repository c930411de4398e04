/*
 * Lays out every row an adapter produces as a direct child of a LinearLayout, with no recycling
 * and no scrolling of its own. setAdapter moves the single DataSetObserver from the old adapter to
 * the new one. Any reported change, a new adapter or a new click listener goes through populate,
 * which drops all children and asks the adapter for every row again. Click handlers exist only
 * while a listener is set, so setting the listener after the adapter still wires up the rows
 * because it repopulates.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * LinearLayout that shows every row of a ListAdapter as a child, for short lists inside a
 * ScrollView. Vertical unless the layout sets an orientation. Rows are rebuilt whenever the adapter
 * reports a change.
 */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    private ListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    /**
     * One shared observer instance, so the unregister call in setAdapter removes exactly the one
     * registered; change and invalidation both rebuild all rows.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public LinearListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forces vertical only when the XML gives no android orientation attribute, because
        // LinearLayout otherwise lays out horizontally.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter from rebuilding this view after it has been
        // replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        populate();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Rebuilding is what applies or removes click handlers, since they are set on the row
        // views only inside populate.
        populate();
    }

    private void populate() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // The convert view is always null, so every call builds a fresh row and each change
            // costs a full rebuild.
            View child = mAdapter.getView(i, null, this);
            // Disabled rows get no handler at all, so they raise no item click.
            if (mOnItemClickListener != null && mAdapter.isEnabled(i)) {
                final int position = i;
                // position is captured per row, while the id is read from the adapter at click
                // time and so reflects its current data for that index.
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(LinearListView.this, v, position,
                                mAdapter.getItemId(position));
                    }
                });
            }
            addView(child);
        }
    }
}
