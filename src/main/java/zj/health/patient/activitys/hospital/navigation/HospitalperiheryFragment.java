/*
 * Shows the places of one category near one hospital. newInstance puts the hospital id and
 * category flag into the arguments, and onCreate reads them back. The list base class builds the
 * list, loader and adapter through createListData, createLoader and createAdapter. The loader is a
 * HospitalPeriheryListTask that fetches every row in one request. getRefreshTask builds a fresh
 * task with the same parameters, so a refresh starts over instead of reusing the old one. A row
 * tap posts the place's coordinates as a LocationEvent on the bus.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.activitys.hospital.navigation.task.HospitalPeriheryListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemHospitalPeriheryAdapter;
import zj.health.patient.event.LocationEvent;
import zj.health.patient.model.ListItemHospitalPeriheryModel;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Places of one category near a hospital, from the server rather than the map search. Tapping a
 * row posts a LocationEvent with the place's E6 coordinates on the shared bus.
 */
public class HospitalperiheryFragment extends ItemListFragment<List<ListItemHospitalPeriheryModel>, ListItemHospitalPeriheryModel> {

    /**
     * Argument keys; newInstance writes under them and onCreate reads under them.
     */
    private static final String HOSPITAL_ID = "hospital_id";
    private static final String FLAG = "flag";

    /**
     * Both stay 0 until onCreate reads the arguments.
     */
    long hospitalId;
    int flag;

    /**
     * flag: 1 pharmacy, 2 hotel, 3 bank, 4 station.
     */
    public static HospitalperiheryFragment newInstance(long hospitalId, int flag) {
        HospitalperiheryFragment f = new HospitalperiheryFragment();
        Bundle args = new Bundle();
        args.putLong(HOSPITAL_ID, hospitalId);
        args.putInt(FLAG, flag);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept across recreation, so they are read every time.
        Bundle args = getArguments();
        hospitalId = args.getLong(HOSPITAL_ID);
        flag = args.getInt(FLAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.baidu_no_data);
    }

    @Override
    protected List<ListItemHospitalPeriheryModel> createListData() {
        return new ArrayList<ListItemHospitalPeriheryModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Both values go into the request when the task is created, so every task, including the
        // ones from getRefreshTask, asks for the same hospital and category.
        return new HospitalPeriheryListTask(getActivity(), this).setClass(hospitalId, flag);
    }

    @Override
    protected FactoryAdapter<ListItemHospitalPeriheryModel> createAdapter(List<ListItemHospitalPeriheryModel> items) {
        return new ListItemHospitalPeriheryAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.dialog_loading_text;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isUsable()) {
            // The model comes through the list view, so the position counts any header rows the
            // list has.
            ListItemHospitalPeriheryModel model = (ListItemHospitalPeriheryModel) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new LocationEvent(model.latitude, model.longitude));
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return createLoader();
    }
}
