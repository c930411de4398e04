/*
 * Shows the user's reports as a paged list. The base fragment is given an empty list, a
 * ListUserReportTask as its loader and a ListItemUserReportAdapter for the rows. Tapping a row
 * sets that item's is_read to "0", redraws the list and opens a detail screen for result. A
 * returning result code of 1001 forces a reload.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.basichosptial.model.ListItemUserReportItemModel;
import com.lanrelor.basichosptial.report.ReportJCDetailActivity;
import com.lanrelor.basichosptial.report.ReportJYDetailActivity;
import com.lanrelor.basichosptial.user.task.ListUserReportTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemUserReportAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class UserReportFragment extends PagedItemFragment<ListItemUserReportItemModel> {

    public static UserReportFragment newInstance() {
        UserReportFragment f = new UserReportFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<ListItemUserReportItemModel> createListData() {
        return new ArrayList<ListItemUserReportItemModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        return new ListUserReportTask(getActivity(), this);
    }

    @Override
    protected FactoryAdapter<ListItemUserReportItemModel> createAdapter(List<ListItemUserReportItemModel> list) {
        return new ListItemUserReportAdapter(getActivity(), list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any returning activity that reports 1001 forces a
        // reload; the request code 1000 is ignored.
        if (resultCode == 1001) {
            forceRefresh();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // When isUsable returns false, the tap is ignored entirely.
        if (isUsable()) {
            ListItemUserReportItemModel item = (ListItemUserReportItemModel) l.getItemAtPosition(position);
            // The change stays in memory; notifyDataSetChanged redraws the rows, and nothing is
            // sent anywhere from here.
            items.get(position).is_read = "0";
            notifyDataSetChanged();
            Intent intent = new Intent();
            // A report_type of exactly "0" opens ReportJYDetailActivity; any other value, null
            // included, opens ReportJCDetailActivity.
            if ("0".equals(item.report_type))
                intent.setClass(getActivity(), ReportJYDetailActivity.class);
            else
                intent.setClass(getActivity(), ReportJCDetailActivity.class);
            intent.putExtra("id", item.id);
            // task_type is always 1 from this list. The request code 1000 is what the detail
            // activity's result returns under.
            intent.putExtra("task_type", 1);
            startActivityForResult(intent, 1000);
        }
    }
}
