/*
 * Support-library Fragment that blocks the screen with a loading dialog during a request. onCreate
 * builds the dialog with getActivity as its context, using the default text when getLoadingText
 * returns 0, and show and dismiss open and close it. onLoadFinish is empty and getRefreshTask
 * returns null, so a subclass must override them for loaded data to be used or for a matching
 * activity result to trigger a reload.
 */
package zj.health.patient.activitys.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.DialogHelper;

public class BaseLoadingFragment<T> extends Fragment implements OnLoadingDialogListener<T> {

    protected Dialog loading;
    /**
     * Nothing in this class assigns or reads this field.
     */
    ListPagerRequestListener task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoading();
    }

    private void initLoading() {
        int resId = getLoadingText();
        if (resId == 0) {
            // getActivity is available here because a fragment's onCreate is called after it is
            // attached to its activity.
            loading = DialogHelper.loadingDialog(getActivity());
        } else {
            loading = DialogHelper.loadingDialog(getActivity(), resId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // result code asking the list to reload
            case 8888:
                // With the null returned by getRefreshTask below, this branch does nothing unless
                // a subclass overrides it.
                ListPagerRequestListener task = getRefreshTask();
                if (task != null) {
                    task.requestIndex();
                }
                break;
        }
    }

    @Override
    public void show() {
        if (loading != null) {
            // Dismissing first means repeated show calls end with a single dialog open.
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading.show();
        }
    }


    @Override
    public void dismiss(Message msg) {
        // A dialog that was never built is skipped; msg is not read.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public int getLoadingText() {
        return 0;
    }

    @Override
    public void onLoadFinish(T result) {

    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }
}
