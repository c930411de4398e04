/*
 * Sends one reply to a consultation question, as text or as a single uploaded file, and hands the
 * returned message to the talk screen. Callers chain setParams with setContent or setFile before
 * requestIndex. Every setter adds to the same request, which can carry files. parse builds the
 * returned message from the reply's model object.
 */
package zj.health.patient.activitys.news.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.QuestionMessagingModel;
import com.pelvofen.httpclient.adapter.AppHttpFileRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.io.File;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity;
import zj.health.patient.ui.ListPagerRequestListener;

public class SendSingleInstantMessageTask extends RequestCallBackAdapter<QuestionMessagingModel> implements ListPagerRequestListener {

	private AppHttpFileRequest<QuestionMessagingModel> appHttpRequest;
	String msg_type;

	public SendSingleInstantMessageTask(Activity mActivity, Object mTarget) {

		super(mActivity, mTarget);

		appHttpRequest = new AppHttpFileRequest<QuestionMessagingModel>(mActivity, this);
		appHttpRequest.setApiName("api.qjwb.kzzs.question.reply");

	}

	public SendSingleInstantMessageTask setParams(long target) {

		appHttpRequest.add("question_id", target);

		return this;
	}

	/**
	 * A non-null file replaces any file added earlier, since cleanFile runs before addFile, and
	 * file_count is set to 1. A null file only clears the files and adds no msg_type.
	 */
	public SendSingleInstantMessageTask setFile(File file, String msg_type) {
		if (file != null) {
			this.msg_type = msg_type;
			appHttpRequest.add("msg_type", msg_type);
			appHttpRequest.add("file_count", 1);
			appHttpRequest.cleanFile();
			appHttpRequest.addFile(file);
		} else {
			appHttpRequest.cleanFile();
		}
		return this;
	}

	/**
	 * Adds the text and its message type; calling this and setFile on the same task puts both
	 * content and a file into one request.
	 */
	public SendSingleInstantMessageTask setContent(String content, String msg_type) {
		this.msg_type = msg_type;
		appHttpRequest.add("content", content);
		appHttpRequest.add("msg_type", msg_type);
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

		appHttpRequest.request();

	}

	@Override
	public void requestNext() {
		// Same call as requestIndex, so requestNext sends the request again with the parameters
		// already set.
		appHttpRequest.request();
	}

	@Override
	public boolean hasMore() {

		// Always true, so callers are never told that requestNext has nothing left to send.
		return true;
	}

	@Override
	public void result(QuestionMessagingModel t) {

		NewsInstantMessagingTalkActivity talkActivity = (NewsInstantMessagingTalkActivity) getTarget();
		talkActivity.onSendMessage(t);
	}

	@Override
	public QuestionMessagingModel parse(JSONObject obj) throws AppPaserException {

			// The reply must hold a model object, since a missing one passes null to the
			// QuestionMessagingModel constructor.
			QuestionMessagingModel model = new QuestionMessagingModel(
					obj.optJSONObject("model"));

		return model;
	}

}
