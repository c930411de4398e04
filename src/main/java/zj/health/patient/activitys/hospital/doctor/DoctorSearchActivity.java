/*
 * Runs a doctor search. The keyword comes from the "keyword" extra or from saved state, a
 * DoctorSearchFragment is built with it, and the search box starts out showing it. A later search
 * with different text updates the kept keyword, the fragment and the fragment's loader, then
 * forces the list to reload.
 */
package zj.health.patient.activitys.hospital.doctor;

import android.os.Bundle;
import android.text.TextUtils;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.activitys.hospital.doctor.task.DoctorSearchListTask;

public class DoctorSearchActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener {

	private static final String KEYWORD = "keyword";

	String keywrod;

	private CustomSearchView searchView;

	private DoctorSearchFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_search_list_fragment);
		// init must run before initUI so the fragment is built with the restored keyword.
		init(savedInstanceState);
		initUI();
		new HeaderView(this).setTitle(R.string.doctor_list_title);
		searchView = new CustomSearchView(this);

		searchView.setGoneButton(false).setText(keywrod).setEmpty(R.string.doctor_search_tip).setHint(R.string.doctor_search_tip).setOnSearchListener(this);
	}

	private void init(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			keywrod = getIntent().getStringExtra(KEYWORD);
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
			// If the key is missing, keywrod is null and the fragment starts with a null keyword.
			keywrod = savedInstanceState.getString(KEYWORD);
		}
	}

	private void initUI() {
		fragment = DoctorSearchFragment.newInstance(keywrod);
		getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
		outState.putString(KEYWORD, keywrod);
	}

	@Override
	public void search(String text) {
		// An unchanged text skips the reload; a null keywrod differs from any text.
		if (fragment != null && !TextUtils.equals(keywrod, text)) {
			keywrod = text;
			// The fragment's field and the loader's params are set separately. The loader received
			// the keyword only when it was created, so both updates are needed before
			// forceRefresh.
			fragment.setKeyword(text);
			((DoctorSearchListTask)fragment.getLoader()).setParams(text);
			fragment.forceRefresh();
		}
	}

	@Override
	public boolean verify(String text) {
		// Every text is accepted.
		return true;
	}

}
