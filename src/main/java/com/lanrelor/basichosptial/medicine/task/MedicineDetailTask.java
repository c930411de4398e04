/*
 * Loads one drug's detail through the api.drug.detail request and turns it into DetailModel rows
 * for DetailFragment. setClass adds the drug id, and requestIndex sends the single request. There
 * is no paging: requestNext does nothing and hasMore always returns false. parse reads the drug
 * object into a title row and a content row for each of eight fields in a fixed order, and result
 * passes the list to the DetailFragment given as target.
 */
package com.lanrelor.basichosptial.medicine.task;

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

public class MedicineDetailTask extends RequestCallBackAdapter<ArrayList<DetailModel>> implements ListPagerRequestListener {

    /**
     * A single, non-paged request built with this object as its callback.
     */
    private AppHttpRequest<ArrayList<DetailModel>> appHttpPageRequest;

    public MedicineDetailTask(Activity context, Object target) {
        super(context, target);

        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("api.drug.detail");
    }

    /**
     * Returns this so the id can be set in a chain after the constructor and before requestIndex.
     */
    public MedicineDetailTask setClass(long id) {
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
        //no use
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(ArrayList<DetailModel> t) {
        // The target given to the constructor must be a DetailFragment, or this cast throws
        // ClassCastException.
        DetailFragment f = (DetailFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<DetailModel> parse(JSONObject obj) throws AppPaserException {
        JSONObject drug = obj.optJSONObject("drug");
        // Rows follow the order of the calls below, two per field, so the eight fields give 16
        // rows while the activity is present. Reordering the calls reorders the rows.
        ArrayList<DetailModel> models = new ArrayList<>();
        parse(R.string.medicine_detail_name, drug, "name", models);
        // This row reads the "forensic_classification" key.
        parse(R.string.medicine_detail_forensic_classification, drug, "forensic_classification", models);
        parse(R.string.medicine_detail_component, drug, "component", models);
        parse(R.string.medicine_detail_dosage, drug, "dosage", models);
        parse(R.string.medicine_detail_indication, drug, "indication", models);
        parse(R.string.medicine_detail_contraindications, drug, "contraindications", models);
        parse(R.string.medicine_detail_precautions, drug, "precautions", models);
        parse(R.string.medicine_detail_adverse_reactions, drug, "adverse_reactions", models);
        return models;
    }

    /**
     * Adds a title row with the label from resid and a content row (type 1) with the value of key, in
     * call order; if the activity is gone no row is added.
     */
    private void parse(int resid, JSONObject obj, String key, ArrayList<DetailModel> models){
        if(mActivity != null){
            DetailModel model = new DetailModel();
            // The title row keeps the default type and takes its text straight from the string
            // resource.
            model.text = mActivity.getString(resid);
            models.add(model);
            model = new DetailModel();
            model.type = 1;
            // optString gives an empty string for a missing key, so a field absent from the
            // response still gets its title row and an empty content row.
            model.setText(obj.optString(key), true);
            models.add(model);
        }
    }
}
