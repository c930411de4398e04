/*
 * Shows one doctor's details. The id and title arrive as "class_id" and "class_name" from the
 * intent or from saved state, a DoctorDetailTask is started for that id, and onLoadFinish writes
 * the returned DoctorDetail into the injected views. The ids of the scroll container and the
 * loading view go to the base class through contentResId and loadResId.
 */
package zj.health.patient.activitys.hospital.doctor;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.activitys.hospital.doctor.task.DoctorDetailTask;
import zj.health.patient.model.DoctorDetail;
import zj.health.patient.ui.ListPagerRequestListener;

public class DoctorDetailActivity extends BaseLoadViewActivity<DoctorDetail> {

	long class_id;

	String class_name;

	@InjectView(R.id.doctor_detail_out_patient_place)
	TextView place;
	@InjectView(R.id.doctor_detail_good_at)
	TextView good;
	@InjectView(R.id.doctor_detail_out_patient_fee)
	TextView fee;
	@InjectView(R.id.doctor_detail_out_patient_time)
	TextView time;
	@InjectView(R.id.doctor_detail_name)
	TextView name;
	@InjectView(R.id.doctor_detail_photo)
	NetworkedCacheableImageView imageView;
	@InjectView(R.id.doctor_detail_position)
	TextView position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_doctor_detail);
		// The layout is set first so the views named by the @InjectView fields exist when this
		// runs.
		BK.inject(this);
		// This must come before the header title and the task, because they read class_name and
		// class_id. A missing id extra gives 0.
		init(savedInstanceState);
		new HeaderView(this).setTitle(class_name);
		new DoctorDetailTask(this, this).setClass(class_id).requestIndex();
	}

	private void init(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			class_id = getIntent().getLongExtra("class_id", 0);
			class_name = getIntent().getStringExtra("class_name");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
			// Both fields are read from the keys that onSaveInstanceState writes.
			class_id = savedInstanceState.getLong("class_id", 0);
			class_name = savedInstanceState.getString("class_name");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
		outState.putLong("class_id", class_id);
		outState.putString("class_name", class_name);
	}

	@Override
	public ListPagerRequestListener getRefreshTask() {
		// No refresh task is supplied, so the detail is loaded only once, from onCreate.
		return null;
	}

	@Override
	protected int contentResId() {
		return R.id.doctor_detail_scroll;
	}

	@Override
	protected int loadResId() {
		return R.id.doctor_detail_loading;
	}

	@Override
	public void onLoadFinish(DoctorDetail model) {
		name.setText(model.name);
		position.setText(model.position);
		good.setText(model.especial_skill);
		time.setText(model.timeStr);
		place.setText(model.place);
		fee.setText(model.register_fee);
		// The placeholder bg_default_doctor is shown until the photo loads.
		imageView.loadImage(model.photo, new PicassoBitmapOptions(imageView).placeholder(R.drawable.bg_default_doctor), null);
	}
}
