/*
 * Screen that shows the app version and offers four entries: hospital details, a web page opened
 * with no extras, an update check, and a web page opened for feedback. BK.inject binds the label
 * and the click handlers, so it must follow setContentView.
 */
package zj.health.patient.activitys.more;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.UpdateUitl;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.activitys.hospital.navigation.HospitalDetailActivity;

/**
 * 更多
 */
public class MoreMainActivity extends BaseActivity {

	@InjectView(R.id.more_version_name)
	TextView version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more);
		BK.inject(this);
		new HeaderView(this).setHome().setTitle(R.string.more_about_app);

		// Fills the format argument of the version string resource with AppContext.mVersion, so
		// the label shows whatever that static field holds when this screen opens.
		version.setText(getString(R.string.version, AppContext.mVersion));
	}

	@OnClick(R.id.more_hospital)
	public void hospital() {
		startActivity(new Intent(this, HospitalDetailActivity.class));
	}

	@OnClick(R.id.more_service_role)
	public void service() {
		// Starts WebClientActivity with no extras, unlike feedback below, which passes type, title
		// and url.
		Intent intent = new Intent(this, WebClientActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.more_update)
	public void update() {
		UpdateUitl.update(this, true);
	}

	@OnClick(R.id.more_feedback)
	public void feedback() {
		Intent intent = new Intent(this, WebClientActivity.class);
		// Feedback opens WebClientActivity with type 1, not FeedBackActivity.
		intent.putExtra("type", 1);
		intent.putExtra("title", "");
		intent.putExtra("url", "");
		startActivity(intent);
	}

}
