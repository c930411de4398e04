/*
 * Loads one hospital's details with a single request that has no paging, and hands the parsed
 * result to the hospital detail screen. The constructor sets the API name and an id parameter.
 * requestIndex sends the request, parse turns the reply's hospital object into a HospitalDetail,
 * and result passes that object to the target activity's onLoadFinish. The paging hooks are there
 * only to satisfy the list-pager interface and never report a further page.
 */
package zj.health.patient.activitys.hospital.navigation.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.hospital.navigation.HospitalDetailActivity;
import zj.health.patient.model.HospitalDetail;
import zj.health.patient.ui.ListPagerRequestListener;

public class HospitalDetailTask extends
		RequestCallBackAdapter<HospitalDetail> implements
		ListPagerRequestListener {

	private AppHttpRequest<HospitalDetail> appHttpPageRequest;

	public HospitalDetailTask(Activity mActivity, Object mTarget) {
		super(mActivity, mTarget);

		appHttpPageRequest = new AppHttpRequest<HospitalDetail>(mActivity, this);
		appHttpPageRequest.setApiName("api.hospital.detail");
		// The id is a fixed value set once here, so every instance asks for the same record;
		// nothing in this class changes it afterwards.
		appHttpPageRequest.add("id", 625L);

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
		// Always false, which together with the empty requestNext means no second page is ever
		// requested.
		return false;
	}

	@Override
	public void result(HospitalDetail t) {
		// The target given to the constructor must be a HospitalDetailActivity, or this cast
		// throws ClassCastException.
		HospitalDetailActivity activity = (HospitalDetailActivity) getTarget();
		activity.onLoadFinish(t);
	}

	@Override
	public HospitalDetail parse(JSONObject obj) throws AppPaserException {
		// optJSONObject yields null when the reply has no hospital object, and that null goes
		// straight to the HospitalDetail constructor.
		JSONObject news = obj.optJSONObject("hospital");
		HospitalDetail model = new HospitalDetail(news);
		return model;
	}

}
