/*
 * Adds nothing of its own. ListUserReportTask drives it with requestInit for the first page,
 * request for the next, and isEnd.
 */
package com.pelvofen.httpclient.adapter;

import android.content.Context;

import com.pelvofen.httpclient.RequestCallback;

/**
 * A paged request: page_no and page_size are sent with each page.
 */
public class AppHttpPageRequest<V> extends AppContextHttpPageRequest<V> {

    public AppHttpPageRequest(Context context, RequestCallback<V> callback) {
        super(context, callback);
    }
}
