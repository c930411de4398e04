/*
 * Binds the content TextView of DetailAdapter.ContentViewHolder. inject finds detail_content_text
 * in the source through ButterKnife's Finder and stores it in content, and reset sets content back
 * to null.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class DetailAdapter$ContentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailAdapter.ContentViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.detail_content_text);
    // The field is required, so a content layout without this view throws instead of leaving
    // content null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427732' for field 'content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.content = (TextView) view;
  }

  public static void reset(DetailAdapter.ContentViewHolder target) {
    target.content = null;
  }
}
