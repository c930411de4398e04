/*
 * Adds no state or behaviour to Fragment; its constructor only calls super().
 */
package zj.health.patient.activitys.base;

import android.support.v4.app.Fragment;

/**
 * Common base of the app's support fragments.
 */
public class BaseFragment extends Fragment {

    public BaseFragment() {
        super();
    }

}
