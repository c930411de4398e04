/*
 * Sends the same envelope as AppHttpRequest, but through HttpClient's multipart upload with the
 * files collected here.
 */
package com.pelvofen.httpclient.adapter;

import android.content.Context;

import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.client.HttpClient;
import com.pelvofen.httpclient.exception.AppHttpException;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * A request sent as multipart/form-data: the envelope as part requestData and the added files as
 * file1..fileN.
 */
public class AppHttpFileRequest<V> extends AppHttpRequest<V> {

    /**
     * Files stay in the list across requests until cleanFile, so a second request sends them
     * again.
     */
    private final ArrayList<File> files = new ArrayList<File>();

    public AppHttpFileRequest(Context context, RequestCallback<V> callback) {
        super(context, callback);
    }

    /**
     * Replaces all params added so far.
     */
    public void setParams(JSONObject params) {
        // Later add calls write into the object given here. Null makes the next add or getParams
        // start an empty one.
        this.params = params;
    }

    public void addFile(File file) {
        files.add(file);
    }

    public void cleanFile() {
        files.clear();
    }

    /**
     * The flag handed as the first argument of RequestFail.fail on errors.
     */
    public void setFinish(boolean finish) {
        // false, the field's default, is passed unless this is called.
        this.finish = finish;
    }

    @Override
    public String httpRequest() throws AppHttpException {
        HttpClient client = getHttpClient();
        // getParams wraps the params in the envelope and throws NullPointerException when no
        // client or api name is set.
        return client._postFile(getParams().toString(), files);
    }
}
