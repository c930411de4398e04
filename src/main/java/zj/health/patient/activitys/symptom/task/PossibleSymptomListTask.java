/*
 * Sends the paged "api.check.symptom.list" request for one body part and the stored sex, and
 * parses each reply's "list" into symptom rows. setParams adds the id and sex once, before
 * requestIndex, and the AppHttpPageRequest keeps them for later pages. requestIndex and
 * requestNext fetch the first and following pages, and hasMore reports the request's end state.
 * result hands each page to the PossibleSymptomFragment target's onLoadFinish.
 */
package zj.health.patient.activitys.symptom.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.symptom.PossibleSymptomFragment;
import zj.health.patient.model.ListItemPossibleSymptomModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;
import zj.health.patient.uitls.SharedPresUtils;

/**
 * Pages through the symptoms of one body part for the stored sex; results go to a
 * PossibleSymptomFragment.
 */
public class PossibleSymptomListTask extends RequestCallBackAdapter<ArrayList<ListItemPossibleSymptomModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemPossibleSymptomModel>> appHttpPageRequest;

    public PossibleSymptomListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemPossibleSymptomModel>>(activity, this);
        appHttpPageRequest.setApiName("api.check.symptom.list");
    }

    /**
     * "sex" is "1" for the stored male flag, else "2", as in QuestionListTask.
     */
    public PossibleSymptomListTask setParams(long id) {
        // The body part's id is sent under the key "id".
        appHttpPageRequest.add("id", id);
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
        // The first page uses requestInit and later ones use request on the same object, so every
        // page carries the same id and sex.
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
    public void result(ArrayList<ListItemPossibleSymptomModel> t) {
        // The cast throws ClassCastException if the target is not a PossibleSymptomFragment.
        PossibleSymptomFragment f = (PossibleSymptomFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemPossibleSymptomModel> parse(JSONObject obj) throws AppPaserException {
        // A reply without a "list" array gives null here, and that null goes on to
        // ParseUtil.parseList.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemPossibleSymptomModel> datas = new ArrayList<ListItemPossibleSymptomModel>();
        ParseUtil.parseList(datas, list, ListItemPossibleSymptomModel.class);
        return datas;
    }
}
