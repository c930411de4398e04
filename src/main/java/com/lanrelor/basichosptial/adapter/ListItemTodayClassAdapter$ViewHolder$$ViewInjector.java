/*
 * Binds the depart and number TextViews of ListItemTodayClassAdapter.ViewHolder from a source
 * object, throwing an IllegalStateException that names the field when an id is missing. reset
 * clears both.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemTodayClassAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemTodayClassAdapter.ViewHolder target, Object source) {
    View view;
    // depart is looked up first, so a layout missing both ids reports the depart field.
    view = finder.findById(source, R.id.call_number_depart);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.call_number_depart + "' for field 'depart' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.depart = (TextView) view;
    view = finder.findById(source, R.id.call_number_text);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.call_number_text + "' for field 'number' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.number = (TextView) view;
  }

  public static void reset(ListItemTodayClassAdapter.ViewHolder target) {
    target.depart = null;
    target.number = null;
  }
}
