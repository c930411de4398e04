/*
 * Binds the detail screen's tip text, key/value list and submit button to a
 * UserRegisterDetailActivity. It throws IllegalStateException if any of these views is missing and
 * routes submit clicks to the target's cancle method. reset nulls the same three fields.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LinearListView;

public class UserRegisterDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.user.UserRegisterDetailActivity target, Object source) {
    View view;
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
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'cancle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    // Every click calls target.cancle, which only opens a confirmation dialog; no request is sent
    // from this listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.cancle();
        }
      });
  }

  /**
   * Only the fields are cleared; the listener stays attached to the submit view.
   */
  public static void reset(com.lanrelor.basichosptial.user.UserRegisterDetailActivity target) {
    target.tag = null;
    target.list = null;
    target.submit = null;
  }
}
