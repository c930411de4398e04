/*
 * Binds the feedback screen's two text fields and its submit button to the activity's fields, and
 * sends submit clicks to the activity's feedback method. inject must run after the layout is set,
 * because every lookup searches the given source. reset clears the three fields again.
 */
package zj.health.patient.activitys.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class FeedBackActivity$$ViewInjector {
  /**
   * Looks up each id in turn and reuses one local view variable. The first missing view aborts
   * with IllegalStateException and leaves the later fields unset. The casts assume the layout uses
   * an EditText for both text ids and a Button for the submit id.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.more.FeedBackActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.feedback_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.feedback_content + "' for field 'feedback_content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.feedback_content = (EditText) view;
    view = finder.findById(source, R.id.feedback_userinfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.feedback_userinfo + "' for field 'feedback_userinfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.feedback_userinfo = (EditText) view;
    view = finder.findById(source, R.id.feedback_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.feedback_submit + "' for field 'feedback_submit' and method 'feedback' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.feedback_submit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
      public void onClick(
          View view) {
          target.feedback();
        }
      });
  }

  public static void reset(zj.health.patient.activitys.more.FeedBackActivity target) {
    // Only the three fields are cleared; the click listener stays attached to the submit button
    // after reset.
    target.feedback_content = null;
    target.feedback_userinfo = null;
    target.feedback_submit = null;
  }
}
