/*
 * Binds the grid view of the two-per-row doctor class holder. inject finds the gridView view in
 * the source and throws IllegalStateException if it is absent, and reset clears the field.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemAskOnlineQuestionListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemAskOnlineQuestionListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.gridView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427736' for field 'gridView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The view at this id must be a GridView, or the cast throws ClassCastException.
    target.gridView = (GridView) view;
  }

  public static void reset(ListItemAskOnlineQuestionListAdapter.ViewHolder target) {
    target.gridView = null;
  }
}
