/*
 * Binds the activity's sticky-header list field to the list_view view found in the given source,
 * and clears that field again on reset.
 */
package com.lanrelor.basichosptial.floor;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HospitalFloorMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalFloorMainActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    // A missing view fails at once with an exception rather than leaving the field null for later
    // use.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'list_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list_view = (StickyListHeadersListView) view;
  }

  public static void reset(HospitalFloorMainActivity target) {
    target.list_view = null;
  }
}
