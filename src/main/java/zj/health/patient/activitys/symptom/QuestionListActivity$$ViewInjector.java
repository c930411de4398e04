/*
 * Binds the activity's required pager view to its pager field, throwing IllegalStateException
 * naming the field if the id is absent from source; reset sets the field back to null.
 */
package zj.health.patient.activitys.symptom;

import android.view.View;

import butterknife.ButterKnife;

public class QuestionListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.symptom.QuestionListActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131427347);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427347' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pager = (com.pelvofen.widget.HackyViewPager) view;
  }

  public static void reset(zj.health.patient.activitys.symptom.QuestionListActivity target) {
    target.pager = null;
  }
}
