/*
 * Submits a question form with attached files through an AppHttpFileRequest to
 * "api.qjwb.kzzs.question.submit" and passes the reply's ret_info text to
 * AirDeptQuestionSubmitActivity. setClass packs the form fields into one JSON parameter object and
 * replaces the file list. requestIndex then sends them in a single request, and parse and result
 * deliver the reply.
 */
package zj.health.patient.activitys.air.dept.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpFileRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.air.dept.AirDeptQuestionSubmitActivity;
import zj.health.patient.ui.ListPagerRequestListener;

public class AirDeptQuestionSubmitTask extends RequestCallBackAdapter<String> implements
        ListPagerRequestListener {

    private AppHttpFileRequest<String> appHttpFileRequest = null;

    public AirDeptQuestionSubmitTask(Activity activity, Object target) {
        super(activity, target);

        mActivity = activity;
        appHttpFileRequest = new AppHttpFileRequest<String>(activity, this);
        appHttpFileRequest.setFinish(false);
        appHttpFileRequest.setApiName("api.qjwb.kzzs.question.submit");
    }

    public AirDeptQuestionSubmitTask setClass(long question_id ,String description, String history, String content, String age, String name, String phone, String sex, ArrayList<File> files){

        // The content argument goes out under the key "question"; every other key matches its
        // argument's name.
        JSONObject object = new JSONObject();

        try {
            object.put("question_id", question_id);
            object.put("description", description);
            object.put("history", history);
            object.put("question", content);
            object.put("age", age);
            object.put("name", name);
            object.put("phone", phone);
            object.put("sex", sex);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        appHttpFileRequest.setParams(object);

        // Clearing first means a task reused for a second submit does not resend the files of the
        // first.
        appHttpFileRequest.cleanFile();

        // files must not be null, or this loop throws NullPointerException; an empty list sends
        // the form with no files.
        for(File file : files){
            appHttpFileRequest.addFile(file);
        }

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
    public String parse(JSONObject object) throws AppPaserException {
        // optString returns its default rather than throwing when "ret_info" is absent.
        return object.optString("ret_info");
    }

    @Override
    public void requestIndex() {
        appHttpFileRequest.request();
    }

    @Override
    public void requestNext() {

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(String info) {
        // The target must be an AirDeptQuestionSubmitActivity, or this cast throws
        // ClassCastException.
        AirDeptQuestionSubmitActivity activity = (AirDeptQuestionSubmitActivity) getTarget();
        activity.onLoadFinish(info);
    }
}
