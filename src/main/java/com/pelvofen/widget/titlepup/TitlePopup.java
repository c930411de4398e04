/*
 * Inflates a caller-given layout as the popup content and fills a ListView inside it from mItems
 * through ItemAdapter, which inflates caller-given rows. setListresId, setItemLayoutId and
 * setItemContentId must be called before the list shows rows; entries can be added with addActions
 * before or after. show measures the content itself and picks showAsDropDown offsets from the
 * chosen direction.
 */
package com.pelvofen.widget.titlepup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Popup list of text entries shown next to an anchor view. The caller gives the content layout,
 * the id of the ListView inside it, the row layout and the id of the row's TextView. Tapping an
 * entry dismisses the popup and calls the OnItemOnClickListener.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    /** Popup above the anchor. */
    public static final int DIRECTION_TOP = 1;
    /** Popup left of the anchor. */
    public static final int DIRECTION_LEFT = 2;
    /** Popup right of the anchor. */
    public static final int DIRECTION_RIGHT = 3;
    /** Popup below the anchor. */
    public static final int DIRECTION_BOTTOM = 4;

    private final Context mContext;
    private final View mContent;
    /**
     * Backs both the list and the click handler, so a clicked position is an index into it.
     */
    private final ArrayList<ActionItem> mItems = new ArrayList<ActionItem>();
    private OnItemOnClickListener mListener;
    /**
     * Values other than the four directions are shown as DIRECTION_BOTTOM.
     */
    private int mDirection = DIRECTION_BOTTOM;
    private int mItemLayoutId;
    private int mItemContentId;
    private ListView mListView;
    private final ItemAdapter mAdapter = new ItemAdapter();

    public TitlePopup(Context context, int contentLayout) {
        super(context);
        mContext = context;
        // Inflated without a parent, so the root view's own layout params are not applied.
        mContent = LayoutInflater.from(context).inflate(contentLayout, null);
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events such as Back.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches and Back to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mListener = listener;
    }

    /**
     * One of DIRECTION_TOP, DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_BOTTOM.
     */
    public void setDirection(int direction) {
        mDirection = direction;
    }

    /**
     * Id of the ListView inside the content layout.
     */
    public void setListresId(int listViewId) {
        // Without this call no adapter is attached and no entry is shown; the id must name a
        // ListView in the content layout.
        mListView = (ListView) mContent.findViewById(listViewId);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is already dismissed when the listener is told.
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(mItems.get(position), position);
                }
            }
        });
    }

    /**
     * Row layout of the list.
     */
    public void setItemLayoutId(int layoutId) {
        mItemLayoutId = layoutId;
    }

    /**
     * Id of the TextView in the row layout that shows the entry.
     */
    public void setItemContentId(int contentId) {
        mItemContentId = contentId;
    }

    /**
     * Appends one entry per text.
     */
    public void addActions(String[] texts) {
        // Entries are only appended; repeated calls add duplicates.
        for (String text : texts) {
            mItems.add(new ActionItem(text));
        }
        // Refreshes the list if it is already attached.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the popup next to anchor, as wide as widthView.
     */
    public void show(View anchor, View widthView) {
        // widthView is 0 wide until laid out; then the popup falls back to wrapping its content.
        setWidth(widthView.getWidth() > 0 ? widthView.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is not showing yet, so its size is unknown; measuring the content gives the
        // width and height the offsets need, with an exact width when one is known.
        mContent.measure(View.MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : 0,
                getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = mContent.getMeasuredWidth();
        int popupHeight = mContent.getMeasuredHeight();
        switch (mDirection) {
            case DIRECTION_TOP:
                // showAsDropDown puts the popup's top-left at the anchor's bottom-left plus the
                // offsets; an anchor 48 px high and a popup 200 px high give -248, so the popup's
                // bottom meets the anchor's top.
                showAsDropDown(anchor, 0, -anchor.getHeight() - popupHeight);
                break;
            case DIRECTION_LEFT:
                // -anchor height lifts the popup to the anchor's top edge; -popupWidth puts its
                // right edge on the anchor's left edge.
                showAsDropDown(anchor, -popupWidth, -anchor.getHeight());
                break;
            case DIRECTION_RIGHT:
                // An x offset of the anchor width puts the popup's left edge on the anchor's right
                // edge, tops aligned.
                showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
                break;
            default:
                showAsDropDown(anchor);
                break;
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public ActionItem getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled through convertView and inflated only when none is given;
                // mItemLayoutId must be set by then.
                convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            }
            // mItemContentId must name a TextView in the row layout; it is looked up on every
            // call.
            TextView text = (TextView) convertView.findViewById(mItemContentId);
            text.setText(mItems.get(position).getText());
            return convertView;
        }
    }
}
