/*
 * Looks up the three views a ListItemUserLetterAdapter row holder needs and stores them on the
 * holder, and reset clears the same three fields. The two methods cover identical fields, so a
 * field added to one must be added to the other.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ListItemUserLetterAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup searches only the given source. A null result throws IllegalStateException, which
   * leaves the fields found before it set and the later ones untouched. A view of the wrong type
   * fails its cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.adapter.ListItemUserLetterAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, 2131427360);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427360' for field 'value' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.value = (TextView) view;

    view = finder.findById(source, 2131427359);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427359' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;

    view = finder.findById(source, 2131427751);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427751' for field 'read' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.read = (ImageView) view;
  }

  public static void reset(com.lanrelor.basichosptial.adapter.ListItemUserLetterAdapter.ViewHolder target) {
    target.value = null;
    target.key = null;
    target.read = null;
  }
}
