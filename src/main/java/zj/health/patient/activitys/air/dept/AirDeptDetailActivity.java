/*
 * Shows one doctor's schedule details with a rob button. onCreate sets the layout and requests
 * details for the schedule_id extra. onLoadFinish fills the views and sets the button from status,
 * starting a countdown for status "0". A click sends an AirDeptRobTask, and a non-null result in
 * onLoadRobFinish opens AirDeptRobResultActivity.
 */
package zj.health.patient.activitys.air.dept;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.f2prateek.dart.InjectExtra;
import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.air.dept.task.AirDeptDetailTask;
import zj.health.patient.activitys.air.dept.task.AirDeptRobTask;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.model.DetailAirDoctorModel;
import zj.health.patient.ui.ListPagerRequestListener;

public class AirDeptDetailActivity extends BaseLoadingActivity<DetailAirDoctorModel> {

	@InjectExtra("schedule_id")
	long schedule_id;

	@InjectExtra("doctor_name")
	String doctor_name;

	@InjectView(R.id.doctor_time_lay)
	LinearLayout timeLay;
	@InjectView(R.id.doctor_detail_photo)
	NetworkedCacheableImageView img;
	@InjectView(R.id.doctor_detail_time)
	TextView time;
	@InjectView(R.id.doctor_detail_name)
	TextView name;
	@InjectView(R.id.doctor_detail_position)
	TextView position;
	@InjectView(R.id.doctor_detail_lv)
	TextView doctorLv;
	@InjectView(R.id.air_dept_detail_good)
	TextView doctorGood;
	@InjectView(R.id.doctor_detail_hospital)
	TextView hospital;
	@InjectView(R.id.doctor_detail_rob)
	Button robBtn;

	private TimeCount timeCount;

	boolean isRun = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BI.restoreInstanceState(this, savedInstanceState);
		setContentView(R.layout.layout_air_dept_detail);
		BK.inject(this);
		init(savedInstanceState);
		new HeaderView(this).setTitle(R.string.air_dept_detail_title);
		new AirDeptDetailTask(this,this).setClass(schedule_id).requestIndex();
	}

	private void init(Bundle savedInstanceState) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		BI.saveInstanceState(this, outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timeCount is set only once a countdown starts, so it can still be null here. Cancelling
		// it stops onTick from writing to the views of a destroyed activity.
		if(timeCount != null) {
			timeCount.cancel();
		}
	}

	@OnClick(R.id.doctor_detail_rob)
	void rob() {
		new AirDeptRobTask(this,this).setClass(schedule_id).requestIndex();
	}

	/**
	 * A null result leaves the user on this screen. Otherwise the returned schedule_id is passed
	 * on under the key question_id, together with the doctor_name this screen received.
	 */
	public void onLoadRobFinish(DetailAirDoctorModel result) {
		if (result != null) {
			Intent intent = new Intent(this, AirDeptRobResultActivity.class);
			intent.putExtra("doctor_name", doctor_name);
			intent.putExtra("question_id",result.schedule_id);
			startActivity(intent);
		}
	}

	@Override
	public void onLoadFinish(DetailAirDoctorModel result) {

		img.loadImage(result.doc_img, new PicassoBitmapOptions(img).placeholder(R.drawable.bg_default_doctor), null);

		name.setText(result.doc_name);
		position.setText(result.doc_title);
		hospital.setText(result.hospital_name);
		doctorLv.setText(result.dept_name);
		doctorGood.setText(result.doc_spe);
		// status "0" disables the button and counts down result.time, taken as milliseconds, until
		// TimeCount.onFinish enables it. "1" enables the button at once, and any other value keeps
		// it disabled. The last two cases show clinic_session in the time view instead of a
		// countdown.
		if ("0".equals(result.status)) {
			robBtn.setEnabled(false);
			start(Long.valueOf(result.time));
		} else if("1".equals(result.status)){
			robBtn.setEnabled(true);
			time.setText(result.clinic_session);
		} else {
			robBtn.setEnabled(false);
			time.setText(result.clinic_session);
		}
	}

	/**
	 * An inner class, so its callbacks can reach robBtn, time and isRun of the enclosing activity.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			robBtn.setEnabled(true);
			isRun = false;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			robBtn.setEnabled(false);
			isRun = true;
			// Splits whole seconds into hours, minutes and seconds, and drops fractional seconds.
			// For example, 3725000 ms gives t=3725, h=1, m=(3725-3600)/60=2 and s=3725-3600-120=5,
			// shown as "01 : 02 : 05".
			long t = millisUntilFinished / 1000;
			long h = t / 3600;
			long m = (t - h * 3600) / 60;
			long s = (t - h * 3600 - m * 60);

			String hs = h + "";
			String ms = m + "";
			String ss = s + "";

			// Pads only values below 10, so 100 or more hours show all their digits.
			if (h < 10)
				hs = "0" + h;
			if (m < 10)
				ms = "0" + m;
			if (s < 10)
				ss = "0" + s;

			time.setText(hs + " : " + ms + " : " + ss);
		}
	}

	public void start(long time) {
		// An interval of 1000 ms gives one onTick per second, which matches the seconds shown.
		timeCount = new TimeCount(time, 1000);
		timeCount.start();
	}

	@Override
	public ListPagerRequestListener getRefreshTask() {
		return null;
	}

}
