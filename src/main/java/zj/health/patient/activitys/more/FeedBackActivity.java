/*
 * Screen where the user types feedback and submits it. onCreate sets the layout, binds the views
 * and sets the header title, then restores saved state and attaches a text watcher. The watcher
 * turns the submit button on or off as the content changes. A submit click trims the text and
 * either shows a prompt or starts a FeedBackTask with it. Icepick bundles save and restore
 * instance state when the activity is recreated.
 */
package zj.health.patient.activitys.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.activitys.more.task.FeedBackTask;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.uitls.Toaster;

public class FeedBackActivity extends BaseLoadingActivity<String> {

	@InjectView(R.id.feedback_content)
	EditText feedback_content;
	@InjectView(R.id.feedback_userinfo)
	EditText feedback_userinfo;
	@InjectView(R.id.feedback_submit)
	Button feedback_submit;

	String str_feedback_content;
	String str_feedback_userinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_feedback);

		// Injection needs the layout already set, and init below needs the injected
		// feedback_content, so these steps must stay in this order.
		BK.inject(this);

		new HeaderView(this).setTitle(R.string.more_feedback);

		getContent();

		init(savedInstanceState);

	}

	private void init(Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}

		// The watcher fires only on later edits, so until the first change the button keeps
		// whatever enabled state the layout gives it.
		feedback_content.addTextChangedListener(feed);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		Bundles.saveInstanceState(this, outState);

	}

	@OnClick(R.id.feedback_submit)
	public void feedback() {
		// Trimming here makes text of only spaces count as empty: "   " becomes "", so the prompt
		// is shown and nothing is sent.
		str_feedback_content = feedback_content.getText().toString().trim();

		if ("".equals(str_feedback_content)) {
			Toaster.show(this, R.string.more_feedback_4);
		} else {
			// The activity is both host and target of the task, and the task finishes this
			// activity once its result arrives.
			new FeedBackTask(this, this)
					.setClass(str_feedback_content).requestIndex();
		}
	}

	/**
	 * This is a field initializer, so the watcher already exists when onCreate calls init and
	 * registers it.
	 */
	private TextWatcher feed = new TextWatcherAdapter() {

		@Override
		public void afterTextChanged(Editable s) {

			// The check reads the untrimmed text, so spaces alone turn the button on, and feedback
			// then rejects them after trimming.
			feedback_submit.setEnabled(loginEnabled());
		}
	};
	
	private boolean loginEnabled() {
		return !TextUtils.isEmpty(feedback_content.getText());
	}

	private void getContent() {

	}

	@Override
	public void onLoadFinish(String t) {

	}

	@Override
	public ListPagerRequestListener getRefreshTask() {
		return null;
	}

}
