/*
 * Default RequestCallback for the app's tasks: subclasses build a request with themselves as
 * callback and supply parse and result. This class wraps the target's loading state around each
 * request and sets the toast defaults. beforeRequest and finishRequest pair up, so a target
 * implementing OnLoadingDialogListener gets show before and dismiss after each request.
 */
package zj.health.patient;

import android.app.Activity;
import android.os.Message;

import com.pelvofen.httpclient.RequestCallback;

/**
 * Base of the request tasks: shows and dismisses the loading state of the target when it is an
 * {@link OnLoadingDialogListener}; no success toast, and the server text as error toast.
 */
public abstract class RequestCallBackAdapter<T> implements RequestCallback<T> {

    protected Activity mActivity;
    /**
     * The screen or fragment that results go to; subclasses cast it back in result.
     */
    protected Object mTarget;

    public RequestCallBackAdapter(Activity activity, Object target) {
        this.mActivity = activity;
        this.mTarget = target;
    }

    public Object getTarget() {
        return mTarget;
    }

    @Override
    public void beforeRequest() {
        if (mTarget instanceof OnLoadingDialogListener) {
            ((OnLoadingDialogListener<?>) mTarget).show();
        }
    }

    /**
     * msg.what is 200 on success.
     */
    @Override
    public void finishRequest(Message msg) {
        // The message is handed on so the target can tell success from failure when it dismisses.
        if (mTarget instanceof OnLoadingDialogListener) {
            ((OnLoadingDialogListener<?>) mTarget).dismiss(msg);
        }
    }

    /**
     * String resource toasted after success; 0 means none.
     */
    @Override
    public int getSuccess() {
        return 0;
    }

    /**
     * String resource toasted on a business error; -1 toasts the server text.
     */
    @Override
    public int getError() {
        return -1;
    }
}
