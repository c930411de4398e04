/*
 * Binds ReportMainActivity's two view fields through ButterKnife's Finder, and reset clears them
 * again. inject must run once a view holding both ids exists, and reset undoes only the field
 * assignments.
 */
package com.lanrelor.basichosptial.report;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ReportMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.report.ReportMainActivity target, Object source) {
    View view;
    view = finder.findById(source, android.R.id.empty);
    // A missing view is fatal. The message names the id and the field, and a view tree without
    // android.R.id.empty stops injection before list_view is looked up.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + android.R.id.empty + "' for field 'empty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.empty = (TextView) view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.list_view + "' for field 'list_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list_view = (StickyListHeadersListView) view;
  }

  public static void reset(com.lanrelor.basichosptial.report.ReportMainActivity target) {
    target.empty = null;
    target.list_view = null;
  }
}
