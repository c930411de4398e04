/*
 * Wires the header's small right button to SymptomCheckActivity.right and fails with
 * IllegalStateException if that view is missing; no field is bound, so reset has nothing to clear.
 */
package zj.health.patient.activitys.symptom;

import android.view.View;

import butterknife.ButterKnife;

public class SymptomCheckActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.symptom.SymptomCheckActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131427342);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427342' for method 'right' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked view is cast to ImageButton, so binding this id to any other view type
          // would throw ClassCastException on click.
          target.right((android.widget.ImageButton) p0);
        }
      });
  }

  public static void reset(zj.health.patient.activitys.symptom.SymptomCheckActivity target) {
  }
}
