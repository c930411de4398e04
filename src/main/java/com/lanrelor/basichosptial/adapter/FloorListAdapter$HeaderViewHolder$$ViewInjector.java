/*
 * Binds the text field of FloorListAdapter.HeaderViewHolder to the sticky header view and nulls it
 * on reset; getHeaderView needs that field set before it writes the floor name.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

/**
 * Binds the single text view of a row; a layout without sticky_header throws here.
 */
public class FloorListAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FloorListAdapter.HeaderViewHolder target, Object source) {
    View view;
    // source is the inflated list_item_sticky_header view; the found view is cast to TextView, so
    // a different view type under this id fails with a ClassCastException.
    view = finder.findById(source, R.id.sticky_header);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.sticky_header + "' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
  }

  /**
   * Drops the bound view.
   */
  public static void reset(FloorListAdapter.HeaderViewHolder target) {
    target.text = null;
  }
}
