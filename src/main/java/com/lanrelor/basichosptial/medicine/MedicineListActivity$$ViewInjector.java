/*
 * Binds MedicineListActivity's letterListView and listview fields to their views by id, and reset
 * sets both fields back to null.
 */
package com.lanrelor.basichosptial.medicine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LetterListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MedicineListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.medicine.MedicineListActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.letterlistview);
        // Both views are required, so a missing one stops injection with an exception before its
        // field is set.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427352' for field 'letterListView' was not found. If this view is optional" +
                    " add '@Optional' annotation.");
        }
        target.letterListView = (LetterListView) view;

        view = finder.findById(source, R.id.list_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427348' for field 'listview' was not found. If this view is optional" +
                    " add '@Optional' annotation.");
        }
        target.listview = (StickyListHeadersListView) view;
    }

    /**
     * After reset both fields are null, so code that uses them must not run until inject is called
     * again.
     */
    public static void reset(com.lanrelor.basichosptial.medicine.MedicineListActivity target) {
        target.letterListView = null;
        target.listview = null;
    }
}
