/*
 * Sends feedback text to the server in one request, and closes the screen that sent it once the
 * result comes back. One of the setClass overloads must be called before requestIndex to fill in
 * the parameters. The reply body is ignored, and the success value is a string resource id.
 */
package zj.health.patient.activitys.more.task;

import android.app.Activity;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.AppContext;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * 意见反馈接口
 */

public class FeedBackTask extends RequestCallBackAdapter<String> implements
		ListPagerRequestListener {

	private AppHttpRequest<String> appHttpPageRequest;

	public FeedBackTask(Activity mActivity, Object mTarget) {
		super(mActivity, mTarget);
		appHttpPageRequest = new AppHttpRequest<String>(mActivity, this);
		appHttpPageRequest.setApiName("api.qjwb.add.feedback");
	}

	public FeedBackTask setClass(String content) {
		// The problem text is the user's text followed by the formatted more_feedback_way string,
		// whose argument is the version in parentheses. For example, content "slow" with version
		// "2.1" gives "slow" plus that string formatted with "(2.1)".
		appHttpPageRequest.add("problem", content + AppContext.appContext()
				.getString(R.string.more_feedback_way, "(" + AppContext.mVersion + ")"));
		appHttpPageRequest.add("version", AppContext.mVersion);
		return this;
	}
	
	/**
	 * 带联系方式的反馈
	 * @param content
	 * @param contact_way
	 * @return
	 */
	public FeedBackTask setClass(String content, String contact_way) {
		// This overload sends the keys content and contact_way instead of problem and version.
		appHttpPageRequest.add("content", content + AppContext.appContext()
				.getString(R.string.more_feedback_way, "(" + AppContext.mVersion + ")"));
		appHttpPageRequest.add("contact_way", contact_way);
		return this;
	}

	@Override
	public int getSuccess() {

		// Returns a string resource id, where the other tasks here return 0.
		return R.string.more_feedback_3;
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

		return false;
	}

	@Override
	public void result(String t) {

		// mActivity is the activity passed to the constructor, so a successful send closes the
		// feedback screen.
		mActivity.finish();
	}

	@Override
	public String parse(JSONObject obj) throws AppPaserException {

		// The reply body is not read, so every successful response produces an empty string.
		return "";
	}

}
