/*
 * Sends one request for a first aid topic by id and builds a single FristAidDetailModel from the
 * reply's "aid" object. It then gives that model to the FristAidDetailActivity target's
 * onLoadFinish. It implements the paging interface, but only requestIndex sends anything, and
 * hasMore is always false.
 */
package zj.health.patient.activitys.healthpedia.fristaid.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.healthpedia.fristaid.FristAidDetailActivity;
import zj.health.patient.model.FristAidDetailModel;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Loads one first aid topic in a single request; there is no paging. The target must be a
 * FristAidDetailActivity.
 */
public class FristAidDetailTask extends RequestCallBackAdapter<FristAidDetailModel> implements ListPagerRequestListener {

    /**
     * The request is built once in the constructor; setClass adds the id and requestIndex sends
     * it.
     */
    private AppHttpRequest<FristAidDetailModel> appHttpPageRequest;

    public FristAidDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<FristAidDetailModel>(activity, this);
        appHttpPageRequest.setApiName("api.aid.detail");
    }

    /**
     * Adds an "id" parameter each time it is called, so call it once per task.
     */
    public FristAidDetailTask setClass(long id) {
        appHttpPageRequest.add("id", id);
        return this;
    }

    @Override
    public int getSuccess() {
        return 0;
    }

    @Override
    public int getError() {
        return -1;
    }

    @Override
    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public void requestNext() {}

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(FristAidDetailModel model) {
        // The target here is an activity, not a fragment. Any other object given to the
        // constructor fails this cast when the reply arrives.
        FristAidDetailActivity activity = (FristAidDetailActivity) getTarget();
        activity.onLoadFinish(model);
    }

    @Override
    public FristAidDetailModel parse(JSONObject obj) throws AppPaserException {
        // The model is built from the nested "aid" object. optJSONObject gives null when that key
        // is missing or is not an object.
        JSONObject aid = obj.optJSONObject("aid");
        return new FristAidDetailModel(aid);
    }
}
