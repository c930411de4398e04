/*
 * Covers a request with a modal loading dialog from DialogHelper instead of swapping views. The
 * dialog is built once in onCreate. getLoadingText picks a message resource, and when it returns 0
 * the helper's default is used. show and dismiss then open and close that one dialog.
 * setRefreshTask stores the task that getRefreshTask returns, and a matching activity result
 * restarts it from its first page.
 */
package zj.health.patient.activitys.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.DialogHelper;

public abstract class BaseLoadingActivity<T> extends BaseActivity implements OnLoadingDialogListener<T> {

    protected Dialog loading;
    /**
     * Set only through setRefreshTask; stays null until a subclass or caller assigns it.
     */
    ListPagerRequestListener task;

    public BaseLoadingActivity() {
        super();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is a usable context for the dialog.
        initLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // result code asking the list to reload
            case 8888:
                // This local shadows the field, but takes its value through getRefreshTask, so an
                // override of that method decides what reloads.
                ListPagerRequestListener task = getRefreshTask();
                if (task != null) {
                    task.requestIndex();
                }
                break;
        }
    }

    public void setRefreshTask(ListPagerRequestListener task) {
        this.task = task;
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return task;
    }

    private void initLoading() {
        int resId = getLoadingText();
        if (resId == 0) {
            loading = DialogHelper.loadingDialog(this);
        } else {
            loading = DialogHelper.loadingDialog(this, resId);
        }
    }

    @Override
    public void show() {
        // loading is null only before onCreate; a dialog already showing is dismissed and then
        // shown again.
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading.show();
        }
    }


    @Override
    public void dismiss(Message msg) {
        // Does nothing if the dialog was never built; the message content is ignored.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public int getLoadingText() {
        return 0;
    }

}
