/*
 * Keeps the schedule scope and the birth year, month and day from its arguments. Whenever the
 * paged list base class needs a loader, it builds a VaccineListTask with those four values. Pages
 * come back through onLoadFinish and are shown by ListItemVaccineAdapter, with a vaccine-specific
 * empty text set once the activity exists. A row tap sends the vaccine's id and name as a
 * VaccineEvent on the shared bus.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.activitys.healthpedia.vaccine.task.VaccineListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemVaccineAdapter;
import zj.health.patient.event.VaccineEvent;
import zj.health.patient.model.ListItemVaccineModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Paged vaccination schedule for a birth date over the given number of months. Tapping a row
 * posts a VaccineEvent on the shared bus.
 */
public class VaccineFragment extends PagedItemFragment<ListItemVaccineModel> {

    long scope;
    long year;
    long month;
    long day;

    /**
     * The argument keys here are string literals that onCreate must match exactly. A key that does
     * not match reads back as 0.
     */
    public static VaccineFragment newInstance(long scope, long year, long month, long day) {
        VaccineFragment f = new VaccineFragment();
        Bundle args = new Bundle();
        args.putLong("scope", scope);
        args.putLong("year", year);
        args.putLong("month", month);
        args.putLong("day", day);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept across recreation, so they are read every time.
        Bundle args = getArguments();
        scope = args.getLong("scope");
        year = args.getLong("year");
        month = args.getLong("month");
        day = args.getLong("day");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setEmptyText is called only after super.onActivityCreated has run, so the base class
        // setup is finished before the text is set.
        setEmptyText(R.string.vaccine_search_nodata);
    }

    @Override
    protected List<ListItemVaccineModel> createListData() {
        return new ArrayList<ListItemVaccineModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Each call makes a new task, so scope and birth date are added once to a fresh paged
        // request.
        return new VaccineListTask(getActivity(), this).setParams(scope, year, month, day);
    }

    @Override
    protected FactoryAdapter<ListItemVaccineModel> createAdapter(List<ListItemVaccineModel> items) {
        return new ListItemVaccineAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        // The loading text comes from vaccine_load_more, not from the dialog_loading_text that the
        // other list screens here use.
        return R.string.vaccine_load_more;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The event is posted only while isUsable() holds, and only after the base class has
        // handled the click.
        if (isUsable()) {
            ListItemVaccineModel model = (ListItemVaccineModel) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new VaccineEvent(model.id, model.name));
        }
    }
}
