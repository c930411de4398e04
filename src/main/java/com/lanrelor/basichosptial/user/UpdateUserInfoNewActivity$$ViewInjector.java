/*
 * Binds UpdateUserInfoNewActivity's nickname field and submit button and wires submit's clicks to
 * feedback; reset clears both references. A missing id throws IllegalStateException naming the
 * field, and for submit also the method.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class UpdateUserInfoNewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UpdateUserInfoNewActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.user_update_nick);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_update_nick + "' for field 'nick_edit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nick_edit = (EditText) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.submit + "' for field 'submit' and method 'feedback' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    // Each click calls feedback() on the bound instance, which sends whatever nickname is in the
    // field at that moment.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.feedback();
        }
      }
    );
  }

  public static void reset(UpdateUserInfoNewActivity target) {
    target.nick_edit = null;
    target.submit = null;
  }
}
