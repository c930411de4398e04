/*
 * Hosts the two-tab home screen, where a FragmentTabHost in the container switches between
 * HomePageFragment and UserPageFragment. Two custom buttons drive the switch, and the enabled
 * state of their TextViews marks the selected tab. On creation and on each new intent it may log
 * in automatically from stored config. A new intent carrying "exit" opens the login screen and
 * finishes instead. Leaving needs two back presses within three seconds, which also clears the
 * static login state.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.UserModel;
import com.lanrelor.basichosptial.user.LoginActivity;
import com.lanrelor.basichosptial.user.task.LoginTask;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.uitls.Toaster;

public class HomeActivity extends FragmentActivity
		implements
			View.OnClickListener {
	public static final int NEWS_QUESTION = 1;
	public static final int NEWS_DISCUSS = 2;
	public static final int NEWS_GROUP = 3;
	public static final int NEWS_NOTICE = 4;
	public static final int ONLINE_APPLY = 5;
	public static final int ONLINE_HISTORY = 6;
	public static final int ONLINE_REPLY = 7;
	public static final int TALK_SINGLE = 8;
	public static final int TALK_DISCUSS = 9;
	public static final int SYSTEM_NEWS = 10;
	public static final int WAP_NEWS = 11;
	public static final int DOCTOR_GROUP_NEWS = 12;

	@InjectView(R.id.layout_btn_1) LinearLayout layout_1;
	@InjectView(R.id.activity_1) TextView activity_1;
	@InjectView(R.id.container) FrameLayout mContainer;
	@InjectView(R.id.activity_2) TextView activity_2;
	@InjectView(R.id.layout_btn_2) LinearLayout layout_2;

	public CompoundButton currentButtonView;
	private long currentTime;
	private FragmentTabHost mTabHost;
	/**
	 * Index of the selected tab, 0 for home and 1 for user; onClick sets it and enable() reads it
	 * after a restore.
	 */
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BI.restoreInstanceState(this, savedInstanceState);

		setContentView(R.layout.layout_home_myg);
		BK.inject(this);

		UpdateUitl.update(this, false);

		layout_1.setOnClickListener(this);
		layout_2.setOnClickListener(this);

		initTab();

		// Matches position's default of 0: the home text is enabled and the user text disabled.
		activity_1.setEnabled(true);
		activity_2.setEnabled(false);
		intent(getIntent());
	}

	private void initTab() {
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.container);

		mTabHost.addTab(mTabHost.newTabSpec("HomePageFragment").setIndicator("HomePageFragment"), HomePageFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("UserPageFragment").setIndicator("UserPageFragment"),
				UserPageFragment.class, null);
	}

	private void intent(Intent intent) {
		if (intent != null) {
			AppConfig config = AppConfig.getInstance(this);
			String auto_login = config.get("auto_login");
			String re_pass = config.get("re_pass");
			// Logs in silently only when both auto_login and re_pass are stored as "1"; any other
			// value, or null, skips the request.
			if ("1".equals(auto_login) && "1".equals(re_pass)) {
				String name = config.get("user_name");
				String pass = config.getDecrypt("pass_word");
				new LoginTask(this, this).setClassNormal(name, pass).requestIndex();
			}
		}
	}

	/**
	 * Rebuilds both enabled states from position by enabling both, then disabling the one that is
	 * not selected; a position other than 0 or 1 leaves both enabled.
	 */
	private void enable() {
		activity_1.setEnabled(true);
		activity_2.setEnabled(true);

		switch (position) {
			case 0 :
				activity_2.setEnabled(false);
				break;
			case 1 :
				activity_1.setEnabled(false);
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		BI.restoreInstanceState(this, savedInstanceState);
		enable();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		BI.saveInstanceState(this, outState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An exit intent goes straight back to the login screen and skips the auto-login check.
		if (intent.getBooleanExtra("exit", false)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {
			intent(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onClick(View v) {
		activity_1.setEnabled(true);
		activity_2.setEnabled(true);

		switch (v.getId()) {

			case R.id.layout_btn_1 :
				position = 0;
				activity_2.setEnabled(false);
				break;
			case R.id.layout_btn_2 :
				position = 1;
				activity_1.setEnabled(false);
				break;

		}

		// A click from any other id keeps the previous position, but both texts are left enabled.
		mTabHost.setCurrentTab(position);
	}

	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second back press within 3000 ms clears the login state and finishes. Otherwise it
			// records the time, shows the hint and consumes the key. For example, presses at t and
			// t+2500 ms exit, while at t+3500 ms the second press only restarts the timer.
			if (System.currentTimeMillis() - currentTime < 3000) {
				AppContext.isLogin = false;
				AppContext.session = "";
				finish();
			} else {
				currentTime = System.currentTimeMillis();
				Toaster.show(this, R.string.exit_tip);
				return true;
			}
		}
		// Returning false for other keys and after finish() lets the default key handling run.
		return false;
	}

	public void onLoadFinish(UserModel t) {
		t.store(this);
	}

}
