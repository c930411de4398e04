/*
 * Application base the HTTP layer relies on. Requests reach it through their context's
 * getApplicationContext and ask it for the client, the session and the default failure handler.
 * onCreate also stores it in a static field for code that has no context.
 */
package com.pelvofen.httpclient.abs;

import android.app.Application;

import com.pelvofen.httpclient.RequestFail;
import com.pelvofen.httpclient.client.HttpClient;

/**
 * Application base that gives every request its client, session and default failure handler.
 */
public abstract class AbsHttpContext extends Application {

    private static AbsHttpContext appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    /**
     * The running application; null before onCreate.
     */
    public static AbsHttpContext getAppContext() {
        return appContext;
    }

    public abstract HttpClient getHttpClient();

    /**
     * The session id sent with each request, or null.
     */
    public abstract String getSession();

    /**
     * The failure handler used by requests that set none.
     */
    public abstract RequestFail getRequestFail();
}
