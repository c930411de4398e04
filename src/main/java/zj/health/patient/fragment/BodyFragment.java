/*
 * A list screen of body parts built on ItemListFragment. createListData gives the empty backing
 * list, and createAdapter wraps that list in a BodyListAdapter. createLoader supplies a
 * BodyListTask, which fetches every part for the stored type and sex in one request and returns
 * them to this fragment. A tapped row is posted on the shared bus as a BodyEvent.
 */
package zj.health.patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;


import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.BodyListAdapter;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.event.BodyEvent;
import zj.health.patient.fragment.task.BodyListTask;
import zj.health.patient.model.ListItemBodyModel;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Body parts as a list, the list-style alternative to the body picture; a tap posts a BodyEvent.
 */
public class BodyFragment extends ItemListFragment<List<ListItemBodyModel>, ListItemBodyModel> {

    private static final String TYPE = "type";

    int type;

    /**
     * Use this instead of the constructor, so the type is kept in the arguments bundle and
     * survives recreation.
     */
    public static BodyFragment newInstance(int type) {
        BodyFragment f = new BodyFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept by the framework, so they are read again after recreation.
        type = getArguments().getInt(TYPE);
    }

    @Override
    protected List<ListItemBodyModel> createListData() {
        return new ArrayList<ListItemBodyModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Sends the type field, which onCreate fills from the arguments.
        return new BodyListTask(getActivity(), this).setParams(type);
    }

    @Override
    protected FactoryAdapter<ListItemBodyModel> createAdapter(List<ListItemBodyModel> items) {
        return new BodyListAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        // 0 is never a valid resource id, so no loading text resource is given.
        return 0;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isUsable()) {
            ListItemBodyModel model = (ListItemBodyModel) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new BodyEvent(model.id, model.name));
        }
    }
}
