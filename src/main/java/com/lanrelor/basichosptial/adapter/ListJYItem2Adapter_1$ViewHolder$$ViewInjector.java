/*
 * Binds the name, result and status text views of a ListJYItem2Adapter_1 row holder from the
 * source view, and reset clears them. All three are cast to TextView.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ListJYItem2Adapter_1$ViewHolder$$ViewInjector {
  /**
   * A missing view aborts with IllegalStateException. The ids 2131427746 to 2131427748 also appear
   * in the ListJYItemAdapter injector, but each lookup searches only the source passed in, so the
   * lookups stay within that one row.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.adapter.ListJYItem2Adapter_1.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, 2131427747);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427747' for field 'result' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.result = (TextView) view;

    view = finder.findById(source, 2131427748);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427748' for field 'status' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.status = (TextView) view;

    view = finder.findById(source, 2131427746);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427746' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
  }

  public static void reset(com.lanrelor.basichosptial.adapter.ListJYItem2Adapter_1.ViewHolder target) {
    target.result = null;
    target.status = null;
    target.name = null;
  }
}
