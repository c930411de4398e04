/*
 * Builds a list fragment from an entry id and a type kept in its arguments. When the list base
 * class asks for a loader, it picks one of four detail tasks and points that task at this
 * fragment. The task fetches the entry and returns its rows through onLoadFinish, and
 * DetailAdapter draws them as mixed title and content rows. The loader depends on id and type, and
 * these are only set in onCreate, so the fragment should be made through newInstance.
 */
package zj.health.patient.activitys.healthpedia;

import android.os.Bundle;

import com.lanrelor.basichosptial.medicine.task.MedicineDetailTask;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.healthpedia.assay.task.AssayDetailTask;
import zj.health.patient.activitys.healthpedia.disease.task.DiseaseDetailTask;
import zj.health.patient.activitys.healthpedia.vaccine.task.VaccineDetailTask;
import zj.health.patient.adapter.DetailAdapter;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;
import zj.health.patient.model.DetailModel;
import zj.health.patient.ui.ItemListMultiTypeFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Title and content rows of one encyclopaedia entry. The type picks the detail request: 1
 * medicine, 2 disease, 3 assay, 4 vaccine. The whole entry comes in one request.
 */
public class DetailFragment extends ItemListMultiTypeFragment<ArrayList<DetailModel>, DetailModel> {

    /**
     * These bundle keys are shared by newInstance and onCreate. If one side changes alone, getLong
     * and getInt fall back to 0, and a type of 0 matches no detail task.
     */
    private static final String CLASS_ID = "class_id";
    private static final String TYPE = "type";

    long id;
    int type;

    public static DetailFragment newInstance(long id, int type) {
        DetailFragment f = new DetailFragment();
        Bundle args = new Bundle();
        args.putLong(CLASS_ID, id);
        args.putInt(TYPE, type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept across recreation, so they are read every time.
        Bundle args = getArguments();
        // The id is passed unchanged to whichever detail task createLoader picks, so it must be an
        // id of the same kind as the type.
        id = args.getLong(CLASS_ID);
        type = args.getInt(TYPE);
    }

    @Override
    protected ArrayList<DetailModel> createListData() {
        return new ArrayList<DetailModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Every branch builds a new task and gives it the same entry id through setClass. Any type
        // outside 1 to 4 gives no loader at all.
        switch (type) {
            case 1:
                return new MedicineDetailTask(getActivity(), this).setClass(id);
            case 2:
                return new DiseaseDetailTask(getActivity(), this).setClass(id);
            case 3:
                return new AssayDetailTask(getActivity(), this).setClass(id);
            case 4:
                return new VaccineDetailTask(getActivity(), this).setClass(id);
            default:
                return null;
        }
    }

    @Override
    protected MultiTypeFactoryAdapter<DetailModel> createAdapter(List<DetailModel> items) {
        // The adapter gets the same list object that createListData made, so the rows the loader
        // delivers are the ones it shows.
        return new DetailAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.dialog_loading_text;
    }
}
