/*
 * Shows a single letter fetched by its id. onCreate sets the layout, binds the views through
 * BK.inject, reads the id and builds a UserLetterDetailTask for it. It registers that task with
 * the base class as the refresh task and starts it. The reply arrives in onLoadFinish, which fills
 * the three views.
 */
package com.lanrelor.basichosptial.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.user.task.UserLetterDetailTask;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;

/**
 * One letter: the user's question, the answer and the reply time, loaded by the int extra "id".
 */
public class UserLetterDetailActivity extends BaseLoadingActivity<String[]> {

    @InjectView(R.id.user_letter_question)
    TextView question;
    @InjectView(R.id.user_letter_answer)
    TextView answer;
    @InjectView(R.id.user_letter_time)
    TextView time;

    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_letter_detail);
        // Must follow setContentView, because the injector looks the views up in the layout that
        // call installs.
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.user_letter_detail);
        // The list puts the id as an int.
        id = getIntent().getIntExtra("id", 0);
        // A missing extra leaves id at 0, and the task is still built and sent with that value.
        UserLetterDetailTask task = new UserLetterDetailTask(this, this).setParams(id);
        // Registered before the first request, so the base class has a task to re-run if it
        // refreshes.
        setRefreshTask(task);
        task.requestIndex();
    }

    /**
     * r holds question, answer and reply time, in that order.
     */
    @Override
    public void onLoadFinish(String[] r) {
        // Expects at least three entries; a shorter array throws ArrayIndexOutOfBoundsException.
        question.setText(r[0]);
        answer.setText(r[1]);
        time.setText(r[2]);
    }
}
