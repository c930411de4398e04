/*
 * Binds the single required list view of VaccineAboutActivity and throws IllegalStateException if
 * the layout lacks it.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class VaccineAboutActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VaccineAboutActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.list_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427348' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.listview = (ListView)view;
    }

    /**
     * Drops the list reference only; the adapter already set on the list is untouched.
     */
    public static void reset(VaccineAboutActivity target) {
        target.listview = null;
    }
}
