/*
 * Static helpers that fill an activity's or fragment's fields from its launch data through Dart,
 * and from a saved Bundle through icepick's Bundles. The restore methods read both sources and the
 * save methods write only the icepick fields, so saved fields round-trip through the same Bundle.
 */
package zj.health.patient;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.f2prateek.dart.Dart;
import com.github.frankiesardo.icepick.bundle.Bundles;

/**
 * Injects intent extras (Dart) and saved state (icepick) into activities and fragments.
 */
public final class BI {

    private BI() {
        // 工具类
    }

    /**
     * Extras come from the intent on every call, saved state only when state is not null.
     */
    public static void restoreInstanceState(Activity target, Bundle state) {
        Dart.inject(target);
        // state is null on a first start, when there is nothing saved to restore.
        if (state != null)
            Bundles.restoreInstanceState(target, state);
    }

    /**
     * Extras come from the fragment arguments when there are any.
     */
    public static void restoreInstanceState(Fragment target, Bundle state) {
        Bundle args = target.getArguments();
        if (args != null)
            Dart.inject(target, args);
        if (state != null)
            Bundles.restoreInstanceState(target, state);
    }

    public static void saveInstanceState(Activity target, Bundle out) {
        // Writes the target's saved fields into out so restoreInstanceState can read them back
        // later.
        Bundles.saveInstanceState(target, out);
    }

    public static void saveInstanceState(Fragment target, Bundle out) {
        Bundles.saveInstanceState(target, out);
    }
}
