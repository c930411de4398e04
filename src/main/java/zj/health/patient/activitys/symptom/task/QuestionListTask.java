/*
 * Fetches a paged list of question items from the "api.check.question.option.list2.0" endpoint and
 * delivers them to the question list screen. The constructor builds one AppHttpPageRequest with
 * this task as its callback. setParams adds the id and sex fields, and requestIndex and
 * requestNext both drive that same request, so setParams should be called before the first page is
 * asked for. Each response goes first through parse, which turns the "list" array into sorted
 * items, and then through result, which hands them to the target activity.
 */
package zj.health.patient.activitys.symptom.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.symptom.QuestionListActivity;
import zj.health.patient.model.ListItemQuestion;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;
import zj.health.patient.uitls.SharedPresUtils;

public class QuestionListTask extends RequestCallBackAdapter<ArrayList<ListItemQuestion>> implements ListPagerRequestListener {

    /**
     * The single request object shared by the paging methods; it reports back to this task because
     * the task is passed to it as the callback.
     */
    private AppHttpPageRequest<ArrayList<ListItemQuestion>> appHttpPageRequest;

    public QuestionListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemQuestion>>(activity, this);
        appHttpPageRequest.setApiName("api.check.question.option.list2.0");
    }

    public QuestionListTask setParams(long id) {
        appHttpPageRequest.add("id", id);
        // Sex is sent as "1" when the stored symptom flag is true and "2" otherwise.
        appHttpPageRequest.add("sex", SharedPresUtils.getSymptomSex(mActivity) ? "1" : "2");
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
        appHttpPageRequest.requestInit();
    }

    @Override
    public void requestNext() {
        appHttpPageRequest.request();
    }

    @Override
    public boolean hasMore() {
        return appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<ListItemQuestion> t) {
        // The target given to the constructor must be a QuestionListActivity, or this cast throws
        // ClassCastException.
        QuestionListActivity f = (QuestionListActivity) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemQuestion> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray yields null when the response has no "list" array, and that null goes to
        // ParseUtil as is.
        JSONArray list = obj.optJSONArray("list");

        ArrayList<ListItemQuestion> datas = new ArrayList<ListItemQuestion>();
        ParseUtil.parseList(datas, list, ListItemQuestion.class);
        // Sorting uses the items' natural ordering, so ListItemQuestion must be Comparable.
        Collections.sort(datas);
        return datas;
    }

}
