/*
 * Shows the paged list of doctors that match a keyword. The keyword travels in the fragment
 * arguments from newInstance, is saved and restored across recreation, and is passed to the
 * DoctorSearchListTask built in createLoader. DoctorSearchActivity changes it later through
 * setKeyword. Tapping a row opens DoctorDetailActivity for that doctor.
 */
package zj.health.patient.activitys.hospital.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.hospital.doctor.task.DoctorSearchListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemDoctorAdapter;
import zj.health.patient.model.ListItemDoctor;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class DoctorSearchFragment extends PagedItemFragment<ListItemDoctor> {

	String keyword;

	public static DoctorSearchFragment newInstance(String keyword) {
		DoctorSearchFragment f = new DoctorSearchFragment();
		Bundle b = new Bundle();
		// Arguments are kept when the fragment is recreated, which a constructor parameter would
		// not be.
		b.putString("keyword", keyword);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle b = getArguments();
			if (b != null) {
				keyword = b.getString("keyword");
			}
		} else {
			// On recreation, the saved "keyword" takes precedence over the arguments, so a keyword
			// set through setKeyword is kept.
			Bundles.restoreInstanceState(this, savedInstanceState);
			keyword = savedInstanceState.getString("keyword");
		}
	}

	public void setKeyword(String keyword) {
		// Only the field changes here. The existing loader keeps its old params unless the caller
		// also updates it, as DoctorSearchActivity.search does.
		this.keyword = keyword;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText(R.string.doctor_search_nodata);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
		outState.putString("keyword", keyword);
	}

	@Override
	protected List<ListItemDoctor> createListData() {
		return new ArrayList<ListItemDoctor>();
	}

	@Override
	protected ListPagerRequestListener createLoader() {
		// The loader gets the keyword that is held at the moment it is created.
		return new DoctorSearchListTask(getActivity(), this).setParams(keyword);
	}

	@Override
	protected FactoryAdapter<ListItemDoctor> createAdapter(List<ListItemDoctor> items) {
		return new ListItemDoctorAdapter(getActivity(), items);
	}

	@Override
	public int getLoadingText() {
		return R.string.doctor_load_more;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (isUsable()) {
			// getItemAtPosition lets the ListView resolve the position, including any header rows
			// it has.
			ListItemDoctor model = (ListItemDoctor)l.getItemAtPosition(position);
			Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
			// These keys match what DoctorDetailActivity reads in init.
			intent.putExtra("class_id", model.id);
			intent.putExtra("class_name", model.name);
			startActivity(intent);
		}
	}
}
