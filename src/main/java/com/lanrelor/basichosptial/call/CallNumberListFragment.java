/*
 * Shows one page of call numbers. newInstance stores the queue type in the arguments, and
 * createLoader builds a ListCallNumberTask carrying that type. The task hands its parsed list back
 * to this fragment through onLoadFinish, and the rows are shown with ListItemTodayClassAdapter. A
 * refresh builds a new task the same way, so every reload repeats the same typed request.
 */
package com.lanrelor.basichosptial.call;

import android.os.Bundle;

import com.lanrelor.basichosptial.adapter.ListItemTodayClassAdapter;
import com.lanrelor.basichosptial.call.task.ListCallNumberTask;
import com.lanrelor.basichosptial.model.ListItemCallNumberModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * One page of the call-number screen: the current number of every service group of one queue
 * type. Read only.
 */
public class CallNumberListFragment extends ItemListFragment<List<ListItemCallNumberModel>, ListItemCallNumberModel> {

    private static final String TYPE = "type";

    /**
     * The type is the page index and is sent with the request.
     */
    public static CallNumberListFragment newInstance(int type) {
        CallNumberListFragment f = new CallNumberListFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle, so the type is still there when the system recreates the
        // fragment.
        args.putInt(TYPE, type);
        f.setArguments(args);
        return f;
    }

    @Override
    protected List<ListItemCallNumberModel> createListData() {
        return new ArrayList<ListItemCallNumberModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Only newInstance sets the arguments; a fragment made any other way has none, and this
        // line throws.
        return new ListCallNumberTask(getActivity(), this).setClass(getArguments().getInt(TYPE));
    }

    @Override
    public int getLoadingText() {
        return 0;
    }

    @Override
    protected FactoryAdapter<ListItemCallNumberModel> createAdapter(List<ListItemCallNumberModel> items) {
        return new ListItemTodayClassAdapter(getActivity(), items);
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // Each refresh gets a new task rather than reusing the first one.
        return createLoader();
    }
}
