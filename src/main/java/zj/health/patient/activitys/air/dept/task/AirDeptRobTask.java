/*
 * Sends a "api.qjwb.kzzs.question.rob" request for one schedule_id and reports to
 * AirDeptDetailActivity through onLoadRobFinish, a different callback from the one
 * AirDeptDetailTask uses. The reply is reduced to one number: parse copies its question_id into a
 * fresh model's schedule_id field.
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

public class AirDeptRobTask extends RequestCallBackAdapter<DetailAirDoctorModel> implements ListPagerRequestListener{

    private AppHttpRequest<DetailAirDoctorModel> appHttpPageRequest;

    public AirDeptRobTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<DetailAirDoctorModel>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.kzzs.question.rob");
    }

    /**
     * Must be called before requestIndex so schedule_id is in the parameters; returns this for
     * chaining.
     */
    public AirDeptRobTask setClass(long schedule_id){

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

    @Override
    public boolean hasMore() {
        // A single request with no further pages, which is why requestNext is empty.
        return false;
    }

    @Override
    public void result(DetailAirDoctorModel model) {
        AirDeptDetailActivity activity = (AirDeptDetailActivity) getTarget();
        activity.onLoadRobFinish(model);
    }
    @Override
    public DetailAirDoctorModel parse(JSONObject object) throws AppPaserException {

        DetailAirDoctorModel model = new DetailAirDoctorModel();
        // optLong gives 0 when question_id is missing or not a number, so the callback then sees
        // schedule_id 0; no other field is set here.
        model.schedule_id = object.optLong("question_id");

        return model;
    }
}
