/*
 * Home tab content with a grid of nine square buttons and an auto-looping header pager with dot
 * indicators. Each button opens a feature screen through ActivityUtils.startLoginForActivity, some
 * with extras such as title, today flag, type or URL. Creating the fragment starts a
 * HeaderPiclTask, whose HeaderSuccessEvent is handled by update() while the fragment is resumed.
 * update() calls HomePageConfig.init with the adapter's items, notifies the pager and rebuilds the
 * dots from HomePageConfig.COUNT.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.lanrelor.basichosptial.floor.HospitalFloorMainActivity;
import com.lanrelor.basichosptial.report.ReportMainActivity;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.SquareButtonMyg;
import com.pelvofen.widget.loop.viewpager.AutoLoopViewPager;

import zj.health.patient.AppConfig;
import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.Events;
import zj.health.patient.HomePageConfig;
import zj.health.patient.activitys.air.dept.AirDeptListActivity;
import zj.health.patient.activitys.base.BaseFragment;
import zj.health.patient.activitys.doctorclass.DoctorOpenClassActivity;
import zj.health.patient.activitys.doctorclass.DoctorOpenClassNewActivity;
import zj.health.patient.activitys.healthpedia.HealthCategoryActivity;
import zj.health.patient.activitys.symptom.SymptomCheckActivity;
import zj.health.patient.adapter.HomePagerAdapter;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.ViewUtils;

public class HomePageFragment extends BaseFragment
		implements
			View.OnClickListener {

	AutoLoopViewPager pager;
	HomePagerAdapter adapter;
	AppConfig config;
	TableRow dotRow;
	boolean isShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BI.restoreInstanceState(this, savedInstanceState);
		// The request starts before any view exists and before the bus registration in onResume,
		// so an early event is missed here; initHeaderPager then builds dots from whatever
		// HomePageConfig.COUNT already holds.
		new HeaderPiclTask(getActivity(), this).requestIndex();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		BI.saveInstanceState(this, outState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		setMenuVisibility(isShow);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.layout_home_czyy_new, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SquareButtonMyg action_1 = (SquareButtonMyg) view.findViewById(R.id.action_1);
		action_1.setOnClickListener(this);
		SquareButtonMyg action_2 = (SquareButtonMyg) view.findViewById(R.id.action_2);
		action_2.setOnClickListener(this);
		SquareButtonMyg action_3 = (SquareButtonMyg) view.findViewById(R.id.action_3);
		action_3.setOnClickListener(this);
		SquareButtonMyg action_4 = (SquareButtonMyg) view.findViewById(R.id.action_4);
		action_4.setOnClickListener(this);
		SquareButtonMyg action_5 = (SquareButtonMyg) view.findViewById(R.id.action_5);
		action_5.setOnClickListener(this);
		SquareButtonMyg action_6 = (SquareButtonMyg) view.findViewById(R.id.action_6);
		action_6.setOnClickListener(this);
		SquareButtonMyg action_7 = (SquareButtonMyg) view.findViewById(R.id.action_7);
		action_7.setOnClickListener(this);
		SquareButtonMyg action_8 = (SquareButtonMyg) view.findViewById(R.id.action_8);
		action_8.setOnClickListener(this);
		SquareButtonMyg action_9 = (SquareButtonMyg) view.findViewById(R.id.action_9);
		action_9.setOnClickListener(this);

		initHeaderPager(view);

		ViewUtils.setInvisible(BK.findById(view, R.id.header_left_small), true);
		config = AppConfig.getInstance(getActivity());
	}

	private void initHeaderPager(View view) {
		pager = (AutoLoopViewPager) view.findViewById(R.id.pager);
		final TextView note = (TextView) view.findViewById(R.id.home_header_text);
		dotRow = (TableRow) view.findViewById(R.id.dots);

		adapter = new HomePagerAdapter(getActivity());

		// The pager gets the caption view and the same focused and normal drawables that initDots
		// uses for its images.
		pager.setNoteText(note);
		pager.setAdapter(adapter);
		pager.setFocused(R.drawable.bg_dot_focused);
		pager.setNormal(R.drawable.bg_dot_normal);
		pager.setChange(true);

		// A COUNT of 0 leaves the dot row empty until update() runs after a successful fetch.
		if (HomePageConfig.COUNT != 0) {
			initDots(pager, dotRow, HomePageConfig.COUNT);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		BusProvider.getInstance().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Subscribe
	public void update(Events.HeaderSuccessEvent event) {
		// HomePageConfig.init receives the adapter's own item list, after which the adapter from
		// getReallyAdapter is notified so the looping pager redraws.
		if (adapter != null && adapter.getItems() != null) {
			HomePageConfig.init(getActivity(), adapter.getItems());
			pager.getReallyAdapter().notifyDataSetChanged();

			if (HomePageConfig.COUNT != 0) {
				initDots(pager, dotRow, HomePageConfig.COUNT);
			}
		}
	}

	private void initDots(AutoLoopViewPager pager, TableRow dotRow, int dotSize) {
		// Rebuilds rather than appends: clearing the row and the pager's dots first keeps them in
		// step when update() calls this again. Example: COUNT 4 gives four 15x15 px images with a
		// 7 px left margin, the first one focused.
		if (dotSize > 0) {
			dotRow.removeAllViews();
			pager.clearDots();

			for (int i = 0; i < dotSize; i++) {
				// init images
				ImageView image = new ImageView(getActivity());
				image.setAdjustViewBounds(true);
				image.setImageResource(R.drawable.bg_dot_normal);
				// Index 0 replaces the normal image with the focused one, so exactly one dot
				// starts highlighted.
				if (i == 0) {
					image.setImageResource(R.drawable.bg_dot_focused);
				}
				// init table row params
				TableRow.LayoutParams lay = new TableRow.LayoutParams(15, 15);
				lay.leftMargin = 7;
				// set center
				lay.gravity = Gravity.CENTER_VERTICAL;
				// add to table row
				dotRow.addView(image, lay);

				pager.addDots(image);
			}
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		isShow = menuVisible;


	}

	@Override
	public void onClick(View v) {
		// Every action goes through startLoginForActivity; the listener variants put intent
		// extras.
		switch (v.getId()) {

			case R.id.action_1 :
				ActivityUtils.startLoginForActivity(getActivity(), AirDeptListActivity.class);
				break;

			case R.id.action_2 :
				ActivityUtils.startLoginForActivity(getActivity(), SymptomCheckActivity.class);
				break;

			case R.id.action_3 :
				// action_3 passes today true with the today title, while action_6 opens a
				// different class screen with today false.
				ActivityUtils.startLoginForActivity(getActivity(), DoctorOpenClassActivity.class,
						new ActivityUtils.OnIntentPutListener() {

							@Override
							public void put(Intent intent) {
								intent.putExtra("today", true);
								intent.putExtra("title", getString(R.string.doctor_today_title));
							}
						});
				break;

			case R.id.action_4 :
				ActivityUtils.startLoginForActivity(getActivity(), ReportMainActivity.class);
				break;

			case R.id.action_5 :
				// The web screens receive a type, a URL and a title; action_5 sends type 1 with
				// the register URL, and action_7 sends type 2.
				ActivityUtils.startLoginForActivity(getActivity(), WebClientRegisterActivity.class,
						new ActivityUtils.OnIntentPutListener() {

							@Override
							public void put(Intent intent) {
								intent.putExtra("type", 1);
								intent.putExtra("url", AppConfig.URL_REGISTER_HOME);
								intent.putExtra("title", getString(R.string.home_item_6_text_myg));

							}
						});
				break;

			case R.id.action_6 :
				ActivityUtils.startLoginForActivity(getActivity(), DoctorOpenClassNewActivity.class,
						new ActivityUtils.OnIntentPutListener() {

							@Override
							public void put(Intent intent) {
								intent.putExtra("today", false);
								intent.putExtra("title", getString(R.string.doctor_class_title));
							}
						});
				break;

			case R.id.action_7 :
				ActivityUtils.startLoginForActivity(getActivity(), WebClientActivity.class,
						new ActivityUtils.OnIntentPutListener() {

							@Override
							public void put(Intent intent) {
								intent.putExtra("type", 2);
								intent.putExtra("url", AppConfig.URL_PATIENT_CIRCLE);
								intent.putExtra("title", getString(R.string.home_item_7_text_myg));
							}
						});
				break;

			case R.id.action_8 :
				ActivityUtils.startLoginForActivity(getActivity(), HealthCategoryActivity.class);

				break;

			case R.id.action_9 :
				ActivityUtils.startLoginForActivity(getActivity(), HospitalFloorMainActivity.class);

				break;
		}
	}
}
