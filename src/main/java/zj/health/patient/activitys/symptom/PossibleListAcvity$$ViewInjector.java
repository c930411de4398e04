/*
 * Binds the empty text, the list and the submit button of a PossibleListAcvity layout. It also
 * wires the submit button and the header's small right button to submit and add. Each id is looked
 * up in the source, and a missing view raises an IllegalStateException naming the field or method.
 * reset clears the three fields.
 */
package zj.health.patient.activitys.symptom;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class PossibleListAcvity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final zj.health.patient.activitys.symptom.PossibleListAcvity target, Object source) {
        View view;
        view = finder.findById(source, R.id.emptyview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427350' for field 'empty' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.empty = (android.widget.TextView) view;
        view = finder.findById(source, R.id.list_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427348' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.listview = (android.widget.ListView) view;
        view = finder.findById(source, R.id.submit);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.submit = (android.widget.Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.submit();
                    }
                });
        // The header button matters only for its click, so it is not stored on the target, and
        // reset has nothing to clear for it.
        view = finder.findById(source, R.id.header_right_small);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427342' for method 'add' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.add();
                    }
                });
    }

    public static void reset(zj.health.patient.activitys.symptom.PossibleListAcvity target) {
        target.empty = null;
        target.listview = null;
        target.submit = null;
    }
}
