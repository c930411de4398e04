/*
 * Fetches the home-page carousel picture list. requestIndex sends the configured API request, and
 * parse takes the "list" array from the response root. result then stores that array through
 * HomePageConfig and posts a HeaderSuccessEvent on the bus so subscribers can refresh. hasMore
 * always reports no further pages.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.os.Message;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.Events;
import zj.health.patient.HomePageConfig;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

@SuppressWarnings("unchecked")
public class HeaderPiclTask extends RequestCallBackAdapter<JSONArray>
		implements
			ListPagerRequestListener {
	private AppHttpRequest<JSONArray> appHttpPageRequest;

	public HeaderPiclTask(Activity mActivity, Object mRetMessage) {
		super(mActivity, mRetMessage);

		// The request is built once in the constructor with this object as its callback, so each
		// requestIndex call resends the same API name and client_type.
		appHttpPageRequest = new AppHttpRequest<JSONArray>(mActivity, this);
		appHttpPageRequest.setApiName("api.qjwb.carousel.picture.list.ext");
		appHttpPageRequest.add("client_type", "1");
	}

	@Override
	public int getSuccess() {
		return 0;
	}

	@Override
	public int getError() {
		return 0;
	}

	@Override
	public void beforeRequest() {
	}

	@Override
	public void finishRequest(Message msg) {
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public void requestIndex() {
		appHttpPageRequest.request();
	}

	@Override
	public void requestNext() {
	}

	@Override
	public void result(JSONArray obj) {
		HomePageConfig.store(mActivity, obj);
		BusProvider.getInstance().post(new Events.HeaderSuccessEvent());
	}

	@Override
	public JSONArray parse(JSONObject root) throws AppPaserException {
		return root.optJSONArray("list");
	}

}
