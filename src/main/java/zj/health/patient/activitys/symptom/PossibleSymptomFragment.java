/*
 * Lists the symptoms of one body part page by page and leads on to the questions for the chosen
 * symptom. newInstance stores the part's id in the arguments, and onCreate reads it back.
 * createLoader builds a PossibleSymptomListTask for that id, and the task also sends the stored
 * sex. The paging base class fills the list from createListData through onLoadFinish and shows it
 * with a ListItemPossibleSymptomAdapter. A tap starts QuestionListActivity with the symptom's id
 * and its symptom text.
 */
package zj.health.patient.activitys.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.symptom.task.PossibleSymptomListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemPossibleSymptomAdapter;
import zj.health.patient.model.ListItemPossibleSymptomModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Paged symptoms of one body part; a tap opens the questionnaire of that symptom.
 */
public class PossibleSymptomFragment extends PagedItemFragment<ListItemPossibleSymptomModel> {

    /**
     * The same key is used to store the id and to read it back.
     */
    private static final String CLASS_ID = "class_id";

    /**
     * 0 until onCreate reads the arguments.
     */
    long class_id;

    public static PossibleSymptomFragment newInstance(long classId) {
        PossibleSymptomFragment f = new PossibleSymptomFragment();
        Bundle args = new Bundle();
        args.putLong(CLASS_ID, classId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept by the framework, so they are read again after recreation.
        class_id = getArguments().getLong(CLASS_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.symptom_list_no_data);
    }

    @Override
    protected List<ListItemPossibleSymptomModel> createListData() {
        return new ArrayList<ListItemPossibleSymptomModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // The sex is read from preferences when the task is built, so each new loader uses the
        // current setting.
        return new PossibleSymptomListTask(getActivity(), this).setParams(class_id);
    }

    @Override
    protected FactoryAdapter<ListItemPossibleSymptomModel> createAdapter(List<ListItemPossibleSymptomModel> items) {
        return new ListItemPossibleSymptomAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.symptom_load_more;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isUsable()) {
            // The model comes through the list view, so the position counts any header rows.
            ListItemPossibleSymptomModel model = (ListItemPossibleSymptomModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), QuestionListActivity.class);
            // QuestionListActivity reads class_id as a long and shows class_name as its title.
            intent.putExtra("class_id", model.id);
            intent.putExtra("class_name", model.symptom);
            startActivity(intent);
        }
    }
}
