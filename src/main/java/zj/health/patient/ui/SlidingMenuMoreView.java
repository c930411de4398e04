/*
 * Inflates the More menu layout and wires its rows. The feedback and disclaimer rows open their
 * activities through the hosting HomeActivity, and the update row shows a fixed toast. Callers
 * take the inflated tree from getView() to place it in a sliding menu.
 */
package zj.health.patient.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.more.FeedBackActivity;
import zj.health.patient.activitys.more.MoreDisclaimerActivity;

public class SlidingMenuMoreView {
	public HomeActivity slidingActivity;

	private Context mContext;

	private View mSlidingMenuView;

	public ListView mListView;

	public TextView mUserName;

	public ImageView mUserIco;

	public SlidingMenuMoreView(Context context) {
		this.mContext = context;
		// Casts the context, so constructing this with anything other than a HomeActivity throws
		// ClassCastException.
		slidingActivity = (HomeActivity) context;
		// Inflated without a parent, so layout params from the XML root are not applied until the
		// caller attaches the view.
		mSlidingMenuView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_frontpage_more, null);
		init();
	}

	public View getView() {
		return mSlidingMenuView;
	}

	private void init() {
		LinearLayout more_feedback = (LinearLayout) mSlidingMenuView
				.findViewById(R.id.more_feedback);
		more_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, FeedBackActivity.class);
				slidingActivity.startActivity(i);
			}
		});
		LinearLayout more_update = (LinearLayout) mSlidingMenuView
				.findViewById(R.id.more_update);
		more_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows a fixed long toast message rather than starting any check.
				Toast.makeText(mContext, "当前版本是Demo演示版", Toast.LENGTH_LONG)
						.show();
			}
		});
		LinearLayout more_service_role = (LinearLayout) mSlidingMenuView
				.findViewById(R.id.more_service_role);
		more_service_role.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						MoreDisclaimerActivity.class);
				slidingActivity.startActivity(intent);
			}
		});

	}

	public interface OnMoreChange {
		public void change(int position);

		public void changeMenu();
	}

}
