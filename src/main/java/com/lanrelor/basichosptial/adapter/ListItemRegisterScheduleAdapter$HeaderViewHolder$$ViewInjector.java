/*
 * Binds the single text field of ListItemRegisterScheduleAdapter.HeaderViewHolder to the
 * sticky_header view under the given source, throwing an IllegalStateException if that id is
 * absent. reset nulls the field again.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemRegisterScheduleAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemRegisterScheduleAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.sticky_header);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.sticky_header + "' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
  }

  public static void reset(ListItemRegisterScheduleAdapter.HeaderViewHolder target) {
    target.text = null;
  }
}
