/*
 * Connects UserLetterDetailActivity's three TextView fields to views in its layout. For each id,
 * inject looks the view up in the given source through the ButterKnife Finder. When a view is
 * absent it throws IllegalStateException naming the field; otherwise it casts the view and assigns
 * it. reset sets the same three fields back to null. Run inject after the layout is set, because
 * the lookups search the views already in place.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

/**
 * Binds the question, answer and time views of UserLetterDetailActivity; a missing id throws.
 */
public class UserLetterDetailActivity$$ViewInjector {
  /**
   * Stops at the first missing view, so the fields before it are already assigned when the
   * exception is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final UserLetterDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.user_letter_question);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_letter_question + "' for field 'question' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.question = (TextView) view;
    view = finder.findById(source, R.id.user_letter_answer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_letter_answer + "' for field 'answer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.answer = (TextView) view;
    view = finder.findById(source, R.id.user_letter_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_letter_time + "' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
  }

  /**
   * Clears only the references held by the activity and leaves the views themselves untouched.
   */
  public static void reset(UserLetterDetailActivity target) {
    target.question = null;
    target.answer = null;
    target.time = null;
  }
}
