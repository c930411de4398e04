/*
 * Binds the date picker of VaccineActivity and attaches click listeners to three views that call
 * all, now and note. Every view is required, so the layout must contain the header's right-hand
 * view as well as the two vaccine buttons. A missing one throws IllegalStateException, and views
 * bound before it keep their fields and listeners.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.date.WheelDatePicker;

public class VaccineActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VaccineActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.vaccine_wheel_date_picker);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427356' for field 'datePicker' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.datePicker = (WheelDatePicker)view;
        view = finder.findById(source, R.id.vaccine_all);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427701' for method 'all' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new View.OnClickListener() {
              @Override public void onClick(View p0) {
                target.all();
              }
            });
        view = finder.findById(source, R.id.vaccine_now);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427702' for method 'now' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new View.OnClickListener() {
              @Override public void onClick(View p0) {
                target.now();
              }
            });
        // The header's right-hand view is looked up in the same source as the screen's own views,
        // so it must already be in the inflated layout.
        view = finder.findById(source, R.id.header_right_small);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427342' for method 'note' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new View.OnClickListener() {
              @Override public void onClick(View p0) {
                target.note();
              }
            });
    }

    /**
     * Clears only datePicker; the three click listeners stay on their views.
     */
    public static void reset(VaccineActivity target) {
        target.datePicker = null;
    }
}
