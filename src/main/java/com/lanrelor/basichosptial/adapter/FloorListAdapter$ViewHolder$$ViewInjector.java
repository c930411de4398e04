/*
 * Binds the key field of FloorListAdapter.ViewHolder to the row's single text view and clears it
 * on reset; init writes the department name into that field.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

/**
 * Binds the single text view of a row; a layout without list_item_single_key_text throws here.
 */
public class FloorListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FloorListAdapter.ViewHolder target, Object source) {
    View view;
    // The id is looked up in the list_item_singel_key row view, and the result is cast unchecked
    // to TextView.
    view = finder.findById(source, R.id.list_item_single_key_text);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.list_item_single_key_text + "' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  /**
   * Drops the bound view.
   */
  public static void reset(FloorListAdapter.ViewHolder target) {
    target.key = null;
  }
}
