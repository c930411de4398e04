/*
 * Fetches one vaccine's details through the "api.bacterin.detail" request and turns the "bacterin"
 * object of the reply into a flat list of DetailModel rows for a DetailFragment. A caller builds
 * the task, sets the id with setClass, then calls requestIndex, and result hands a list to the
 * target. Paging is off here: requestNext does nothing and hasMore is always false, so a single
 * request holds everything.
 */
package zj.health.patient.activitys.healthpedia.vaccine.task;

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

public class VaccineDetailTask extends RequestCallBackAdapter<ArrayList<DetailModel>> implements ListPagerRequestListener {
	private AppHttpRequest<ArrayList<DetailModel>> appHttpPageRequest;

	public VaccineDetailTask(Activity activity, Object target) {
		super(activity, target);
		// The request is built with this task as its callback, so this object's parse and result
		// handle the reply.
		appHttpPageRequest = new AppHttpRequest<ArrayList<DetailModel>>(activity, this);
		appHttpPageRequest.setApiName("api.bacterin.detail");
	}

	public VaccineDetailTask setClass(long id) {
		// Call this before requestIndex so that the "id" parameter is part of the request.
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
	public void result(ArrayList<DetailModel> t) {
		// The cast throws ClassCastException unless the target given to the constructor is a
		// DetailFragment.
		DetailFragment f = (DetailFragment) getTarget();
		f.onLoadFinish(t);
	}

	@Override
	public ArrayList<DetailModel> parse(JSONObject obj) throws AppPaserException {
		JSONObject drug = obj.optJSONObject("bacterin");
		// Each of the eight fields below adds a title row and then a content row, in this order,
		// so a full list has 16 entries, or none if mActivity is null.
		ArrayList<DetailModel> models = new ArrayList<DetailModel>();
		parse(R.string.vaccine_name, drug, "name", models);
		parse(R.string.vaccine_bacterin_alphabet, drug, "bacterin_alphabet", models);
		parse(R.string.vaccine_prophylaxis_disease, drug, "prophylaxis_disease", models);
		parse(R.string.vaccine_inoculation_position, drug, "inoculation_position", models);
		parse(R.string.vaccine_inoculation_way, drug, "inoculation_way", models);
		parse(R.string.vaccine_inoculation_count, drug, "inoculation_count", models);
		parse(R.string.vaccine_inoculation_dosage_count, drug, "inoculation_dosage_count", models);
		parse(R.string.vaccine_memo, drug, "memo", models);
		return models;
	}

	private void parse(int resid, JSONObject obj, String key, ArrayList<DetailModel> models) {
		if (mActivity != null) {
			DetailModel titleModel = new DetailModel();
			titleModel.text = mActivity.getString(resid);
			models.add(titleModel);
			DetailModel contentModel = new DetailModel();
			// Title rows keep DetailModel's default type and contentType, and content rows set
			// both to 1, which is how the two kinds of row differ.
			contentModel.type = 1;
			contentModel.contentType = 1;
			// optString returns an empty string for a missing key, so a field absent from the
			// reply still produces an empty content row.
			contentModel.text = obj.optString(key);
			models.add(contentModel);
		}
	}
}
