/*
 * Sends one request for an assay item by id and flattens the reply's "assay" object into detail
 * rows. For each of four fields it adds a title row taken from a string resource, then a row with
 * the field's text. With an activity present this always gives eight rows: title, text, title,
 * text, and so on. The list goes straight to the DetailFragment target's onLoadFinish. requestNext
 * does nothing and hasMore is always false, so the list never asks for a second page.
 */
package zj.health.patient.activitys.healthpedia.assay.task;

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

/**
 * Loads one assay item's detail in a single request; there is no paging. The target must be a
 * DetailFragment.
 */
public class AssayDetailTask extends RequestCallBackAdapter<ArrayList<DetailModel>> implements ListPagerRequestListener {

    /**
     * A single request is built once in the constructor. setClass adds the id to it and
     * requestIndex sends it.
     */
    private AppHttpRequest<ArrayList<DetailModel>> appHttpPageRequest;

    public AssayDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<DetailModel>>(activity, this);
        appHttpPageRequest.setApiName("api.assay.detail");
    }

    /**
     * Adds an "id" parameter each time it is called, so call it once per task.
     */
    public AssayDetailTask setClass(long id) {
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
        // If the target given to the constructor is not a DetailFragment, this cast throws
        // ClassCastException when the reply arrives.
        DetailFragment fragment = (DetailFragment) getTarget();
        fragment.onLoadFinish(details);
    }

    @Override
    public ArrayList<DetailModel> parse(JSONObject obj) throws AppPaserException {
        // All four fields are read from the nested "assay" object, not from the top level of the
        // reply.
        JSONObject assay = obj.optJSONObject("assay");
        ArrayList<DetailModel> models = new ArrayList<DetailModel>();
        // Each field gives a title row and an HTML content row, in this order.
        parse(R.string.assay_detail_introduction, assay, "introduction", models);
        parse(R.string.assay_detail_normal_value, assay, "normal_value", models);
        parse(R.string.assay_detail_clinical_significance, assay, "clinical_significance", models);
        parse(R.string.assay_detail_notice, assay, "notice", models);
        return models;
    }

    private void parse(int resid, JSONObject obj, String key, ArrayList<DetailModel> models) {
        // A title needs an activity to resolve its string resource. Without one the whole pair is
        // skipped, and with no activity the list comes back empty.
        if (mActivity != null) {
            DetailModel model = new DetailModel();
            model.text = mActivity.getString(resid);
            models.add(model);

            DetailModel textModel = new DetailModel();
            // Type 1 marks the content row; the title row above leaves type as the model sets it.
            textModel.type = 1;
            // optString never returns null, so a missing field still gets a content row under its
            // title.
            textModel.text = obj.optString(key);
            models.add(textModel);
        }
    }
}
