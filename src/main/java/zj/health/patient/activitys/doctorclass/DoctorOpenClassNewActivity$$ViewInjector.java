/*
 * Binds the staggered grid and empty-text views of DoctorOpenClassNewActivity by their
 * R.id.list_view and R.id.emptyview ids. reset sets both fields back to null.
 */
package zj.health.patient.activitys.doctorclass;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.StaggeredGridView;

public class DoctorOpenClassNewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DoctorOpenClassNewActivity target, Object source) {
    View view = null;
    view = finder.findById(source, R.id.list_view);
    // The first missing view aborts injection, so the layout must define both ids.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'list_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the view with this id to be a StaggeredGridView.
    target.list_view = (StaggeredGridView) view;
    view = finder.findById(source, R.id.emptyview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427350' for field 'list_empty_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list_empty_view = (TextView) view;
  }

  /**
   * The activity's list code cannot run again until inject repopulates these fields.
   */
  public static void reset(DoctorOpenClassNewActivity target) {
    target.list_view = null;
    target.list_empty_view = null;
  }
}
