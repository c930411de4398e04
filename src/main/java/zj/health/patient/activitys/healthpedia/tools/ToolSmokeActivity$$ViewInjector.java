/*
 * Binds the views that ToolSmokeActivity needs into its package-level fields and wires its submit
 * button. Each view is looked up by resource id in the given source through the ButterKnife
 * finder. Every lookup is required, and a missing view throws IllegalStateException. reset undoes
 * only the field assignments.
 */
package zj.health.patient.activitys.healthpedia.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ToolSmokeActivity$$ViewInjector {
    /**
     * Lookups run in a fixed order, with the three radio buttons and two edit texts first and the
     * submit view last. A failure part-way therefore leaves the earlier fields assigned and no
     * click listener attached.
     */
    public static void inject(ButterKnife.Finder finder, final ToolSmokeActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.tool_smoke_ra_h);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427641' for field 'radioHigh' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.radioHigh = (RadioButton)view;
        view = finder.findById(source, R.id.tool_smoke_edt_time);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427639' for field 'edtTime' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.edtTime = (EditText)view;
        view = finder.findById(source, R.id.tool_smoke_ra_n);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427642' for field 'radioNormal' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.radioNormal = (RadioButton)view;
        view = finder.findById(source, R.id.tool_smoke_ra_l);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427643' for field 'radioLow' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.radioLow = (RadioButton)view;
        view = finder.findById(source, R.id.tool_smoke_edt_acount);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427640' for field 'edtAcount' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.edtAcount = (EditText)view;
        view = finder.findById(source, R.id.submit);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427355' for method 'submit' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The anonymous listener captures target, which is why the parameter is final. Each click
        // calls target.submit() on the activity that was bound here.
        view.setOnClickListener(
            new View.OnClickListener() {
              @Override public void onClick(View p0) {
                target.submit();
              }
            });
    }

    /**
     * Clears only the five field references. The click listener set on the submit view is left in
     * place.
     */
    public static void reset(ToolSmokeActivity target) {
        target.radioHigh = null;
        target.edtTime = null;
        target.radioNormal = null;
        target.radioLow = null;
        target.edtAcount = null;
    }
}
