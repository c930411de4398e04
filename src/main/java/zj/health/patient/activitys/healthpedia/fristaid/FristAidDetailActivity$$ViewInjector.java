/*
 * Finds the WebView with id frist_aid_detail_body in the source through the finder and stores it
 * in the activity's body field. It throws IllegalStateException when the view is absent, and reset
 * sets body back to null.
 */
package zj.health.patient.activitys.healthpedia.fristaid;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class FristAidDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.healthpedia.fristaid.FristAidDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.frist_aid_detail_body);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427479' for field 'body' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.body = (WebView) view;
  }

  public static void reset(zj.health.patient.activitys.healthpedia.fristaid.FristAidDetailActivity target) {
    target.body = null;
  }
}
