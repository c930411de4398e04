/*
 * Shows a result screen whose submit button opens AirDeptQuestionSubmitActivity. The screen's own
 * question_id and doctor_name come from @InjectExtra keys. submit forwards question_id unchanged
 * and sends doctor_name under the "question_title" key, and the next activity's extra injector
 * requires both keys. onLoadFinish ignores its result.
 */
package zj.health.patient.activitys.air.dept;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.f2prateek.dart.InjectExtra;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.model.DetailAirDoctorModel;

public class AirDeptRobResultActivity extends BaseLoadingActivity<DetailAirDoctorModel> {

    @InjectExtra("question_id")
    long question_id;
    @InjectExtra("doctor_name")
    String doctor_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_air_dept_rob_result);
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.air_dept_detail_title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BI.saveInstanceState(this, outState);
    }

    @OnClick(R.id.submit)
    void submit() {
        Intent i = new Intent(this, AirDeptQuestionSubmitActivity.class);
        i.putExtra("question_id", question_id);
        // doctor_name becomes the question_title that the next screen later formats into the chat
        // header.
        i.putExtra("question_title", doctor_name);
        startActivity(i);
    }

    @Override
    public void onLoadFinish(DetailAirDoctorModel result) {
    }

}
