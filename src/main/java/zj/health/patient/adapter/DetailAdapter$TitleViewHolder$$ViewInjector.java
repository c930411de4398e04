/*
 * Binds the title TextView of DetailAdapter.TitleViewHolder. inject finds detail_title_text in the
 * source through ButterKnife's Finder and stores it in title, and reset sets title back to null.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class DetailAdapter$TitleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailAdapter.TitleViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.detail_title_text);
    // The field is required, so a title layout without this view throws instead of leaving title
    // null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427733' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
  }

  public static void reset(DetailAdapter.TitleViewHolder target) {
    target.title = null;
  }
}
