/*
 * Feeds the paged list of user letters to PagedItemFragment: an empty backing list,
 * ListUserLetterTask as the loader, and ListItemUserLetterAdapter to draw the rows. Tapping a row
 * sets its is_read flag in memory and opens UserLetterDetailActivity with the letter's id.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.basichosptial.adapter.ListItemUserLetterAdapter;
import com.lanrelor.basichosptial.user.task.ListUserLetterTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemUserLetterModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class UserLetterFragment extends PagedItemFragment<ListItemUserLetterModel> {

    public static UserLetterFragment newInstance() {
        UserLetterFragment f = new UserLetterFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<ListItemUserLetterModel> createListData() {
        return new ArrayList<ListItemUserLetterModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        return new ListUserLetterTask(getActivity(), this);
    }

    @Override
    protected FactoryAdapter<ListItemUserLetterModel> createAdapter(
            List<ListItemUserLetterModel> items) {
        return new ListItemUserLetterAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Nothing happens on a tap unless isUsable() returns true.
        if (isUsable()) {
            // is_read changes only on the in-memory item, and the list is redrawn before leaving,
            // so the row's look updates without a reload.
            items.get(position).is_read = "0";
            notifyDataSetChanged();
            // The item is read back through the ListView by the same position that indexed items
            // above.
            ListItemUserLetterModel m = (ListItemUserLetterModel) l
                    .getItemAtPosition(position);
            Intent intent = new Intent(getActivity(),
                    UserLetterDetailActivity.class);
            intent.putExtra("id", m.id);
            startActivity(intent);
        }

    }
}
