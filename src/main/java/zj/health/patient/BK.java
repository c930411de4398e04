/*
 * Thin static wrappers over ButterKnife: inject binds views found in an activity or view into the
 * target's fields, reset clears those bindings, and findById returns one view cast to the caller's
 * type.
 */
package zj.health.patient;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * View injection through ButterKnife.
 */
public final class BK {

    private BK() {
        // 工具类
    }

    public static void inject(Activity target) {
        ButterKnife.inject(target);
    }

    public static void inject(Object target, Activity source) {
        ButterKnife.inject(target, source);
    }

    public static void inject(Object target, View source) {
        ButterKnife.inject(target, source);
    }

    public static void reset(Object target) {
        ButterKnife.reset(target);
    }

    public static <T extends View> T findById(View view, int id) {
        return ButterKnife.findById(view, id);
    }
}
