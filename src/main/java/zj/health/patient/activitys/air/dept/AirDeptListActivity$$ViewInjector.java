/*
 * Binds the list screen's four views to the activity fields through ButterKnife's finder, throwing
 * IllegalStateException for any id that is not found; reset clears them again.
 */
package zj.health.patient.activitys.air.dept;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AirDeptListActivity$$ViewInjector
{
  /**
   * Lookups run in order, so the first missing id stops binding. list_view and empty are cast to
   * their concrete types, while layout and img stay plain View and cannot fail a cast.
   */
  public static void inject(ButterKnife.Finder finder, final AirDeptListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'list_view' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list_view = ((StickyListHeadersListView) view);
    view = finder.findById(source, 16908292);
    if (view == null) {
      throw new IllegalStateException("Required view with id '16908292' for field 'empty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.empty = ((TextView) view);
    view = finder.findById(source, R.id.list_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427351' for field 'layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout = view;
    view = finder.findById(source, R.id.header_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427439' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = view;
  }

  /**
   * Clears exactly the four fields that inject assigned.
   */
  public static void reset(AirDeptListActivity target) {
    target.list_view = null;
    target.empty = null;
    target.layout = null;
    target.img = null;
  }
}
