/*
 * Lists the doctors of one department. The department id and name come from the intent or from
 * saved state, the name becomes the header title, and a DoctorListFragment for that id fills
 * list_container. While resumed, the activity receives DoctorEvents from the bus and opens
 * DoctorDetailActivity for the chosen doctor.
 */
package zj.health.patient.activitys.hospital.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.event.DoctorEvent;

public class DoctorListActivity extends BaseFragmentActivity {

	private HeaderView headerView;

	long class_id;
	String class_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list_fragment);
		// This must run before the header and the fragment, because they use class_name and
		// class_id.
		init(savedInstanceState);
		headerView = new HeaderView(this);
		headerView.setTitle(class_name);

		Fragment newFragment = DoctorListFragment.newInstance(1, class_id);
		// Passing false keeps this first fragment off the back stack, so Back does not pop it.
		replace(newFragment, false);
	}

	private void init(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			class_id = getIntent().getLongExtra("class_id", 0);
			class_name = getIntent().getStringExtra("class_name");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
			class_id = savedInstanceState.getLong("class_id", 0);
			class_name = savedInstanceState.getString("class_name");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
		outState.putLong("class_id", class_id);
		outState.putString("class_name", class_name);
	}

	private void replace(Fragment f, boolean isBack) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.list_container, f);
		if (isBack) {
			// When isBack is true, the swap is recorded under no name, so Back undoes it.
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration lasts only until onPause, so events posted while the activity is paused do
		// not reach onItemOnClick.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Subscribe
	public void onItemOnClick(DoctorEvent event) {
		Intent intent = new Intent(this, DoctorDetailActivity.class);
		// The doctor's id and name reuse the class_id and class_name keys that
		// DoctorDetailActivity reads.
		intent.putExtra("class_id", event.id);
		intent.putExtra("class_name", event.name);
		startActivity(intent);
	}
}
