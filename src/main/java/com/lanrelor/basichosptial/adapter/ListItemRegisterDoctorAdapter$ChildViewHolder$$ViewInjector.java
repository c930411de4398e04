/*
 * Binds the time, type and desc TextViews of ListItemRegisterDoctorAdapter.ChildViewHolder to
 * views found under a source object, and can unbind them again. inject looks up each id through
 * the ButterKnife Finder in turn (time, type, then desc). It stops with an IllegalStateException
 * at the first id that is missing, so fields bound before that point keep their new views.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemRegisterDoctorAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemRegisterDoctorAdapter.ChildViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.register_list_time);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.register_list_time + "' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
    view = finder.findById(source, R.id.register_list_type);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.register_list_type + "' for field 'type' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.type = (TextView) view;
    view = finder.findById(source, R.id.register_list_time_desc);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.register_list_time_desc + "' for field 'desc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.desc = (TextView) view;
  }

  /**
   * Drops the holder's references to its three views, undoing inject; calling the holder's init
   * afterwards would throw a NullPointerException until inject runs again.
   */
  public static void reset(ListItemRegisterDoctorAdapter.ChildViewHolder target) {
    target.time = null;
    target.type = null;
    target.desc = null;
  }
}
