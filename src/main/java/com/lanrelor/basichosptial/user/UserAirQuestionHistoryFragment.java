/*
 * Pages the user's consultation question history into a list, using ListUserAirQuestionHistoryTask
 * as loader and ListItemAirQuestionHistoryAdapter for rows. A tap opens a screen chosen by the
 * item's status: the question submit screen, or the instant messaging talk screen with sending
 * turned off or on.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.basichosptial.user.task.ListUserAirQuestionHistoryTask;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.air.dept.AirDeptQuestionSubmitActivity;
import zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemAirQuestionHistoryAdapter;
import zj.health.patient.model.ListItemHistoryAirQuestionModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class UserAirQuestionHistoryFragment extends
        PagedItemFragment<ListItemHistoryAirQuestionModel> {

    public static UserAirQuestionHistoryFragment newInstance() {
        UserAirQuestionHistoryFragment f = new UserAirQuestionHistoryFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<ListItemHistoryAirQuestionModel> createListData() {
        return new ArrayList<ListItemHistoryAirQuestionModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        return new ListUserAirQuestionHistoryTask(getActivity(), this);
    }

    @Override
    protected FactoryAdapter<ListItemHistoryAirQuestionModel> createAdapter(
            List<ListItemHistoryAirQuestionModel> items) {
        return new ListItemAirQuestionHistoryAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The tap is ignored unless isUsable() returns true.
        if(isUsable()){
            ListItemHistoryAirQuestionModel model=(ListItemHistoryAirQuestionModel)l.getItemAtPosition(position);
            Intent intent=new Intent();
            intent.putExtra("question_id", model.question_id);
            // This header title is formatted with the doctor's name and is used for status "2" and
            // "3"; status "1" overwrites it with the plain name.
            intent.putExtra("question_title", getString(R.string.air_dept_talk_header_title, model.doc_name));
            if("1".equals(model.status)){
                intent.putExtra("question_title", model.doc_name);
                intent.setClass(getActivity(), AirDeptQuestionSubmitActivity.class);
                startActivity(intent);
            }else if("2".equals(model.status)){
                intent.putExtra("send_enable", 0);
                intent.setClass(getActivity(), NewsInstantMessagingTalkActivity.class);
                startActivity(intent);
            }else if("3".equals(model.status)){
                intent.putExtra("send_enable", 1);
                intent.setClass(getActivity(), NewsInstantMessagingTalkActivity.class);
                startActivity(intent);
            }
        }
    }
    @Override
    public ListPagerRequestListener getRefreshTask() {
        // Builds a fresh loader on each call instead of reusing one.
        return createLoader();
    }
}
