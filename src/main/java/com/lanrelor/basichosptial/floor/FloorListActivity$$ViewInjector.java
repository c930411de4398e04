/*
 * Binds FloorListActivity's sticky-header list and its empty-state text view, throwing
 * IllegalStateException when either id is missing from the layout. reset drops both references.
 */
package com.lanrelor.basichosptial.floor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FloorListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.floor.FloorListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The view under this id must be a StickyListHeadersListView, or the cast throws
    // ClassCastException.
    target.listview = (StickyListHeadersListView) view;
    view = finder.findById(source, R.id.emptyview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427350' for field 'empty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.empty = (TextView) view;
  }

  /**
   * reset clears only these view fields. The extras set by the extra injector stay in place.
   */
  public static void reset(com.lanrelor.basichosptial.floor.FloorListActivity target) {
    target.listview = null;
    target.empty = null;
  }
}
