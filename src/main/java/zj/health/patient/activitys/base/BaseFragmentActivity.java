/*
 * Adds no state or behaviour to FragmentActivity; subclasses reach the support fragment manager
 * through it unchanged.
 */
package zj.health.patient.activitys.base;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's activities that host support fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {

    public BaseFragmentActivity() {
        super();
    }

}
