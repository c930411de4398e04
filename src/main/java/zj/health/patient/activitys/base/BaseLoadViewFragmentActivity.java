package zj.health.patient.activitys.base;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ViewUtils;

public abstract class BaseLoadViewFragmentActivity<T> extends BaseFragmentActivity implements OnLoadingDialogListener<T> {

    protected View loadView;

    protected View contentView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // result code asking the list to reload
            case 8888:
                ListPagerRequestListener task = getRefreshTask();
                // Nothing reloads unless getRefreshTask yields a task.
                if (task != null) {
                    task.requestIndex();
                }
                break;
        }
    }

    public BaseLoadViewFragmentActivity() {
        super();

    }

    protected abstract int contentResId();

    protected abstract int loadResId();

    @Override
    public void show() {
        // The lookups happen lazily, so they need the content view to be set before show is first
        // called.
        if (loadView == null) {
            loadView = findViewById(loadResId());
        }
        if (contentView == null) {
            contentView = findViewById(contentResId());
        }
        // The RuntimeException below fires when either id is absent, so a layout must provide
        // both.
        if (loadView != null && contentView != null) {
            ViewUtils.setGone(loadView, false);
            ViewUtils.setGone(contentView, true);
        } else {
            throw new RuntimeException("loadView or contentView is null, you need suport contentResId or loadResId");
        }
    }


    @Override
    public void dismiss(Message msg) {
        // Relies on show having cached loadView; the content view keeps its show state unless
        // msg.what is 200.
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
