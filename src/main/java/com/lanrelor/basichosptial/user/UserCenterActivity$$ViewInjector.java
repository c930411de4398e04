/*
 * Wires UserCenterActivity's views. For each id it looks the view up through the given Finder and
 * throws IllegalStateException if the view is absent. Where the activity has a matching field, it
 * stores the view there. It then attaches a click listener that calls back into the activity.
 * reset clears the three stored fields and leaves the listeners on the views.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class UserCenterActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout must already be set on the source. The first missing
   * id throws, and the views after it stay unbound. Each listener captures the final target and
   * calls into that instance.
   */
  public static void inject(ButterKnife.Finder finder, final UserCenterActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.user_center_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427657' for field 'name' and method 'info' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast expects this id to be a TextView in the layout; any other widget type fails with
    // ClassCastException.
    target.name = (TextView) view;
    // Tapping the name runs the same info() handler as the change-user-info entry further down.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.info();
      }
    });
    view = finder.findById(source, R.id.user_center_login);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427656' for field 'login' and method 'login' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.login = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.login();
      }
    });
    // The logout button is found under the shared submit id rather than an id of its own.
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'logout' and method 'logout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.logout = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.logout();
      }
    });
    // From here on the views are only click targets. No field keeps them, so reset has nothing of
    // theirs to clear.
    view = finder.findById(source, R.id.user_book_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427660' for method 'bookHistory' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.bookHistory();
      }
    });
    view = finder.findById(source, R.id.user_change_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427659' for method 'updatePass' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.updatePass();
      }
    });
    view = finder.findById(source, R.id.user_change_user_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427658' for method 'info' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.info();
      }
    });
    view = finder.findById(source, R.id.user_register_note);
    if (view == null) {
      // Unlike the messages above, this one builds the id into the text at run time from R.id.
      throw new IllegalStateException("Required view with id '" + R.id.user_register_note + "' for method 'registerNote' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.registerNote();
      }
    });
    view = finder.findById(source, R.id.user_report_jc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_report_jc + "' for method 'report' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Both report entries pass the clicked view itself, which is how report tells the two report
    // lists apart.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.report(p0);
      }
    });
    view = finder.findById(source, R.id.user_report_jy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_report_jy + "' for method 'report' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.report(p0);
      }
    });
  }

  /**
   * Nulls only the three field references; the listeners set in inject stay on the views.
   */
  public static void reset(UserCenterActivity target) {
    target.name = null;
    target.login = null;
    target.logout = null;
  }
}
