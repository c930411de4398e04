/*
 * Search form for one report type of one hospital: the user enters a name and a card number, and
 * submit opens a detail screen. newInstance packs type, hospital id, status and error into the
 * arguments, and onCreate reads them back. onViewCreated binds views, keeps submit enabled only
 * while both inputs hold text, and chooses which help panel to show from hospital id and type. The
 * help views open FullCheckHelpActivity with a type from 0 to 4.
 */
package com.lanrelor.basichosptial.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseFragment;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ViewUtils;

public class ReportSearchFragment extends BaseFragment {

	@InjectView(R.id.report_input_name)
	EditText name;
	@InjectView(R.id.report_input_card)
	EditText card;
	@InjectView(R.id.submit)
	Button submit;
	int type;
	int id;
	String status;
	String error;

	/**
	 * The values travel in the arguments bundle, which onCreate reads back into the fields.
	 */
	public static ReportSearchFragment newInstance(int type, int id,
			String status, String error) {
		ReportSearchFragment f = new ReportSearchFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("id", id);
		args.putString("status", status);
		args.putString("error", error);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read on every creation, since they are kept when the fragment is recreated.
		Bundle args = getArguments();
		if (args != null) {
			type = args.getInt("type");
			id = args.getInt("id");
			status = args.getString("status");
			error = args.getString("error");
		}
		// Restoring after the arguments are read lets saved state take precedence for any field it
		// covers.
		if (savedInstanceState != null) {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_report, container,
				false);
	}

	@InjectView(R.id.layout_report_jy_help)
	View jy_help;

	@InjectView(R.id.layout_report_jc_help)
	View jc_help;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fields are null until this call, so the enable check and the watchers must come
		// after it.
		BK.inject(this, view);
		// Sets the starting state, since the watchers only fire on later edits; two empty fields
		// give a disabled button.
		this.submit.setEnabled(isEnable());
		name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				submit.setEnabled(isEnable());
			}
		});
		card.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				submit.setEnabled(isEnable());
			}
		});
		// Only hospital 623 chooses a panel by type. Type 0 passes false for jy_help and true for
		// jc_help, and any other type does the reverse. Every other hospital passes true for both.
		int HOSPITAL_WANXIANG_ID = 623;
		if (id == HOSPITAL_WANXIANG_ID) {
			if (type == 0) {
				ViewUtils.setGone(jy_help, false);
				ViewUtils.setGone(jc_help, true);
			} else {
				ViewUtils.setGone(jy_help, true);
				ViewUtils.setGone(jc_help, false);
			}
		} else {
			ViewUtils.setGone(jy_help, true);
			ViewUtils.setGone(jc_help, true);
		}

	}

	private boolean isEnable() {
		// TextUtils.isEmpty treats null and zero length as empty. Whitespace counts as text, so a
		// single space in each field enables submit.
		return !TextUtils.isEmpty(name.getText())
				&& !TextUtils.isEmpty(card.getText());
	}

	/**
	 * Each help handler opens FullCheckHelpActivity with its own type: 0 for the jy_help panel,
	 * and 1 to 4 for report_help_1 to report_help_4.
	 */
	@OnClick(R.id.layout_report_jy_help)
	public void jyHelp() {
		Intent i = new Intent(getActivity(), FullCheckHelpActivity.class);
		i.putExtra("type", 0);
		startActivity(i);
	}

	@OnClick(R.id.report_help_1)
	public void jcHelp1() {
		Intent i = new Intent(getActivity(), FullCheckHelpActivity.class);
		i.putExtra("type", 1);
		startActivity(i);
	}

	@OnClick(R.id.report_help_2)
	public void jcHelp2() {
		Intent i = new Intent(getActivity(), FullCheckHelpActivity.class);
		i.putExtra("type", 2);
		startActivity(i);
	}

	@OnClick(R.id.report_help_3)
	public void jcHelp3() {
		Intent i = new Intent(getActivity(), FullCheckHelpActivity.class);
		i.putExtra("type", 3);
		startActivity(i);
	}

	@OnClick(R.id.report_help_4)
	public void jcHelp4() {
		Intent i = new Intent(getActivity(), FullCheckHelpActivity.class);
		i.putExtra("type", 4);
		startActivity(i);
	}

	@OnClick(R.id.submit)
	public void submit() {
		// A status of "0" blocks the search and shows the error text instead. Because the literal
		// is the receiver of equals, a null status takes the search branch.
		if ("0".equals(status)) {
			Toaster.show(this.getActivity(), error);
		} else {
			Intent intent = new Intent();
			intent.putExtra("hospital_id", id);
			intent.putExtra("name", name.getText().toString());
			intent.putExtra("bar_code", card.getText().toString());
			// Type 0 goes to the JY detail screen and every other type to the JC one, the same
			// type-0 split that picks the help panel.
			if (type == 0) {
				intent.setClass(getActivity(), ReportJYDetailActivity.class);
			} else {
				intent.setClass(getActivity(), ReportJCDetailActivity.class);
			}
			startActivity(intent);
		}
	}
}
