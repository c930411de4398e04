/*
 * Connects the views of the more screen to the activity. One text label becomes a field, and four
 * clickable views each pass their click to the matching activity method. The handlers are not
 * stored on the activity, which is why reset has only one field to clear.
 */
package zj.health.patient.activitys.more;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

/**
 * Wires the version label and four click handlers; a missing id throws during injection.
 */
public class MoreMainActivity$$ViewInjector {
  /**
   * Views are looked up one at a time in a fixed order, starting with the version label. When an
   * id is missing, the exception stops the method, so the views after it get no listener. The
   * label must be a TextView for the cast to succeed.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.more.MoreMainActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.more_version_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.more_version_name + "' for field 'version' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.version = (TextView) view;
    view = finder.findById(source, R.id.more_hospital);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.more_hospital + "' for method 'hospital' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each listener holds the final target reference, so the click calls the activity directly
    // with no lookup at click time.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
      public void onClick(
          View view) {
          target.hospital();
        }
      });
    view = finder.findById(source, R.id.more_service_role);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.more_service_role + "' for method 'service' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
      public void onClick(
          View view) {
          target.service();
        }
      });
    view = finder.findById(source, R.id.more_feedback);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.more_feedback + "' for method 'feedback' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
      public void onClick(
          View view) {
          target.feedback();
        }
      });
    view = finder.findById(source, R.id.more_update);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.more_update + "' for method 'update' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
      public void onClick(
          View view) {
          target.update();
        }
      });
  }

  /**
   * Clears only the label field; the four click listeners stay on their views after reset.
   */
  public static void reset(zj.health.patient.activitys.more.MoreMainActivity target) {
    target.version = null;
  }
}
