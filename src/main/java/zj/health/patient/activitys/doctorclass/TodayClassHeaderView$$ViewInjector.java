/*
 * Binds the title, image and content views of TodayClassHeaderView by their R.id.title, R.id.img
 * and R.id.content ids. reset clears all three fields.
 */
package zj.health.patient.activitys.doctorclass;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.SquareNetworkedCacheableImageView;

public class TodayClassHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TodayClassHeaderView target, Object source) {
    View view = null;
    view = finder.findById(source, R.id.title);
    // Injection stops at the first missing view, so the header layout must have all three ids.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427628' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
    view = finder.findById(source, R.id.img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427402' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the img view to be a SquareNetworkedCacheableImageView.
    target.img = (SquareNetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427629' for field 'content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.content = (TextView) view;
  }

  /**
   * setData dereferences these fields, so it cannot be called after reset.
   */
  public static void reset(TodayClassHeaderView target) {
    target.title = null;
    target.img = null;
    target.content = null;
  }
}
