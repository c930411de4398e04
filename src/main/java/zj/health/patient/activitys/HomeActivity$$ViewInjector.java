/*
 * Binds HomeActivity's five view fields by looking up each id through the ButterKnife finder and
 * casting the result. It throws IllegalStateException naming the id and field when a view is
 * missing. reset nulls the same fields. The lookups need the layout already present in the source.
 */
package zj.health.patient.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class HomeActivity$$ViewInjector {
    /**
     * Each lookup is checked before the cast, so an absent view fails at once with a readable
     * message instead of leaving a null field; a view of another type would still throw
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.layout_btn_1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.layout_btn_1 + "' for field 'layout_1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.layout_1 = (LinearLayout) view;

        view = finder.findById(source, R.id.activity_1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.activity_1 + "' for field 'activity_1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.activity_1 = (TextView) view;

        view = finder.findById(source, R.id.container);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.container + "' for field 'mContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mContainer = (FrameLayout) view;

        view = finder.findById(source, R.id.activity_2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.activity_2 + "' for field 'activity_2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.activity_2 = (TextView) view;

        view = finder.findById(source, R.id.layout_btn_2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.layout_btn_2 + "' for field 'layout_2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.layout_2 = (LinearLayout) view;
    }

    /**
     * Drops the references to the views; any later use of these fields before another inject
     * throws NullPointerException.
     */
    public static void reset(HomeActivity target) {
        target.layout_1 = null;
        target.activity_1 = null;
        target.mContainer = null;
        target.activity_2 = null;
        target.layout_2 = null;
    }
}
