/*
 * Parses the reply text once, in the constructor, into final fields; a missing field reads as 0 or
 * an empty string rather than failing. Only a null or non-JSON reply throws AppPaserException,
 * which the request turns into PARSE_ERROR.
 */
package com.pelvofen.httpclient.adapter;

import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply envelope: return_code and return_msg of the gateway, and return_params with the
 * business ret_code, ret_info and page_count.
 */
public class AppHttpResult {

    private final int returnCode;
    private final String returnMsg;
    private final JSONObject returnParams;
    private final int retCode;
    private final String retInfo;
    private final int pageCount;

    public AppHttpResult(String res) throws AppPaserException {
        if (res == null)
            throw new AppPaserException("response is null");
        JSONObject obj;
        try {
            obj = new JSONObject(res);
        } catch (JSONException e) {
            throw new AppPaserException("response is not json", e);
        }
        returnCode = obj.optInt("return_code");
        returnMsg = obj.optString("return_msg");
        JSONObject params = obj.optJSONObject("return_params");
        // A missing or non-object return_params becomes an empty object, so ret_code and ret_info
        // read as 0 and "".
        returnParams = params == null ? new JSONObject() : params;
        retCode = returnParams.optInt("ret_code");
        retInfo = returnParams.optString("ret_info");
        // page_count inside return_params wins, then the top-level one, then 0. For example,
        // {"page_count":4,"return_params":{}} gives 4.
        pageCount = returnParams.optInt("page_count", obj.optInt("page_count"));
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    /**
     * Never null.
     */
    public JSONObject getReturnParams() {
        return returnParams;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    /**
     * Total pages of a paged list; 0 when the reply has none.
     */
    public int getPageCount() {
        return pageCount;
    }
}
