/*
 * Shows the register department list and reports a tapped department on the app-wide event bus.
 * The hosting activity hands in its search view before the fragment is committed, and
 * createAdapter then points that search view's filter at the adapter. A tap posts a
 * RegisterDepartEvent carrying the row's dept_name and dept_code to whatever is registered on the
 * bus at that moment.
 */
package com.lanrelor.basichosptial.register;

import android.view.View;
import android.widget.ListView;

import com.lanrelor.basichosptial.Events;
import com.lanrelor.basichosptial.adapter.ListItemRegisterDapartListAdapter;
import com.lanrelor.basichosptial.model.ListItemRegisterDepartModel;
import com.lanrelor.basichosptial.register.task.ListRegisterDepartTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

public class DepartListFragment extends ItemListFragment<List<ListItemRegisterDepartModel>, ListItemRegisterDepartModel> {

    /**
     * Optional; while it stays null, createAdapter attaches no search filter.
     */
    private CustomSearchView searchView;


    public static DepartListFragment newInstance() {
        DepartListFragment f = new DepartListFragment();
        return f;
    }

    /**
     * Must be called before createAdapter runs, because a search view set afterwards is never
     * wired to the adapter's filter.
     */
    public void setSearchView(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    protected List<ListItemRegisterDepartModel> createListData() {
        return new ArrayList<>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Each call builds a new task bound to this fragment, so getRefreshTask also gets a fresh
        // loader rather than a shared one.
        return new ListRegisterDepartTask(getActivity(), this);
    }

    @Override
    public int getLoadingText() {
        return 0;
    }

    @Override
    protected FactoryAdapter<ListItemRegisterDepartModel> createAdapter(List<ListItemRegisterDepartModel> items) {
        ListItemRegisterDapartListAdapter adapter = new ListItemRegisterDapartListAdapter(getActivity(), items);
        if (searchView != null) {
            searchView.setFilter(adapter.getFilter());
        }
        return adapter;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The event is posted only when isUsable() holds, and the model is read back through the
        // ListView at the tapped position.
        if (isUsable()) {
            ListItemRegisterDepartModel model = (ListItemRegisterDepartModel) l.getItemAtPosition(position);
            Events.RegisterDepartEvent departEvent = new Events.RegisterDepartEvent(model.dept_name, model.dept_code);
            BusProvider.getInstance().post(departEvent);
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return createLoader();
    }
}
