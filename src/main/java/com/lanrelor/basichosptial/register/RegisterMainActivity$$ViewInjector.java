/*
 * Wires RegisterMainActivity's two note buttons: register_note_submit_1 calls submit() and
 * register_note_submit_2 calls call(). Both views are required, and a missing one raises
 * IllegalStateException. No fields are bound, so reset has nothing to clear.
 */
package com.lanrelor.basichosptial.register;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class RegisterMainActivity$$ViewInjector {
  /**
   * The listeners call back into target, so submit() and call() must stay reachable from this
   * package.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterMainActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.register_note_submit_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427591' for method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.submit();
        }
      });
    view = finder.findById(source, R.id.register_note_submit_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427592' for method 'call' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.call();
        }
      });
  }

  public static void reset(RegisterMainActivity target) {
  }
}
