/*
 * Binds RegisterNoteActivity's open and more fields and wires three click targets: the open image
 * to open(), register_note_submit_2 to call() and register_note_submit_1 to submit(). Each of the
 * four lookups is required, and a missing view throws IllegalStateException, leaving the later
 * fields unset. reset nulls only the two bound fields, since the two submit views carry listeners
 * alone.
 */
package com.lanrelor.basichosptial.register;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class RegisterNoteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterNoteActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.register_note_open);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427589' for field 'open' and method 'open' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.open = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.open();
        }
      });
    view = finder.findById(source, R.id.register_note_more);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427590' for field 'more' was not found. If this view is optional add '@Optional' annotation.");
    }
    // more is kept as a plain View with no cast, so any widget type works for register_note_more.
    target.more = view;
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
  }

  public static void reset(RegisterNoteActivity target) {
    target.open = null;
    target.more = null;
  }
}
