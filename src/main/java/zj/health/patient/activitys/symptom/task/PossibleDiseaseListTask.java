/*
 * Sends the paged "api.check.disease.list" request with the chosen symptom ids, answer ids, sex
 * and age, and parses each reply's "list" into disease rows. setParams must run once before
 * requestIndex, because the AppHttpPageRequest keeps those parameters for every later page.
 * requestIndex loads the first page, requestNext loads the ones after it, and hasMore reports the
 * request's end state. result passes each parsed page to the PossiableDiseaseFragment target.
 */
package zj.health.patient.activitys.symptom.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.symptom.PossiableDiseaseFragment;
import zj.health.patient.model.ListItemDiseaseModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;
import zj.health.patient.uitls.SharedPresUtils;

/**
 * Pages through the diseases that fit the chosen symptoms and answers, for the stored sex and age;
 * results go to a PossiableDiseaseFragment.
 */
public class PossibleDiseaseListTask extends RequestCallBackAdapter<ArrayList<ListItemDiseaseModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDiseaseModel>> appHttpPageRequest;

    public PossibleDiseaseListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemDiseaseModel>>(activity, this);
        appHttpPageRequest.setApiName("api.check.disease.list");
    }

    /**
     * Both lists are JSON array texts, sent as they are.
     */
    public PossibleDiseaseListTask setParams(String symptom_id_list, String question_option_id_list) {
        appHttpPageRequest.add("symptom_id_list", symptom_id_list);
        appHttpPageRequest.add("question_option_id_list", question_option_id_list);
        // A stored true becomes "1" and false becomes "2"; sex and age are read once, at this
        // call, not again for each page.
        appHttpPageRequest.add("sex", SharedPresUtils.getSymptomSex(mActivity) ? "1" : "2");
        appHttpPageRequest.add("age", SharedPresUtils.getSymptomAge(mActivity));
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
        // The first load uses requestInit and later pages use request on the same object, so all
        // pages share the parameters from setParams.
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
    public void result(ArrayList<ListItemDiseaseModel> t) {
        // The cast throws ClassCastException if the target is any other class.
        PossiableDiseaseFragment f = (PossiableDiseaseFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemDiseaseModel> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray gives null when "list" is missing, and that null goes on to
        // ParseUtil.parseList.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemDiseaseModel> datas = new ArrayList<ListItemDiseaseModel>();
        ParseUtil.parseList(datas, list, ListItemDiseaseModel.class);
        return datas;
    }
}
