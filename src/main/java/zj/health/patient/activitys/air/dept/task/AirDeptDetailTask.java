/*
 * Fetches one doctor schedule's detail from "api.qjwb.kzzs.doctor.detail" and hands the parsed
 * DetailAirDoctorModel to an AirDeptDetailActivity. Callers chain setClass into requestIndex, as
 * in new AirDeptDetailTask(a, a).setClass(id).requestIndex(). parse unwraps the reply's "model"
 * object, and result forwards the model to the target's onLoadFinish.
 */
package zj.health.patient.activitys.air.dept.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.air.dept.AirDeptDetailActivity;
import zj.health.patient.model.DetailAirDoctorModel;
import zj.health.patient.ui.ListPagerRequestListener;

public class AirDeptDetailTask extends RequestCallBackAdapter<DetailAirDoctorModel> implements ListPagerRequestListener {

    private AppHttpRequest<DetailAirDoctorModel> appHttpPageRequest;

    public AirDeptDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<DetailAirDoctorModel>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.kzzs.doctor.detail");
    }

    /**
     * Adds schedule_id to the request parameters and returns this for chaining; it must run before
     * requestIndex for the id to go out with the request.
     */
    public AirDeptDetailTask setClass(long schedule_id){

        appHttpPageRequest.add("schedule_id", schedule_id);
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
    public void requestNext() {

    }

    /**
     * There is only one request: requestNext does nothing and hasMore is always false, so a pager
     * never asks for a second page.
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(DetailAirDoctorModel model) {
        // The target given to the constructor must be an AirDeptDetailActivity, or this cast
        // throws ClassCastException.
        AirDeptDetailActivity activity = (AirDeptDetailActivity) getTarget();
        activity.onLoadFinish(model);
    }
    @Override
    public DetailAirDoctorModel parse(JSONObject object) throws AppPaserException {

        // optJSONObject yields null when "model" is missing or not an object, and that null
        // reaches the model constructor unchanged.
        JSONObject news = object.optJSONObject("model");

        DetailAirDoctorModel model = new DetailAirDoctorModel(news);

        return model;
    }
}
