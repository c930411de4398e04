/*
 * Turns the first visible row of a TreeView into one of three pinned-header states, and gives
 * subclasses hooks for header taps and for styling the pinned header. TreeView calls
 * getHeaderState on every layout and scroll. It then binds the header through getGroupView and
 * passes it to updateHeader with its fade alpha. onHeaderClick runs before the group opens or
 * closes.
 */
package com.pelvofen.widget.treeview;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

/**
 * Expandable list adapter for a TreeView, which keeps the header of the group being scrolled
 * pinned at its top. Subclasses supply groups and children as for any expandable adapter.
 */
public abstract class BaseTreeViewAdapter extends BaseExpandableListAdapter {

    /** The pinned header is hidden (no group at the top, or its group is collapsed). */
    public static final int PINNED_HEADER_GONE = 0;
    /** The pinned header is shown in full. */
    public static final int PINNED_HEADER_VISIBLE = 1;
    /** The pinned header is being pushed up by the next group. */
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * The list this adapter feeds; getHeaderState asks it whether a group is open, so it must be
     * the view the adapter is set on.
     */
    protected final TreeView mTreeView;
    public BaseTreeViewAdapter(TreeView treeView) {
        mTreeView = treeView;
    }

    /**
     * Which state the pinned header has when the first visible row is (groupPosition,
     * childPosition); childPosition is -1 for a group row.
     */
    public int getHeaderState(int groupPosition, int childPosition) {
        // && binds tighter than ||, so the header is gone for a negative group or for the row of a
        // collapsed group; child rows and rows of open groups go on.
        if (groupPosition < 0 || childPosition < 0 && !mTreeView.isGroupExpanded(groupPosition)) {
            return PINNED_HEADER_GONE;
        }
        final int childCount = getChildrenCount(groupPosition);
        // The last child has the next group row right after it, so the header gets pushed: with 3
        // children and child 2 first, the state is PUSHED_UP. An open group with no children also
        // matches, since its row's -1 equals 0 - 1.
        if (childPosition == childCount - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    /**
     * Called when a group header (in the list or the pinned one) is tapped.
     *
     * @param headerStatus 1 when the group is being opened, 0 when it is being closed
     */
    public void onHeaderClick(int groupPosition, int headerStatus) {
    }

    /**
     * Lets the subclass style the pinned header after it has been bound to group headerPosition;
     * alpha runs from 255 (in place) down while it is pushed up.
     */
    public void updateHeader(View header, int headerPosition, int childPosition, int alpha) {
    }
}
