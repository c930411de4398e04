/*
 * Finds the submit view in source, throws IllegalStateException if it is absent, and attaches a
 * listener that calls target.submit(). No field is assigned, so reset has nothing to clear.
 */
package zj.health.patient.activitys.air.dept;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class AirDeptRobResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AirDeptRobResultActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.submit();
        }
      });
  }

  public static void reset(AirDeptRobResultActivity target) {
  }
}
