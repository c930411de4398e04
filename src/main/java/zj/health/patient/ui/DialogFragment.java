/*
 * Supplies isUsable, which the list fragments check before touching views: a fragment counts as
 * usable only while it is attached to an activity.
 */
package zj.health.patient.ui;

import android.support.v4.app.Fragment;

/**
 * Base fragment of the list fragments.
 */
public abstract class DialogFragment extends Fragment {

	/**
	 * Is this fragment usable from the UI-thread
	 *
	 * @return true if usable, false otherwise
	 */
	protected boolean isUsable() {
		return getActivity() != null;
	}
}
