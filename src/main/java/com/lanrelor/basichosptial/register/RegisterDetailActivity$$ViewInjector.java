/*
 * Binds RegisterDetailActivity's submit, tag and list fields to their views and wires the submit
 * button to home(). Every lookup is required: a missing view stops inject with an
 * IllegalStateException before the later fields are set. reset clears all three fields back to
 * null.
 */
package com.lanrelor.basichosptial.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LinearListView;

public class RegisterDetailActivity$$ViewInjector {
  /**
   * Writes the target's fields directly, so they must stay non-private and in this package. Each
   * cast assumes the layout uses the matching widget type, otherwise a ClassCastException is
   * thrown.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'home' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.home();
        }
      });
    view = finder.findById(source, R.id.register_tip);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427583' for field 'tag' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tag = (TextView) view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'list' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list = (LinearListView) view;
  }

  public static void reset(RegisterDetailActivity target) {
    target.submit = null;
    target.tag = null;
    target.list = null;
  }
}
