/*
 * Loads ListItemAirDeptModel items into a sticky-header list and opens AirDeptDetailActivity for a
 * tapped row. onCreate sets the layout and sends an AirDeptListTask. onLoadFinish either switches
 * to the empty view or adds a header and an adapter over the items. A tap passes that row's
 * doc_name and schedule_id as the two extras the detail screen requires.
 */
package zj.health.patient.activitys.air.dept;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.air.dept.task.AirDeptListTask;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.adapter.ListItemAirDeptAdapter;
import zj.health.patient.model.ListItemAirDeptModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ViewUtils;

public class AirDeptListActivity extends BaseLoadViewActivity<ArrayList<ListItemAirDeptModel>> implements AdapterView.OnItemClickListener {

	@InjectView(R.id.list_view)
	StickyListHeadersListView list_view;

	@InjectView(android.R.id.empty)
	TextView empty;
	
	@InjectView(R.id.list_container)
	View layout;
	
	@InjectView(R.id.header_img)
	View img;

	ArrayList<ListItemAirDeptModel> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BI.restoreInstanceState(this, savedInstanceState);
		setContentView(R.layout.layout_airdept_list);
		BK.inject(this);
		init(savedInstanceState);
		new HeaderView(this).setTitle(R.string.home_item_1_text_myg);
		new AirDeptListTask(this,this).requestIndex();
	}

	private void init(Bundle savedInstanceState) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}
	
	@Override
	protected int loadResId() {
		return R.id.progress;
	}

	@Override
	protected int contentResId() {
		return R.id.list_container;
	}

	@Override
	public void onLoadFinish(ArrayList<ListItemAirDeptModel> items) {
		// An empty result calls ViewUtils.setGone with opposite flags on the empty view and the
		// list container. Otherwise the items are kept in datas and the list is built.
		if(items.size() < 1) {
			ViewUtils.setGone(empty,false);
			ViewUtils.setGone(layout, true);
		}else {
			datas = items;
			View header = getLayoutInflater().inflate(R.layout.layout_air_list_header, null, false);
			list_view.addHeaderView(header);
			ListItemAirDeptAdapter adapter = new ListItemAirDeptAdapter(this, datas);
			list_view.setAdapter(adapter);
			list_view.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position includes the header row, so the item comes from the list's own lookup rather
		// than datas.get(position). A tap on the header yields no model and is ignored by the null
		// check.
		ListItemAirDeptModel result = (ListItemAirDeptModel) list_view.getItemAtPosition(position);
		if (result != null) {
			Intent intent = new Intent(this,AirDeptDetailActivity.class);
			intent.putExtra("doctor_name", result.doc_name);
			// These keys must match the required extras of AirDeptDetailActivity; if either is
			// missing, its extra injection throws IllegalStateException.
			intent.putExtra("schedule_id", result.schedule_id);
			startActivity(intent);
		}
	}

	@Override
	public ListPagerRequestListener getRefreshTask() {
		return new AirDeptListTask(this, this);
	}
}
