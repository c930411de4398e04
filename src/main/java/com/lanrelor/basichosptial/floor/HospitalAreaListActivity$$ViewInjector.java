/*
 * Binds the activity's single ListView by id, throwing IllegalStateException when the layout lacks
 * it. reset clears that reference.
 */
package com.lanrelor.basichosptial.floor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class HospitalAreaListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.floor.HospitalAreaListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'list_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The found view must be a ListView, or this cast fails.
    target.list_view = (ListView) view;
  }

  public static void reset(com.lanrelor.basichosptial.floor.HospitalAreaListActivity target) {
    target.list_view = null;
  }
}
