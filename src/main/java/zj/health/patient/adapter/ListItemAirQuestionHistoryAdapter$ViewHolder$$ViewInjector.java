/*
 * Binds the history row holder's views from a source view and clears them again. inject looks up
 * name, time, description and status views in that order and stops with an IllegalStateException
 * at the first one missing. Lookups before the missing view leave their fields set. reset nulls
 * all four fields.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemAirQuestionHistoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemAirQuestionHistoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.doctor_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427407' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
    view = finder.findById(source, R.id.doctor_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427718' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    // time is bound to the doctor_time id, which the department row layout also uses.
    target.time = (TextView) view;
    view = finder.findById(source, R.id.doctor_des);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427720' for field 'des' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.des = (TextView) view;
    view = finder.findById(source, R.id.list_status);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427719' for field 'listStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    // listStatus is kept as a plain View with no cast, because the holder only changes its
    // background.
    target.listStatus = view;
  }

  public static void reset(ListItemAirQuestionHistoryAdapter.ViewHolder target) {
    target.name = null;
    target.time = null;
    target.des = null;
    target.listStatus = null;
  }
}
