/*
 * Shows the user's bookings as a paged list and reloads it after a booking changes on its detail
 * screen. The base PagedItemFragment builds the list, the loader and the adapter through the three
 * create methods, and ListUserBookHistoryTask fetches the pages. A row click opens
 * UserRegisterDetailActivity for a result. When that screen comes back with result code 1001,
 * forceRefresh reloads the list from the start.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.basichosptial.adapter.ListItemUserBookHistoryAdapter;
import com.lanrelor.basichosptial.model.ListItemUserBookHistoryModel;
import com.lanrelor.basichosptial.user.task.ListUserBookHistoryTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Paged list of the user's bookings, read through ListUserBookHistoryTask; a row opens its detail.
 */
public class UserBookHistoryFragment extends PagedItemFragment<ListItemUserBookHistoryModel> {

    /**
     * Sets no arguments, since createLoader builds its task without reading any.
     */
    public static UserBookHistoryFragment newInstance() {
        UserBookHistoryFragment f = new UserBookHistoryFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<ListItemUserBookHistoryModel> createListData() {
        return new ArrayList<ListItemUserBookHistoryModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        return new ListUserBookHistoryTask(getActivity(), this);
    }

    @Override
    protected FactoryAdapter<ListItemUserBookHistoryModel> createAdapter(List<ListItemUserBookHistoryModel> list) {
        return new ListItemUserBookHistoryAdapter(getActivity(), list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns 1001 after a cancellation, so the list is reloaded.
        if (resultCode == 1001) {
            // Only the result code is checked; the request code sent with the click is not
            // compared here.
            forceRefresh();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isUsable()) {
            // Reads the row through the ListView's getItemAtPosition rather than the backing list,
            // so the position matches what the ListView counts, header rows included.
            ListItemUserBookHistoryModel item = (ListItemUserBookHistoryModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), UserRegisterDetailActivity.class);
            // Type 0 and the booking id tell the detail screen what to open. Request code 1000
            // goes out with them, but onActivityResult above reacts to the result code alone.
            intent.putExtra("type", 0);
            intent.putExtra("id", item.id);
            startActivityForResult(intent, 1000);
        }
    }
}
