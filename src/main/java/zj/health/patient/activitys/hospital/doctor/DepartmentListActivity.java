/*
 * Shows a department list under a search box. A search opens DoctorSearchActivity with the typed
 * text under "keyword", and a DepartEvent posted on the bus opens DoctorListActivity for that
 * department. The activity listens on the bus only between onResume and onPause.
 */
package zj.health.patient.activitys.hospital.doctor;

import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.event.DepartEvent;
import zj.health.patient.fragment.DepartClassFragment;

public class DepartmentListActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener {

	private CustomSearchView searchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_search_list_fragment);
		new HeaderView(this).setTitle(R.string.depart_list_title).setHome();
		searchView = new CustomSearchView(this);
		searchView.setEmpty(R.string.doctor_search_tip).setOnSearchListener(this).setHint(R.string.doctor_search_tip);
		initUI();
	}

	private void initUI() {
		// A new fragment replaces whatever is in list_container on every onCreate, including after
		// the activity is recreated.
		DepartClassFragment fragment = DepartClassFragment.newInstance(3, 625L);
		getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
	}

	@Override
	public void search(String text) {
		Intent intent = new Intent(this, DoctorSearchActivity.class);
		intent.putExtra("keyword", text);
		startActivity(intent);
	}

	@Override
	public boolean verify(String text) {
		// Every text is accepted, including an empty one.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This pairs with unregister in onPause, so DepartEvents reach onItemOnClick only while
		// this screen is in the foreground.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Subscribe
	public void onItemOnClick(DepartEvent event) {
		Intent intent = new Intent(this, DoctorListActivity.class);
		// DoctorListActivity reads both extras back under the same keys, and uses 0 as the id if
		// "class_id" is absent.
		intent.putExtra("class_id", event.id);
		intent.putExtra("class_name", event.name);
		startActivity(intent);
	}
}
