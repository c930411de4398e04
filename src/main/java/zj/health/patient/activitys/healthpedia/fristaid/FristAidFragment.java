/*
 * Reads a tree level and a parent id from its arguments. It builds a FristAidListTask for those
 * values whenever the list base class asks for a loader or a refresh, and shows the rows through
 * ListItemFristAidAdapter. A tap on a row is turned into a FristAidEvent carrying that row's id
 * and name, and the event is posted on the shared bus. This lets the same fragment class serve
 * both the category level and the topic level.
 */
package zj.health.patient.activitys.healthpedia.fristaid;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.activitys.healthpedia.fristaid.task.FristAidListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemFristAidAdapter;
import zj.health.patient.event.FristAidEvent;
import zj.health.patient.model.ListItemFristAid;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * One level of the first aid list: categories, then the topics of a category. Tapping a row posts a FristAidEvent on the shared bus; the hosting screen decides where it leads.
 */
public class FristAidFragment extends ItemListFragment<List<ListItemFristAid>, ListItemFristAid> {

    /**
     * These argument keys are written by newInstance and read back in onCreate, so both must stay
     * identical. A missing key reads as 0.
     */
    private static final String LEVEL = "level";
    private static final String CLASS_ID = "class_id";

    int level;
    long id;

    /**
     * Level 1 with parent id 0 is the top of the tree.
     */
    public static FristAidFragment newInstance(int level, long parentId) {
        FristAidFragment f = new FristAidFragment();
        Bundle args = new Bundle();
        args.putInt(LEVEL, level);
        args.putLong(CLASS_ID, parentId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept across recreation, so they are read every time.
        Bundle args = getArguments();
        level = args.getInt(LEVEL);
        id = args.getLong(CLASS_ID);
    }

    @Override
    protected List<ListItemFristAid> createListData() {
        return new ArrayList<ListItemFristAid>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Every call makes a new task, so level and id go once onto a fresh request and no earlier
        // request is reused.
        return new FristAidListTask(getActivity(), this).setClass(level, id);
    }

    @Override
    protected FactoryAdapter<ListItemFristAid> createAdapter(List<ListItemFristAid> items) {
        return new ListItemFristAidAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.dialog_loading_text;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long listId) {
        super.onListItemClick(l, v, position, listId);
        // The event is posted only while isUsable() holds; otherwise the tap stops after the base
        // class handling.
        if (isUsable()) {
            // The row is read back from the ListView by position, so the cast relies on
            // ListItemFristAidAdapter supplying ListItemFristAid items.
            ListItemFristAid model = (ListItemFristAid) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new FristAidEvent(model.id, model.name));
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // A refresh builds a new task just like the first load, so it asks again for the same
        // level and parent id.
        return createLoader();
    }
}
