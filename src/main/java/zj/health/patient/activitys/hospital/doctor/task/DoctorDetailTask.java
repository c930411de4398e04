/*
 * Fetches one doctor's details with a single api.doctor.detail request and passes the parsed
 * DoctorDetail to the target activity. A caller adds the id with setClass and then calls
 * requestIndex. The paging methods do nothing further, so the task only ever makes one request.
 */
package zj.health.patient.activitys.hospital.doctor.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.hospital.doctor.DoctorDetailActivity;
import zj.health.patient.model.DoctorDetail;
import zj.health.patient.ui.ListPagerRequestListener;

public class DoctorDetailTask extends RequestCallBackAdapter<DoctorDetail> implements ListPagerRequestListener {

    private AppHttpRequest<DoctorDetail> appHttpPageRequest;

    public DoctorDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<DoctorDetail>(activity, this);
        appHttpPageRequest.setApiName("api.doctor.detail");
    }

    public DoctorDetailTask setClass(long id) {

        // Adds the id as a request parameter; call this before requestIndex so the id goes out
        // with the request.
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
    public void requestNext() {
    }

    @Override
    public boolean hasMore() {
        return false;
    }


    @Override
    public void result(DoctorDetail t) {
        // The target given to the constructor must be a DoctorDetailActivity, or this cast throws
        // ClassCastException.
        DoctorDetailActivity a = (DoctorDetailActivity) getTarget();
        a.onLoadFinish(t);
    }

    @Override
    public DoctorDetail parse(JSONObject obj) throws AppPaserException {
        // optJSONObject returns null when "doctor" is missing or is not an object, and that null
        // is passed straight to the DoctorDetail constructor.
        JSONObject news = obj.optJSONObject("doctor");
        DoctorDetail model = new DoctorDetail(news);
        return model;
    }
}
