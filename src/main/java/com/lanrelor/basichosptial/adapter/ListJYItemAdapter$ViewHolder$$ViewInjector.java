/*
 * Resolves the six views a ListJYItemAdapter row holder uses from a source object through a
 * ButterKnife.Finder and assigns them, and reset nulls the same six fields. The two methods must
 * be changed together whenever a field is added or removed.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ListJYItemAdapter$ViewHolder$$ViewInjector {
  /**
   * Lookups run in the order units, result, frame, status, reference, name. The first missing id
   * throws IllegalStateException, which leaves the fields before it set and the rest untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.adapter.ListJYItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, 2131427750);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427750' for field 'units' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.units = (TextView) view;

    view = finder.findById(source, 2131427747);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427747' for field 'result' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.result = (TextView) view;

    view = finder.findById(source, 2131427745);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427745' for field 'frame' was not found. If this view is optional add '@Optional' annotation.");
    }
    // frame is stored without a cast because the holder only sets its background and padding.
    target.frame = view;

    view = finder.findById(source, 2131427748);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427748' for field 'status' was not found. If this view is optional add '@Optional' annotation.");
    }
    // status must be an ImageView here, or the cast throws ClassCastException, even though
    // ListJYItem2Adapter_1 reads the same id as a TextView.
    target.status = (ImageView) view;

    view = finder.findById(source, 2131427749);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427749' for field 'reference' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.reference = (TextView) view;

    view = finder.findById(source, 2131427746);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427746' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
  }

  public static void reset(com.lanrelor.basichosptial.adapter.ListJYItemAdapter.ViewHolder target) {
    target.units = null;
    target.result = null;
    target.frame = null;
    target.status = null;
    target.reference = null;
    target.name = null;
  }
}
