/*
 * Edits the user's nickname. The field is prefilled from the encrypted "nichen" AppConfig value,
 * and submit is enabled only while the field holds text. A click sends that text through
 * UserSettingTask. This class writes nothing back to AppConfig after the request.
 */
package com.lanrelor.basichosptial.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.user.task.UserSettingTask;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.TextWatcherAdapter;

/**
 * 修改用户信息
 */
public class UpdateUserInfoNewActivity extends BaseLoadingActivity<String> {

	@InjectView(R.id.user_update_nick)
	EditText nick_edit;

	@InjectView(R.id.submit)
	Button submit;

	private TextWatcher feed = new TextWatcherAdapter() {
		@Override
		public void afterTextChanged(Editable s) {
			submit.setEnabled(loginEnabled());
		}
	};
	String nick_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_change_info_1);
		BK.inject(this);
		new HeaderView(this).setTitle(R.string.user_change_info_title);
		getContent();
		init(savedInstanceState);
	}

	private void init(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}

		// The watcher is attached before setText, so prefilling the stored nickname already runs
		// the enable check.
		nick_edit.addTextChangedListener(feed);
		String nick = AppConfig.getInstance(this).getDecrypt("nichen");
		nick_edit.setText(nick);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@OnClick(R.id.submit)
	public void feedback() {
		// The sent text is kept in nick_name as well as passed to the task.
		nick_name = nick_edit.getText().toString();
		new UserSettingTask(this, this).setNick(nick_name).requestIndex();
	}

	private boolean loginEnabled() {
		// TextUtils.isEmpty treats null and zero-length text as empty, so text made only of spaces
		// still enables submit.
		return !TextUtils.isEmpty(nick_edit.getText());
	}

	@Override
	public void onLoadFinish(String result) {

	}

	@Override
	public ListPagerRequestListener getRefreshTask() {
		return null;
	}

	private void getContent() {

	}

}
