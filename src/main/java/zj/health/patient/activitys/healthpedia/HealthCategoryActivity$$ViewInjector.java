/*
 * Binds the list view of HealthCategoryActivity by looking up R.id.list_view through the
 * ButterKnife finder, and sets it back to null on reset.
 */
package zj.health.patient.activitys.healthpedia;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class HealthCategoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.healthpedia.HealthCategoryActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    // A missing view stops injection with an IllegalStateException instead of leaving listview
    // null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131427348" + "' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listview = (ListView) view;
  }

  public static void reset(zj.health.patient.activitys.healthpedia.HealthCategoryActivity target) {
    target.listview = null;
  }
}
