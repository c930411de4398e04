/*
 * Binds each view of the booking-confirmation screen to its field on RegisterSubmitActivity, wires
 * four click handlers, and offers reset to drop those field references. inject looks up every view
 * by numeric id through the given finder against source, in a fixed sequence. It throws
 * IllegalStateException on the first id that resolves to null, so a missing view leaves every
 * later field unassigned. inject must run before the activity reads any bound field. reset clears
 * the fields but leaves the click listeners attached to the views.
 */
package com.lanrelor.basichosptial.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterSubmitActivity$$ViewInjector {
  /**
   * Looks up each required view, casts it to its field's declared type and assigns it to target. A
   * view of the wrong type fails with ClassCastException at the cast. target is final so the
   * anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterSubmitActivity target, Object source) {
    // Reused for every lookup. Each listener is attached to the view held at that moment, before
    // the variable is overwritten by the next lookup.
    View view;
    view = finder.findById(source, 2131427600);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427600' for field 'feman' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.feman = (RadioButton) view;
    view = finder.findById(source, 2131427365);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427365' for field 'address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address = (EditText) view;
    view = finder.findById(source, 2131427355);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    // Clicks on the submit button call target.submit(), which checks the ID card and phone before
    // sending anything.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findById(source, 2131427598);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427598' for field 'registerAdmit', field 'times', and method 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The same view fills two fields, registerAdmit and times, so both refer to one widget. The
    // Button cast requires that view to be a Button or a subclass of it.
    target.registerAdmit = (TextView) view;
    target.times = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Unlike the other handlers, this one passes the clicked view on, because time() anchors
          // the popup to it.
          target.time(p0);
        }
      });
    view = finder.findById(source, 2131427593);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427593' for field 'registerDepart' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerDepart = (TextView) view;
    view = finder.findById(source, 2131427597);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427597' for field 'registerTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerTime = (TextView) view;
    view = finder.findById(source, 2131427367);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427367' for field 'vfButton' and method 'valid' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vfButton = (Button) view;
    // The verification-code button calls target.valid(), which checks the phone number and starts
    // the countdown.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.valid();
        }
      });
    view = finder.findById(source, 2131427594);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427594' for field 'registerName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerName = (TextView) view;
    view = finder.findById(source, 2131427595);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427595' for field 'registerType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerType = (TextView) view;
    view = finder.findById(source, 2131427596);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427596' for field 'registerPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerPrice = (TextView) view;
    view = finder.findById(source, 2131427362);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427362' for field 'patientName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.patientName = (EditText) view;
    view = finder.findById(source, 2131427363);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427363' for field 'patientId' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.patientId = (EditText) view;
    view = finder.findById(source, 2131427366);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427366' for field 'patientPhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.patientPhone = (EditText) view;
    view = finder.findById(source, 2131427364);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427364' for field 'idCard' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.idCard = (EditText) view;
    view = finder.findById(source, 2131427368);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427368' for field 'patientVf' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.patientVf = (EditText) view;
    view = finder.findById(source, 2131427599);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427599' for field 'man' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.man = (RadioButton) view;
    // This view has no field. It is looked up only to attach the back handler, so reset has
    // nothing to clear for it.
    view = finder.findById(source, 2131427339);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427339' for method 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Clicking calls target.back(), which shows the exit confirmation dialog.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulls every field set by inject so the activity no longer holds its views. Listeners installed
   * by inject are not removed and still reference target.
   */
  public static void reset(RegisterSubmitActivity target) {
    target.feman = null;
    target.address = null;
    target.submit = null;
    target.registerAdmit = null;
    target.times = null;
    target.registerDepart = null;
    target.registerTime = null;
    target.vfButton = null;
    target.registerName = null;
    target.registerType = null;
    target.registerPrice = null;
    target.patientName = null;
    target.patientId = null;
    target.patientPhone = null;
    target.idCard = null;
    target.patientVf = null;
    target.man = null;
  }
}
