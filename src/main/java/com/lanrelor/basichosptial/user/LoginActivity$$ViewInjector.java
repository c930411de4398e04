/*
 * Binds the login screen's widgets and click handlers to a LoginActivity instance, and clears them
 * again in reset. inject looks up each id in source through the finder it is given. If a required
 * view is missing it stops with an IllegalStateException; otherwise it casts the view to the
 * field's type and, where the id has a handler, attaches a listener that forwards the click to the
 * matching public method on target. reset nulls only the view fields, and the listeners stay on
 * the views. inject must run after the layout is set, or every lookup returns null and throws.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class LoginActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it and call back into it on
   * every click.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.user.LoginActivity target, Object source) {
    // One local is reused for every lookup, so each listener set right after a lookup goes on that
    // same view.
    View view;
    view = finder.findById(source, R.id.header_title);
    // A missing view aborts the whole injection, but any fields assigned before this point stay
    // set on target.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427341' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout element with this id is not a TextView.
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.user_rember_psw);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427690' for field 'rember' and method 'rember' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rember = (android.widget.CheckBox) view;
    // CheckBox toggles its checked state before running click listeners, so rember() already sees
    // the new state.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.rember();
        }
      });
    view = finder.findById(source, R.id.user_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427683' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (android.widget.EditText) view;
    view = finder.findById(source, R.id.user_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427685' for field 'pass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pass = (android.widget.EditText) view;
    view = finder.findById(source, R.id.user_auto_login);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427691' for field 'auto' and method 'auto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.auto = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Only this handler passes the clicked view along, cast back to CheckBox, to match the
          // signature of auto(CheckBox).
          target.auto((android.widget.CheckBox) p0
          );
        }
      });
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findById(source, R.id.user_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427687' for field 'code' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.code = (android.widget.EditText) view;
    view = finder.findById(source, R.id.user_code_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427686' for field 'layout_code' was not found. If this view is optional add '@Optional' annotation.");
    }
    // layout_code and layout_pass are plain View fields, so no cast is needed here.
    target.layout_code = view;
    view = finder.findById(source, R.id.user_code_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427689' for field 'codeImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.codeImg = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.user_pass_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427684' for field 'layout_pass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout_pass = view;
    // From here on, each id gets only a click handler and no field, so reset has nothing to clear
    // for them.
    view = finder.findById(source, R.id.header_left_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427339' for method 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findById(source, R.id.user_register);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427692' for method 'register' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
    view = finder.findById(source, R.id.user_password_find);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427682' for method 'pass' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.pass();
        }
      });
    view = finder.findById(source, R.id.user_code_click_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427688' for method 'changeCodeImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.changeCodeImg();
        }
      });
  }

  /**
   * Clears the ten fields that inject assigned. Any target method that dereferences them throws
   * NullPointerException until inject runs again.
   */
  public static void reset(com.lanrelor.basichosptial.user.LoginActivity target) {
    target.title = null;
    target.rember = null;
    target.name = null;
    target.pass = null;
    target.auto = null;
    target.submit = null;
    target.code = null;
    target.layout_code = null;
    target.codeImg = null;
    target.layout_pass = null;
  }
}
