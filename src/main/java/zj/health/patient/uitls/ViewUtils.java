/*
 * Toggles view visibility with null tolerance and hides the soft keyboard. setGone and
 * setInvisible return the view they receive, typed as its own class, so they can be used inline or
 * chained.
 */
package zj.health.patient.uitls;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {

    private ViewUtils() {
        // 工具类
    }

    /**
     * GONE when gone is true, else VISIBLE; a null view is ignored.
     */
    public static <V extends View> V setGone(V view, boolean gone) {
        if (view != null)
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * INVISIBLE when invisible is true, else VISIBLE; a null view is ignored.
     */
    public static <V extends View> V setInvisible(V view, boolean invisible) {
        if (view != null)
            view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    public static void hideInputPanel(Activity activity) {
        if (activity == null)
            return;
        // The focused view only supplies a window token; with no focus the keyboard is left as it
        // is.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags of 0 do not restrict the hide to keyboards that were shown implicitly.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
