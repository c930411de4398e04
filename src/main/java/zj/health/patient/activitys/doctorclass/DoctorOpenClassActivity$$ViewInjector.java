/*
 * Binds the list and empty-text views of DoctorOpenClassActivity, found in source by the platform
 * ids android.R.id.list and android.R.id.empty. reset clears both fields again.
 */
package zj.health.patient.activitys.doctorclass;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DoctorOpenClassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DoctorOpenClassActivity target, Object source) {
    View view = null;
    view = finder.findById(source, android.R.id.list);
    // Injection stops at the first missing view, so the layout must hold both ids.
    if (view == null) {
      throw new IllegalStateException("Required view with id '16908298' for field 'list_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast fails if the view with this id is not a ListView.
    target.list_view = (ListView) view;
    view = finder.findById(source, android.R.id.empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '16908292' for field 'list_empty_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list_empty_view = (TextView) view;
  }

  /**
   * After reset both fields are null, so no list code may run until inject is called again.
   */
  public static void reset(DoctorOpenClassActivity target) {
    target.list_view = null;
    target.list_empty_view = null;
  }
}
