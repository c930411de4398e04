/*
 * Loads one disease's detail from the api.disease.detail endpoint and turns it into a flat list
 * for a DetailFragment. setClass adds the id parameter and requestIndex sends the request. parse
 * reads the disease object, and result hands the list to the target fragment's onLoadFinish. Each
 * of the nine fields gives a pair of entries: a title from string resources followed by the
 * field's text. With an activity present, a full parse therefore gives 18 entries in a fixed
 * order.
 */
package zj.health.patient.activitys.healthpedia.disease.task;

import android.app.Activity;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.healthpedia.DetailFragment;
import zj.health.patient.model.DetailModel;
import zj.health.patient.ui.ListPagerRequestListener;

public class DiseaseDetailTask extends RequestCallBackAdapter<ArrayList<DetailModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<DetailModel>> appHttpPageRequest;

    public DiseaseDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<DetailModel>>(activity, this);
        appHttpPageRequest.setApiName("api.disease.detail");
    }

    /**
     * Call this before requestIndex so the request carries the id; it returns this for chaining.
     */
    public DiseaseDetailTask setClass(long id) {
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
    public void result(ArrayList<DetailModel> details) {
        // The target passed to the constructor must be a DetailFragment, or this cast throws
        // ClassCastException.
        DetailFragment fragment = (DetailFragment) getTarget();
        fragment.onLoadFinish(details);
    }

    @Override
    public ArrayList<DetailModel> parse(JSONObject obj) throws AppPaserException {
        JSONObject drug = obj.optJSONObject("disease");
        ArrayList<DetailModel> models = new ArrayList<DetailModel>();
        // The order of these calls fixes the order in which the sections appear in the list.
        parse(R.string.disease_detail_introduction, drug, "introduction", models);
        parse(R.string.disease_detail_class_name, drug, "class_name", models);
        parse(R.string.disease_detail_reason_description, drug, "reason_description", models);
        parse(R.string.disease_detail_symptom_description, drug, "symptom_description", models);
        parse(R.string.disease_detail_checking, drug, "checking", models);
        parse(R.string.disease_detail_diagnosis, drug, "diagnosis", models);
        parse(R.string.disease_detail_prevention, drug, "prevention", models);
        parse(R.string.disease_detail_concurrent, drug, "concurrent", models);
        parse(R.string.disease_detail_treatment, drug, "treatment", models);
        return models;
    }

    /**
     * Adds a title entry with the default type, then a body entry with type 1. When mActivity is
     * null nothing is added for this key, so titles and bodies always stay paired.
     */
    private void parse(int resid, JSONObject obj, String key, ArrayList<DetailModel> models) {
        if (mActivity != null) {
            DetailModel model = new DetailModel();
            model.text = mActivity.getString(resid);
            models.add(model);

            DetailModel textModel = new DetailModel();
            textModel.type = 1;
            // optString yields empty text for a missing key, so the title still appears above an
            // empty body.
            textModel.text = obj.optString(key);
            models.add(textModel);
        }
    }
}
