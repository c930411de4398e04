/*
 * Shows a set of image URLs in a paging view and keeps the header title as "current/total",
 * updated on every page change. On first creation the URLs and start position come from the
 * intent. On recreation, init passes the saved bundle to BI.restoreInstanceState instead.
 */
package zj.health.patient.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.HackyViewPager;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.adapter.utils.PhotosViewPagerAdapter;

public class ImagesActivity extends BaseActivity {

	@InjectView(R.id.pager) HackyViewPager pager;
	String[] mUrls;
	private HeaderView headerView;
	int position;
	private int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_images);
		BK.inject(this);

		init(savedInstanceState);

		headerView = new HeaderView(this);

		pager.setAdapter(new PhotosViewPagerAdapter(this, mUrls));
		pager.setCurrentItem(position);
		// A missing urls extra makes count 0 rather than failing on length.
		count = mUrls == null ? 0 : mUrls.length;
		// position is 0-based, so the third of five images shows "3/5".
		headerView.setTitle(new StringBuilder(String.valueOf(position + 1)).append("/").append(count).toString());

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				headerView.setTitle(new StringBuilder(String.valueOf(position + 1)).append("/").append(count)
						.toString());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void init(Bundle savedInstanceState) {
		// A missing position extra defaults to 0 and opens the first image.
		if (savedInstanceState == null) {
			mUrls = getIntent().getStringArrayExtra("urls");
			position = getIntent().getIntExtra("position", 0);
		} else {
			BI.restoreInstanceState(this, savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		BI.saveInstanceState(this, outState);
	}

}
