/*
 * Shows one department's doctors as a paged list and reports the doctor the user picks.
 * newInstance stores the type and department id in the arguments, and onCreate reads them back.
 * The paging base class then calls createListData, createLoader and createAdapter to build the
 * item list, a DoctorListTask for that department and a ListItemDoctorAdapter over the same list.
 * The task hands each loaded page back through onLoadFinish. A row tap posts the tapped doctor's
 * id and name as a DoctorEvent for whichever screen listens on the bus.
 */
package zj.health.patient.activitys.hospital.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.activitys.hospital.doctor.task.DoctorListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemDoctorAdapter;
import zj.health.patient.event.DoctorEvent;
import zj.health.patient.model.ListItemDoctor;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Paged doctors of one department. Tapping a row posts a DoctorEvent on the shared bus.
 */
public class DoctorListFragment extends PagedItemFragment<ListItemDoctor> {

    /**
     * Argument keys; newInstance writes under these keys and onCreate must read under the same
     * ones.
     */
    private static final String TYPE = "type";
    private static final String CLASS_ID = "class_id";

    /**
     * Both fields are filled from the arguments in onCreate, so they stay 0 until it has run.
     */
    int type;
    long id;

    /**
     * type 1 lists the doctors of the department id.
     */
    public static DoctorListFragment newInstance(int type, long departId) {
        DoctorListFragment f = new DoctorListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putLong(CLASS_ID, departId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept across recreation, so they are read every time.
        Bundle args = getArguments();
        type = args.getInt(TYPE);
        id = args.getLong(CLASS_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.doctor_search_nodata);
    }

    @Override
    protected List<ListItemDoctor> createListData() {
        return new ArrayList<ListItemDoctor>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // The department id is added to each new task's request here, so every loader carries it
        // before its first page is asked for.
        return new DoctorListTask(getActivity(), this).setClass(id);
    }

    @Override
    protected FactoryAdapter<ListItemDoctor> createAdapter(List<ListItemDoctor> items) {
        return new ListItemDoctorAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.doctor_load_more;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long listId) {
        super.onListItemClick(l, v, position, listId);
        if (isUsable()) {
            // getItemAtPosition reads through the list view, so the position counts any header
            // rows the list has.
            ListItemDoctor model = (ListItemDoctor) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new DoctorEvent(model.id, model.name));
        }
    }
}
