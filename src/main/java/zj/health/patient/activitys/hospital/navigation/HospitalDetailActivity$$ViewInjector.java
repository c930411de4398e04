/*
 * Binds the views of a HospitalDetailActivity. inject looks up nine required views by id in source
 * through the Finder and stores seven of them in the activity's TextView fields. It also attaches
 * click listeners that call departs, navigation and perhery on the activity. Each lookup fails
 * fast with an IllegalStateException that names the id and the field or method, so the views are
 * never bound from a layout that lacks one of these ids. reset clears the seven fields again, but
 * the listeners stay on their views.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class HospitalDetailActivity$$ViewInjector {
    /**
     * target is final so the anonymous listeners below can capture it; every click calls into that
     * same activity instance.
     */
    public static void inject(ButterKnife.Finder finder, final HospitalDetailActivity target, Object source) {
        // One variable is reused for every lookup; each value is checked and used before the next
        // findById overwrites it.
        View view;
        view = finder.findById(source, R.id.hospital_detail_phone);
        // findById gives null when source has no view with this id. Because the view is required,
        // the code throws here rather than leave phone null.
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_phone + "' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.phone = (TextView) view;

        view = finder.findById(source, R.id.hospital_detail_traffic);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_traffic + "' for field 'traffic' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.traffic = (TextView) view;

        view = finder.findById(source, R.id.hospital_detail_depart);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_depart + "' for field 'depart' and method 'departs' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.depart = (TextView) view;
        // The depart view is both stored in a field and made clickable; a tap calls departs.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    target.departs();
                }
            }
        );

        view = finder.findById(source, R.id.hospital_detail_place);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_place + "' for field 'place' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.place = (TextView) view;

        view = finder.findById(source, R.id.hospital_detail_descrip);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_descrip + "' for field 'descrip' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.descrip = (TextView) view;

        view = finder.findById(source, R.id.hospital_detail_web);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_web + "' for field 'web' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.web = (TextView) view;

        view = finder.findById(source, R.id.hospital_detail_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.name = (TextView) view;

        // The navigation and periphery views are not kept in fields; only their click listeners
        // hold a reference to target.
        view = finder.findById(source, R.id.hospital_detail_navigation);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_navigation + "' for method 'navigation' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    target.navigation();
                }
            }
        );

        view = finder.findById(source, R.id.hospital_detail_navigation_perihery);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.hospital_detail_navigation_perihery + "' for method 'perhery' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    target.perhery();
                }
            }
        );
    }

    public static void reset(HospitalDetailActivity target) {
        // Only the fields set in inject are nulled. The views keep their listeners, and those
        // listeners still reference target.
        target.phone = null;
        target.traffic = null;
        target.depart = null;
        target.place = null;
        target.descrip = null;
        target.web = null;
        target.name = null;
    }
}
