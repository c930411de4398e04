/*
 * Binds the two views that DiseaseLetterListActivity needs. It finds each by id in the source
 * through the given finder and stores it in the activity's listview and letterListView fields. If
 * either view is absent it throws an IllegalStateException. reset clears both fields again.
 */
package zj.health.patient.activitys.healthpedia.disease;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LetterListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DiseaseLetterListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.healthpedia.disease.DiseaseLetterListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listview = (StickyListHeadersListView) view;
    view = finder.findById(source, R.id.letterlistview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427352' for field 'letterListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.letterListView = (LetterListView) view;
  }

  /**
   * Sets both fields back to null so the activity no longer holds the views; inject must run again
   * before they are used.
   */
  public static void reset(zj.health.patient.activitys.healthpedia.disease.DiseaseLetterListActivity target) {
    target.listview = null;
    target.letterListView = null;
  }
}
