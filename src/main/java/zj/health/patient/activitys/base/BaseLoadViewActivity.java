/*
 * Switches an activity between a loading view and a content view while a request runs. Subclasses
 * supply both view ids through contentResId and loadResId. show looks the views up and calls
 * ViewUtils.setGone with false for the loading view and true for the content view. dismiss passes
 * true for the loading view and gives the content view false only when the message code is 200. A
 * matching activity result fetches getRefreshTask and restarts that task from its first page.
 */
package zj.health.patient.activitys.base;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ViewUtils;

public abstract class BaseLoadViewActivity<T> extends BaseActivity implements OnLoadingDialogListener<T> {

    protected View loadView;

    protected View contentView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // result code asking the list to reload
            case 8888:
                // Whatever getRefreshTask returns is what gets reloaded; a null task makes this
                // result a no-op.
                ListPagerRequestListener task = getRefreshTask();
                if (task != null) {
                    task.requestIndex();
                }
                break;
        }
    }

    public BaseLoadViewActivity() {
        super();
    }

    protected abstract int contentResId();

    protected abstract int loadResId();

    @Override
    public void show() {
        // Both views are looked up once and cached, so setContentView must have run before the
        // first show.
        if (loadView == null) {
            loadView = findViewById(loadResId());
        }
        if (contentView == null) {
            contentView = findViewById(contentResId());
        }
        // If either id is missing from the layout, this throws instead of toggling only one view.
        if (loadView != null && contentView != null) {
            ViewUtils.setGone(loadView, false);
            ViewUtils.setGone(contentView, true);
        } else {
            throw new RuntimeException("loadView or contentView is null, you need suport contentResId or loadResId");
        }
    }


    @Override
    public void dismiss(Message msg) {
        // Uses the loadView cached by show; any msg.what other than 200 leaves the content view as
        // show set it.
        ViewUtils.setGone(loadView, true);
        if (msg.what == 200) {
            ViewUtils.setGone(contentView, false);
        }
    }

    @Override
    public int getLoadingText() {
        return 0;
    }

    @Override
    public abstract void onLoadFinish(T result);

}
