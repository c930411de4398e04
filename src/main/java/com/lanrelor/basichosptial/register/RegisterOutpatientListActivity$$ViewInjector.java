/*
 * Binds RegisterOutpatientListActivity's empty text view and tree sticky-header list by id, with
 * no click wiring. Both views are required, a missing one throws IllegalStateException, and reset
 * clears both fields to null.
 */
package com.lanrelor.basichosptial.register;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RegisterOutpatientListActivity$$ViewInjector {
  /**
   * The casts assume emptyview is a TextView and list_view a StickyListHeadersListView; any other
   * widget type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, RegisterOutpatientListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.emptyview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427350' for field 'empty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.empty = (TextView) view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'tree' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tree = (StickyListHeadersListView) view;
  }

  public static void reset(RegisterOutpatientListActivity target) {
    target.empty = null;
    target.tree = null;
  }
}
