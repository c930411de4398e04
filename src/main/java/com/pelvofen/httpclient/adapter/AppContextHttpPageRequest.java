/*
 * Sends paged POST requests for one API and tracks which page comes next. Callers set apiName and
 * any params, then call requestInit. Each time httpRequest builds the body, getParams writes
 * page_no and page_size into the shared params object and then advances pageIndex. getParse stores
 * the response's page count, and isEnd compares that count with pageIndex.
 */
package com.pelvofen.httpclient.adapter;

import android.content.Context;
import android.util.Log;

import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.abs.AbsAppContextHttpRequest;
import com.pelvofen.httpclient.client.HttpClient;
import com.pelvofen.httpclient.client.HttpConstants;
import com.pelvofen.httpclient.exception.AppHttpException;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONException;
import org.json.JSONObject;

public class AppContextHttpPageRequest<V> extends AbsAppContextHttpRequest<AppHttpResult, V> {
    private static final boolean DEBUG = HttpConstants.DEBUG;
    private static final String TAG = "AppHttpPageRequest";

    /**
     * The 1-based page number sent in the next request; getParams advances it after each use.
     */
    private int pageIndex = 1;

    private int pageSize = 20;
    private int pageCount;
    private String apiName;
    private JSONObject params;
    public int resId;

    public AppContextHttpPageRequest(Context context, RequestCallback<V> callback) {
        super(context, callback);
    }

    /**
     * Creates params on first use. page_no and page_size are later written into the same object,
     * so values added here under those keys are overwritten.
     */
    public void add(String k, Object v) {
        if (params == null)
            params = new JSONObject();
        try {
            params.put(k, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public JSONObject getParams() {
        HttpClient client = getHttpClient();
        // apiName must be set before a request is built, or this throws.
        if (client == null || apiName == null)
            throw new NullPointerException("client or apiName is null");
        if (params == null)
            params = new JSONObject();
        try {
            params.put("page_no", pageIndex);
            params.put("page_size", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Advances after writing, so isEnd later sees the page not yet fetched.
        pageIndex++;
        return client.getRequestParams(apiName, params, getSession());
    }

    @Override
    public AppHttpResult getParse(String res) throws AppPaserException {
        AppHttpResult ret = new AppHttpResult(res);
        pageCount = ret.getPageCount();
        if (DEBUG) {
            Log.d(TAG, "pageCount: " + pageCount);
            Log.d(TAG, "pageIndex: " + pageIndex);
        }
        return ret;
    }

    @Override
    public boolean preRequest() {
        return true;
    }

    public boolean isEnd() {
        // Zero pages with pageIndex 1 means nothing was requested since requestInit, so this is
        // not the end; once a request was built, zero pages counts as the end.
        if (pageCount == 0)
            return pageIndex != 1;
        // Example: with pageCount 3, after pages 1, 2 and 3 pageIndex is 4, and 4 > 3 ends paging.
        return pageIndex > pageCount;
    }

    /**
     * 加载全部
     */
    public void requestMax() {
        // Stays set after this call, so later requests also ask for Integer.MAX_VALUE items.
        pageSize = Integer.MAX_VALUE;
        requestInit();
    }

    /**
     * 初始化数据
     */
    public void requestInit() {
        // Resets both counters so isEnd and page_no start again from page 1.
        pageCount = 0;
        pageIndex = 1;
        request();
    }

    @Override
    public String httpRequest() throws AppHttpException {
        HttpClient client = getHttpClient();
        // Builds params on every call, so each send advances pageIndex.
        return client._postString(getParams().toString());
    }

}
