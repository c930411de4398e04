/*
 * Binds the specimen, time and key TextViews of ListItemReportJYAdapter.ViewHolder from a source
 * object, in that order. The first id that is not found raises an IllegalStateException naming its
 * field and leaves the remaining fields untouched. reset sets all three back to null.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemReportJYAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemReportJYAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_jy_specimen);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.list_jy_specimen + "' for field 'specimen' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.specimen = (TextView) view;
    view = finder.findById(source, R.id.list_jy_time);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.list_jy_time + "' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
    view = finder.findById(source, R.id.key);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.key + "' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  /**
   * Clears all three references so the holder no longer points at the row's views.
   */
  public static void reset(ListItemReportJYAdapter.ViewHolder target) {
    target.specimen = null;
    target.time = null;
    target.key = null;
  }
}
