/*
 * Binds ImagesActivity's pager by looking up R.id.pager in the source and casting it to
 * HackyViewPager, throwing IllegalStateException if it is absent; reset nulls the field.
 */
package zj.health.patient.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.HackyViewPager;

public class ImagesActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ImagesActivity target, Object source) {
        View view;
            view = finder.findById(source, R.id.pager);
    if(view == null) {
        throw new IllegalStateException("Required view with id '" + R.id.pager + "' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
      }
        target.pager = (HackyViewPager) view;
            }

                public static void reset(ImagesActivity target) {
        target.pager = null;
    }
}
