/*
 * Contract for a loading dialog that supplies its text and refresh task, receives the loaded
 * result, and shows or dismisses itself.
 */
package zj.health.patient;

import android.os.Message;

import zj.health.patient.ui.ListPagerRequestListener;

public interface OnLoadingDialogListener<E> {
	public int getLoadingText();

	public ListPagerRequestListener getRefreshTask();

	public void onLoadFinish(E ob);

	public void show();

	public void dismiss(Message msg);
}
