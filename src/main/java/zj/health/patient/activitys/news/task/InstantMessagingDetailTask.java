/*
 * Loads a consultation's message history page by page and turns each item from the server into one
 * or more chat rows for the talk screen. The next flag is set by requestIndex and cleared by
 * requestNext, and it decides whether the base class's before-request and after-request hooks run,
 * so only first-page loads trigger them. When the reply carries a question header, parse passes it
 * to the talk activity before result delivers the row list. Parameters from setParams and setTime
 * are added to the one request object that every page uses.
 */
package zj.health.patient.activitys.news.task;

import android.app.Activity;
import android.os.Message;

import com.lanrelor.basichosptial.model.QuestionMessagingModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity;
import zj.health.patient.ui.ListPagerRequestListener;

public class InstantMessagingDetailTask extends
		RequestCallBackAdapter<ArrayList<QuestionMessagingModel>> implements
		ListPagerRequestListener {

	private AppHttpPageRequest<ArrayList<QuestionMessagingModel>> appHttpPageRequest;

	public InstantMessagingDetailTask(Activity mActivity, Object mTarget) {

		super(mActivity, mTarget);

		appHttpPageRequest = new AppHttpPageRequest<ArrayList<QuestionMessagingModel>>(
				mActivity, this);
		appHttpPageRequest.setApiName("api.qjwb.kzzs.user.question.detail");

	}

	public InstantMessagingDetailTask setParams(long question_id) {

		appHttpPageRequest.add("question_id", question_id);

		return this;
	}

	/**
	 * True for a first-page load and false for a follow-up page; beforeRequest and finishRequest
	 * read it.
	 */
	private boolean next = true;

	@Override
	public void requestIndex() {
		next = true;
		// The first page goes through requestInit, while requestNext uses request.
		appHttpPageRequest.requestInit();
	}

	/**
	 * Compares the page count, not the current index, with 1; isIndex below checks the index.
	 */
	public boolean isFrist() {
		return appHttpPageRequest.getPageCount() == 1;
	}

	@Override
	public void requestNext() {
		next = false;
		appHttpPageRequest.request();
	}

	public boolean isIndex() {

		return appHttpPageRequest.getPageIndex() == 1;
	}

	public InstantMessagingDetailTask setTime(long time) {
		appHttpPageRequest.add("time", time);

		return this;
	}

	@Override
	public boolean hasMore() {

		return appHttpPageRequest.isEnd();
	}

	@Override
	public void beforeRequest() {
		// Skipping super for follow-up pages limits the base class's pre-request handling to first
		// loads.
		if (next) {
			super.beforeRequest();
		}
	}

	@Override
	public void finishRequest(Message msg) {
		if (next) {
			super.finishRequest(msg);
		}
	}

	@Override
	public void result(ArrayList<QuestionMessagingModel> t) {

		NewsInstantMessagingTalkActivity talkActivity = (NewsInstantMessagingTalkActivity) getTarget();

		talkActivity.onLoadFinish(t);

	}

	@Override
	public ArrayList<QuestionMessagingModel> parse(JSONObject obj)
			throws AppPaserException {
		QuestionMessagingModel.QuesionModel headerDetail;

		// The header is handed to the activity from inside parse, so it is set before result
		// delivers the list.
		if (obj.has("model")) {
			headerDetail = new QuestionMessagingModel.QuesionModel(
					obj.optJSONObject("model"));

			NewsInstantMessagingTalkActivity talkActivity = (NewsInstantMessagingTalkActivity) getTarget();
			talkActivity.setHeaderDetail(headerDetail);
		}

		// The reply must carry a list array, because its length is read without a null check.
		JSONArray list = obj.optJSONArray("list");
		ArrayList<QuestionMessagingModel> datas = new ArrayList<QuestionMessagingModel>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject object = list.optJSONObject(i);
			// Only items whose type and doc_pic_status are both "1" are split; every other item
			// becomes a single row. For such an item with content "hi" and two piclist entries,
			// the loop adds three rows: a text row with doc_pic_status "0", then two picture rows
			// with empty content and pic set to each address.
			if ("1".equals(object.optString("type"))) {
				if ("1".equals(object.optString("doc_pic_status"))) {
					if (!"".equals(object.optString("content"))) {
						QuestionMessagingModel model = new QuestionMessagingModel(
								object);
						model.doc_pic_status = "0";
						datas.add(model);
					}
					// Each split item must carry a piclist array. Empty content skips the text row
					// but still adds one row per picture.
					JSONArray jsonArray = object.optJSONArray("piclist");
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject picOject = jsonArray.optJSONObject(j);
						QuestionMessagingModel model = new QuestionMessagingModel(
								object);
						model.content = "";
						model.pic = picOject.optString("address");
						datas.add(model);
					}
				} else {
					QuestionMessagingModel model = new QuestionMessagingModel(
							object);
					datas.add(model);
				}
			} else {
				QuestionMessagingModel model = new QuestionMessagingModel(
						object);
				datas.add(model);
			}

		}

		return datas;
	}

}
