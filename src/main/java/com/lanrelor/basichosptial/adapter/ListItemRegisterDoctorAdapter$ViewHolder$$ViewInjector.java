/*
 * Binds the value and key TextViews of ListItemRegisterDoctorAdapter.ViewHolder from a source
 * object, throwing an IllegalStateException that names the field when either id is absent; reset
 * clears both references.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemRegisterDoctorAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemRegisterDoctorAdapter.ViewHolder target, Object source) {
    View view;
    // value is looked up before key, so a layout lacking both ids reports the value field in its
    // error.
    view = finder.findById(source, R.id.value);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.value + "' for field 'value' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.value = (TextView) view;
    view = finder.findById(source, R.id.key);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.key + "' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  public static void reset(ListItemRegisterDoctorAdapter.ViewHolder target) {
    target.value = null;
    target.key = null;
  }
}
