/*
 * Binds the change-password screen's three password fields and its submit button to an
 * UpdatePassActivity, and connects submit's click to its submit method. A missing id throws
 * IllegalStateException and skips the lookups after it. reset nulls the same four fields, but the
 * click listener stays on the button.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class UpdatePassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.user.UpdatePassActivity target, Object source) {
    View view;
    // Lookups run in this order, so if one fails, the fields bound before it are already set on
    // target.
    view = finder.findById(source, R.id.user_old_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427677' for field 'oldPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.oldPass = (android.widget.EditText) view;
    view = finder.findById(source, R.id.user_config_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427679' for field 'configPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.configPass = (android.widget.EditText) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The button is cast to Button, so a different widget type under this id throws
    // ClassCastException.
    target.submit = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findById(source, R.id.user_new_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427678' for field 'newPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newPass = (android.widget.EditText) view;
  }

  public static void reset(com.lanrelor.basichosptial.user.UpdatePassActivity target) {
    target.oldPass = null;
    target.configPass = null;
    target.submit = null;
    target.newPass = null;
  }
}
