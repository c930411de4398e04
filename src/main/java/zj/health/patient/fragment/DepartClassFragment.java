/*
 * A list screen of one hospital's departments built on ItemListFragment. The empty list from
 * createListData is wrapped by a DepartListAdapter. The DepartListTask from createLoader fetches
 * every department for the given type and hospital in one request and returns them to this
 * fragment. Tapping a row posts its id and name on the shared bus as a DepartEvent.
 */
package zj.health.patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;


import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.DepartListAdapter;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.event.DepartEvent;
import zj.health.patient.fragment.task.DepartListTask;
import zj.health.patient.model.ListItemDepartModel;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The departments of one hospital; a tap posts a DepartEvent.
 */
public class DepartClassFragment extends ItemListFragment<List<ListItemDepartModel>, ListItemDepartModel> {

    private static final String TYPE = "type";
    private static final String HOSPITAL_ID = "hospital_id";

    int type;
    long hospitalId;

    /**
     * Both values go into the arguments bundle, so they are still there when the framework
     * recreates the fragment.
     */
    public static DepartClassFragment newInstance(int type, long hospitalId) {
        DepartClassFragment f = new DepartClassFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putLong(HOSPITAL_ID, hospitalId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept by the framework, so they are read again after recreation.
        type = getArguments().getInt(TYPE);
        hospitalId = getArguments().getLong(HOSPITAL_ID);
    }

    @Override
    protected List<ListItemDepartModel> createListData() {
        return new ArrayList<ListItemDepartModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Uses the type and hospitalId that onCreate read, and the request sends the hospital id
        // under the key hospital_id.
        return new DepartListTask(getActivity(), this).setParams(type, hospitalId);
    }

    @Override
    protected FactoryAdapter<ListItemDepartModel> createAdapter(List<ListItemDepartModel> items) {
        return new DepartListAdapter(getActivity(), items);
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
            ListItemDepartModel model = (ListItemDepartModel) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new DepartEvent(model.id, model.name));
        }
    }
}
