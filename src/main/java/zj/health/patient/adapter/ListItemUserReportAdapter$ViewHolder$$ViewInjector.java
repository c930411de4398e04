/*
 * Binds the four views of a user-report row holder. `inject` looks up `des`, `time`, `name` and
 * `header_img` in `source` through the finder and stores them in the holder's fields `des`,
 * `time`, `name` and `img`. It stops with an `IllegalStateException` naming the id and field as
 * soon as one lookup returns null. `reset` clears the same four fields.
 */
package zj.health.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemUserReportAdapter$ViewHolder$$ViewInjector {
  /**
   * The checks run in the order `des`, `time`, `name`, `header_img`, so only the first missing
   * view is reported. The casts raise `ClassCastException` if a found view is not a `TextView` or
   * `ImageView` as expected.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.adapter.ListItemUserReportAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.des);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.des + "' for field 'des' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.des = (android.widget.TextView) view;
    view = finder.findById(source, R.id.time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.time + "' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (android.widget.TextView) view;
    view = finder.findById(source, R.id.header_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.header_img + "' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = (android.widget.ImageView) view;
  }

  /**
   * This nulls all four references so the holder no longer points at the row's views; `inject`
   * must run again before `init` uses them.
   */
  public static void reset(zj.health.patient.adapter.ListItemUserReportAdapter.ViewHolder target) {
    target.des = null;
    target.time = null;
    target.name = null;
    target.img = null;
  }
}
