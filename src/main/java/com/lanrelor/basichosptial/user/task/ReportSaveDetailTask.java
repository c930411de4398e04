/*
 * Loads a saved report's detail by id and hands it to the screen matching the type given at
 * construction. A type of 0 means an assay report shown by ReportJYDetailActivity; any other value
 * means an exam report shown by ReportJCDetailActivity. The target must be the matching activity,
 * because both parse and result cast it. parse also pushes header data to the activity before
 * returning: the report number and, for assays, sample rows. result then delivers either a
 * JYDetailModel or a list of key-value rows.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.JYDetailModel;
import com.lanrelor.basichosptial.model.JYItemModel;
import com.lanrelor.basichosptial.model.JYItemModel2;
import com.lanrelor.basichosptial.model.KeyValueModel;
import com.lanrelor.basichosptial.model.UserSaveReportDetailModel;
import com.lanrelor.basichosptial.report.ReportJCDetailActivity;
import com.lanrelor.basichosptial.report.ReportJYDetailActivity;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

public class ReportSaveDetailTask extends RequestCallBackAdapter<UserSaveReportDetailModel> implements ListPagerRequestListener {

	// type 0 检验 1 检查
	int type;
	private AppHttpPageRequest<UserSaveReportDetailModel> appHttpPageRequest;

	public ReportSaveDetailTask(Activity activity, Object target, int type) {
		super(activity, target);
		this.type = type;
		appHttpPageRequest = new AppHttpPageRequest<UserSaveReportDetailModel>(activity, this);
		appHttpPageRequest.setApiName("api.save.report.record.detail");
	}

	public ReportSaveDetailTask setClass(long id) {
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
		// requestInit starts the paged request from the beginning; requestNext continues it with
		// request.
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
	public void result(UserSaveReportDetailModel detail) {
		// Uses the constructor's type, the same value parse checked, so detail has the matching
		// field filled: jyDetailModel for 0, jcList otherwise.
		if (type == 0) {
			ReportJYDetailActivity jyActivity = (ReportJYDetailActivity) getTarget();
			jyActivity.onLoadFinish(detail.jyDetailModel);
		} else {
			ReportJCDetailActivity jcActivity = (ReportJCDetailActivity) getTarget();
			jcActivity.onLoadFinish(detail.jcList);
		}
	}

	@Override
	public UserSaveReportDetailModel parse(JSONObject obj) throws AppPaserException {
		UserSaveReportDetailModel detail = new UserSaveReportDetailModel();
		if (this.type == 0) {
			// Runs first, so the activity receives the report number and sample rows before the
			// report body is parsed.
			getJYAssayreport(obj);
			JYDetailModel jyDetailModel = new JYDetailModel();
			// This local type shadows the field and comes from the reply. Integer.valueOf throws
			// NumberFormatException when the value is missing ("" from optString) or not numeric.
			// Example: "2" selects the item-list layout below.
			int type = Integer.valueOf(obj.optString("type"));
			if (type == 1) {
				jyDetailModel.result = obj.optString("result");
				jyDetailModel.type = 1;
			} else if (type == 2) {
				JSONArray list = obj.optJSONArray("assay_report_detail");
				jyDetailModel.assay_report_detail = ParseUtil.parseList(null, list, JYItemModel.class);
				jyDetailModel.type = 2;
			} else {
				// Any reply type other than 1 or 2 uses the grouped layout: each entry of
				// assay_report_detail2 becomes one JYItemModel2 holding its result text and its
				// parsed arr list.
				ArrayList<JYItemModel2> jyList2 = new ArrayList<JYItemModel2>();
				JSONArray list = obj.optJSONArray("assay_report_detail2");
				for (int i = 0; i < list.length(); i++) {
					JYItemModel2 model2 = new JYItemModel2();
					JSONObject item_ob = list.optJSONObject(i);
					JSONArray item_arr = item_ob.optJSONArray("arr");
					model2.result = item_ob.optString("result");
					model2.arr = ParseUtil.parseList(null, item_arr, JYItemModel2.JYItemModel2Arr.class);
					jyList2.add(model2);
					jyDetailModel.type = 3;
				}
				jyDetailModel.assay_report_detail2 = jyList2;
			}

			detail.jyDetailModel = jyDetailModel;
		} else {
			JSONObject result = obj.optJSONObject("exam_report");
			// The exam report number goes straight to the activity here, while the four rows built
			// next travel back through result.
			ReportJCDetailActivity jcActivity = (ReportJCDetailActivity) getTarget();
			jcActivity.setReportNo(obj.optString("report_no"));
			ArrayList<KeyValueModel> datas = new ArrayList<KeyValueModel>();
			// Rows appear in this order: item name, check date, impression taken from the "result"
			// field and description taken from the "conclusion" field, each with type 1.
			KeyValueModel model = new KeyValueModel();
			model.key(R.string.report_jc_name_1);
			model.value(result, "item_name");
			model.type = 1;
			datas.add(model);
			KeyValueModel model1 = new KeyValueModel();
			model1.key(R.string.report_jc_time_1);
			model1.value(result, "check_date");
			model1.type = 1;
			datas.add(model1);
			KeyValueModel model2 = new KeyValueModel();
			model2.key(R.string.report_jc_impression);
			model2.value(result, "result");
			model2.type = 1;
			datas.add(model2);
			KeyValueModel model3 = new KeyValueModel();
			model3.type = 1;
			model3.key(R.string.report_jc_description);
			model3.value(result, "conclusion");
			datas.add(model3);
			detail.jcList = datas;
		}

		return detail;

	}

	/**
	 * Builds the assay header as three rows, sample type, test name and entry time, read from the
	 * assay_report object and passed with the report number to the activity. Each value is
	 * assigned directly rather than through value(result, key) as the exam rows are.
	 */
	private void getJYAssayreport(JSONObject obj) {
		JSONObject assayreport = obj.optJSONObject("assay_report");
		String report_no = obj.optString("report_no");
		ArrayList<KeyValueModel> items = new ArrayList<KeyValueModel>();
		KeyValueModel item = new KeyValueModel();
		item.key(R.string.report_jy_samplename);
		item.value = assayreport.optString("sample_type");
		items.add(item);
		KeyValueModel item1 = new KeyValueModel();
		item1.key(R.string.report_jy_sampleitem);
		item1.value = assayreport.optString("test_name");
		items.add(item1);
		KeyValueModel item2 = new KeyValueModel();
		item2.key(R.string.report_jy_time);
		item2.value = assayreport.optString("entry_time");
		items.add(item2);
		ReportJYDetailActivity jyActivity = (ReportJYDetailActivity) getTarget();
		jyActivity.setAssayreport(report_no, items);
	}

}
