/*
 * Finds the lay_1 container, the nested list and the result text for a ListJYItem2Adapter row
 * holder and assigns them, and reset clears the same three fields. lay_1 is stored as a plain
 * View, so no cast is applied to it.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvofen.widget.LinearListView;

public class ListJYItem2Adapter$ViewHolder$$ViewInjector {
  /**
   * Lookups run in a fixed order, and the first missing view throws IllegalStateException, which
   * leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.adapter.ListJYItem2Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, 2131427608);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427608' for field 'lay_1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lay_1 = view;

    view = finder.findById(source, 2131427611);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427611' for field 'list_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Throws ClassCastException if the view found at this id is not a LinearListView.
    target.list_view = (LinearListView) view;

    view = finder.findById(source, 2131427609);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427609' for field 'result' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.result = (TextView) view;
  }

  public static void reset(com.lanrelor.basichosptial.adapter.ListJYItem2Adapter.ViewHolder target) {
    target.lay_1 = null;
    target.list_view = null;
    target.result = null;
  }
}
