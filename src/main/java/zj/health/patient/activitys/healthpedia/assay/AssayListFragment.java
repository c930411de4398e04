/*
 * Reads a tree level and a parent id from its arguments. It builds an AssayListTask for those
 * values whenever the list base class asks for a loader or a refresh, and shows the returned rows
 * through ListItemAssayAdapter. A tap on a row sends that row's id and name out as an AssayEvent
 * instead of navigating from here. This lets the same fragment class serve every level of the
 * tree.
 */
package zj.health.patient.activitys.healthpedia.assay;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.activitys.healthpedia.assay.task.AssayListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemAssayAdapter;
import zj.health.patient.event.AssayEvent;
import zj.health.patient.model.ListItemAssayModel;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * One level of the assay tree: categories, then sub-categories, then the items. Tapping a row posts a AssayEvent on the shared bus; the hosting screen decides where it leads.
 */
public class AssayListFragment extends ItemListFragment<List<ListItemAssayModel>, ListItemAssayModel> {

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
    public static AssayListFragment newInstance(int level, long parentId) {
        AssayListFragment f = new AssayListFragment();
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
    protected List<ListItemAssayModel> createListData() {
        return new ArrayList<ListItemAssayModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Each call makes a new task, so the level and id parameters are added once to a fresh
        // request rather than piled onto an old one.
        return new AssayListTask(getActivity(), this).setClass(level, id);
    }

    @Override
    protected FactoryAdapter<ListItemAssayModel> createAdapter(List<ListItemAssayModel> items) {
        return new ListItemAssayAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.dialog_loading_text;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long listId) {
        super.onListItemClick(l, v, position, listId);
        // The event is posted only when isUsable() holds; a tap that arrives while it fails is
        // ignored after the base handling.
        if (isUsable()) {
            // The row model is read back from the ListView by position, so the cast relies on
            // ListItemAssayAdapter supplying ListItemAssayModel items.
            ListItemAssayModel model = (ListItemAssayModel) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new AssayEvent(model.id, model.name));
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // A refresh returns a new task, the same as the first load, so it asks again for the same
        // level and parent id.
        return createLoader();
    }
}
