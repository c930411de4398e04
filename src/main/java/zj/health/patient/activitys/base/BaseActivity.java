/*
 * Adds no behaviour to Activity; its constructor only calls super.
 */
package zj.health.patient.activitys.base;

import android.app.Activity;

/**
 * Common base of the app's plain (non-fragment) activities.
 */
public class BaseActivity extends Activity {

    public BaseActivity() {
        super();
    }

}
