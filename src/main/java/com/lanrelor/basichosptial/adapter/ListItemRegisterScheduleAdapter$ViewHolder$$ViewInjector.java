/*
 * Binds the four TextViews of ListItemRegisterScheduleAdapter.ViewHolder (number, name, type and
 * dept) to views found under a source object, in that order. A lookup that returns null stops the
 * binding with an IllegalStateException naming the missing field, so earlier fields stay bound and
 * later ones keep whatever they held.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemRegisterScheduleAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id is checked before the cast, so a missing view is reported by its field name instead of
   * failing later in init with a NullPointerException.
   */
  public static void inject(ButterKnife.Finder finder, final ListItemRegisterScheduleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.register_schedule_number);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.register_schedule_number + "' for field 'number' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.number = (TextView) view;
    view = finder.findById(source, R.id.register_schedule_doctor_name);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.register_schedule_doctor_name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
    view = finder.findById(source, R.id.register_schedule_type);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.register_schedule_type + "' for field 'type' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.type = (TextView) view;
    view = finder.findById(source, R.id.register_schedule_dept);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.register_schedule_dept + "' for field 'dept' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dept = (TextView) view;
  }

  /**
   * Nulls all four references, undoing inject; the holder's init would fail until it is bound
   * again.
   */
  public static void reset(ListItemRegisterScheduleAdapter.ViewHolder target) {
    target.number = null;
    target.name = null;
    target.type = null;
    target.dept = null;
  }
}
