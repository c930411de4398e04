/*
 * Lists, a page at a time, the diseases that match the symptoms and question answers the user
 * picked. newInstance stores both id lists as strings in the arguments, and onCreate reads them
 * back. createLoader hands them to a PossibleDiseaseListTask, which also adds the stored sex and
 * age. Pages arrive through onLoadFinish into the list from createListData and are shown by a
 * DiseaseListAdapter. A tapped row opens DiseaseDetailActivity for that disease.
 */
package zj.health.patient.activitys.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.healthpedia.disease.DiseaseDetailActivity;
import zj.health.patient.activitys.symptom.task.PossibleDiseaseListTask;
import zj.health.patient.adapter.DiseaseListAdapter;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemDiseaseModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Paged diseases that fit the chosen symptoms and answers; a tap opens the disease detail.
 */
public class PossiableDiseaseFragment extends PagedItemFragment<ListItemDiseaseModel> {

    /**
     * Argument keys shared by newInstance and onCreate; the stored strings go to the task
     * unchanged.
     */
    private static final String SYMPTOM_ID_LIST = "symptom_id_list";
    private static final String QUESTION_OPTION_ID_LIST = "question_option_id_list";

    /**
     * Null until onCreate reads the arguments.
     */
    String symptom_id_list;
    String question_option_id_list;

    public static PossiableDiseaseFragment newInstance(String symptom_id_list, String question_option_id_list) {
        PossiableDiseaseFragment f = new PossiableDiseaseFragment();
        Bundle args = new Bundle();
        args.putString(SYMPTOM_ID_LIST, symptom_id_list);
        args.putString(QUESTION_OPTION_ID_LIST, question_option_id_list);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept by the framework, so they are read again after recreation.
        Bundle args = getArguments();
        symptom_id_list = args.getString(SYMPTOM_ID_LIST);
        question_option_id_list = args.getString(QUESTION_OPTION_ID_LIST);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.symptom_possible_disease_empty);
    }

    @Override
    protected List<ListItemDiseaseModel> createListData() {
        return new ArrayList<ListItemDiseaseModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // setParams reads sex and age from preferences when the task is built, so a newly created
        // loader picks up any change to them.
        return new PossibleDiseaseListTask(getActivity(), this).setParams(symptom_id_list, question_option_id_list);
    }

    @Override
    protected FactoryAdapter<ListItemDiseaseModel> createAdapter(List<ListItemDiseaseModel> items) {
        return new DiseaseListAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.symptom_load_more;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isUsable()) {
            // getItemAtPosition reads through the list view, so the position counts any header
            // rows.
            ListItemDiseaseModel model = (ListItemDiseaseModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), DiseaseDetailActivity.class);
            // DiseaseDetailActivity expects the extras "class_id" and "class_name".
            intent.putExtra("class_id", model.id);
            intent.putExtra("class_name", model.name);
            startActivity(intent);
        }
    }
}
