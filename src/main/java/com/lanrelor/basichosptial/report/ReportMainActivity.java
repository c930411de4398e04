/*
 * Shows a sticky-header list of hospitals offering reports and sends a tap to the screen for that
 * hospital. onCreate sets the layout, binds views, sets the empty-list text, then starts
 * ListReportHospitalTask with this activity as context and listener. onLoadFinish takes a loaded
 * list and makes it both the adapter's data and list1, the list that onItemClick indexes by
 * position. Rows are ReportHospitalModel values built from JSON or, through parsePoly, from an XML
 * resource. The tapped row's hospital_id chooses between a web page and ReportSearchActivity.
 */
package com.lanrelor.basichosptial.report;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.report.task.ListReportHospitalTask;
import com.lanrelor.zj.myg.patient.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.AppContext;
import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.adapter.ListItemReportHospitalAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class ReportMainActivity extends
		BaseLoadViewActivity<ArrayList<ReportMainActivity.ReportHospitalModel>> implements
		AdapterView.OnItemClickListener {
	@InjectView(android.R.id.empty)
	TextView empty;

	/**
	 * Walks the compiled XML resource and adds one model for each start tag named main. It reads
	 * id and hospital_id as ints, using -1 when absent, and name, which is null when absent; other
	 * tags are skipped. A parse or read error is printed and the rows read so far are returned, so
	 * callers get an empty or partial list and never an exception.
	 */
	public static ArrayList<ReportHospitalModel> parsePoly(Context context,
			int poly) {
		ArrayList<ReportHospitalModel> mAreaList = new ArrayList<ReportHospitalModel>();
		try {
			XmlResourceParser xpp = context.getResources().getXml(poly);
			for (int event = xpp.next(); event != XmlPullParser.END_DOCUMENT; event = xpp
					.next()) {
				if (event == XmlPullParser.START_TAG) {
					if (xpp.getName().equals("main")) {
						int id = xpp.getAttributeIntValue(null, "id", -1);
						int hospital_id = xpp.getAttributeIntValue(null,
								"hospital_id", -1);
						String name = xpp.getAttributeValue(null, "name");
						mAreaList.add(new ReportHospitalModel(id, hospital_id,
								name));
					}

				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mAreaList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BI.restoreInstanceState(this, savedInstanceState);
		setContentView(R.layout.layout_sticky_list);
		BK.inject(this);
		// init writes to the empty field, so it runs after setContentView and BK.inject.
		init(savedInstanceState);
		new HeaderView(this).setTitle(R.string.report_title);
		// Until onLoadFinish replaces it, list1 is the empty list from its field initializer.
		new ListReportHospitalTask(this, this).requestIndex();
	}

	private void init(Bundle savedInstanceState) {
		empty.setText(R.string.list_no_data);
	}

	/**
	 * Backing data for the current adapter. onItemClick indexes it with the row position, so it
	 * must always be replaced together with the adapter.
	 */
	ArrayList<ReportHospitalModel> list1 = new ArrayList<ReportHospitalModel>();

	private void initUI() {
		list1 = parsePoly(this, R.xml.report_hospital);
		ListItemReportHospitalAdapter adapter1 = new ListItemReportHospitalAdapter(
				this, list1);
		list_view.setAdapter(adapter1);
		list_view.setOnItemClickListener(this);
	}

	@InjectView(R.id.list_view)
	StickyListHeadersListView list_view;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	public void onLoadFinish(ArrayList<ReportHospitalModel> list) {
		// The list and the adapter are swapped together, so a position passed to onItemClick
		// refers to the row actually shown.
		list1 = list;
		ListItemReportHospitalAdapter adapter1 = new ListItemReportHospitalAdapter(
				this, list);
		list_view.setAdapter(adapter1);
		list_view.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final int MINGKANG_ID = 0;
		final int WANXIANG_ID = 633;

		// The tapped row's hospital_id picks the target. 0 opens a web page, 633 opens
		// ReportSearchActivity with a name from a string resource, and any other id opens it with
		// the row's own name. For example, a row built from JSON with no id key has hospital_id 0
		// and takes the web branch.
		int hospital_id = list1.get(position).hospital_id;
		Intent intent = new Intent();
		switch (hospital_id) {
		case MINGKANG_ID:
			intent.setClass(this, WebClientActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("title",
					AppContext.getAppContext().getString(
							R.string.report_hospital_type_2));
			intent.putExtra("url",
					"http://wx.report-service.example/weixin_admin/html/r_check.html");
			this.startActivity(intent);
			break;

		case WANXIANG_ID:
			intent.setClass(this, ReportSearchActivity.class);
			intent.putExtra("id", list1.get(position).hospital_id);
			intent.putExtra("name", getString(R.string.report_hospital_ningbo_diyi));
			// ReportSearchActivity requires status and error as non-null extras; the JSON
			// constructor always gives at least an empty string here.
			intent.putExtra("status", list1.get(position).status);
			intent.putExtra("error", list1.get(position).error);
			this.startActivity(intent);
			break;

		default:
			intent.setClass(this, ReportSearchActivity.class);
			intent.putExtra("id", list1.get(position).hospital_id);
			intent.putExtra("name", list1.get(position).name);
			intent.putExtra("status", list1.get(position).status);
			intent.putExtra("error", list1.get(position).error);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	protected int loadResId() {
		return R.id.pb_loading;
	}

	@Override
	protected int contentResId() {
		return R.id.list_view;
	}

	@Override
	public ListPagerRequestListener getRefreshTask() {
		// Each refresh gets a new task, wired the same way as the first request in onCreate.
		return new ListReportHospitalTask(this, this);
	}

	/**
	 * One hospital row. The XML constructor sets only _id, hospital_id and name, leaving the rest
	 * null or zero; the JSON constructor fills everything except _id.
	 */
	public static class ReportHospitalModel {
		public int _id;
		public int hospital_id;
		public String name;
		public String report_type;
		public String style1;
		public String style2;
		public String param1;
		public String param2;
		public String type;
		public int seq;
		public String status;
		public String error;
		public String url;

		public ReportHospitalModel(int id, int hospital_id, String name) {
			super();
			this._id = id;
			this.hospital_id = hospital_id;
			this.name = name;
		}

		/**
		 * The JSON key id goes to hospital_id, and _id stays 0. optInt gives 0 and optString an
		 * empty string for missing keys, so {"id":633} yields hospital_id 633 with an empty name,
		 * status and error.
		 */
		public ReportHospitalModel(JSONObject obj) {
			hospital_id = obj.optInt("id");
			name = obj.optString("name");
			report_type = obj.optString("report_type");
			style1 = obj.optString("style1");
			style2 = obj.optString("style2");
			param1 = obj.optString("param1");
			param2 = obj.optString("param2");
			type = obj.optString("type");
			seq = obj.optInt("seq");
			status = obj.optString("status");
			error = obj.optString("error");
			url = obj.optString("url");
		}

	}
}
