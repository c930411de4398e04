/*
 * Pages through the medicine news items of one category and opens a detail screen when an item is
 * tapped. newInstance stores the category id in the arguments, and onCreate reads it back.
 * createLoader passes the id to a ListMedicineTask, which serves as the loader for the
 * PagedItemFragment base. Items live in the list from createListData and are shown through the
 * MedicineNewsAdapter from createAdapter. Icepick Bundles save and restore the fragment's other
 * state across recreation.
 */
package zj.health.patient.activitys.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.article.task.ListMedicineTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.MedicineNewsAdapter;
import zj.health.patient.model.ListItemActicleModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class MedicineListFragment extends PagedItemFragment<ListItemActicleModel> {
    /**
     * The fragment must be built through this factory, since onCreate reads the id from the
     * arguments without a null check.
     */
    public static MedicineListFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt(CLASS_ID, id);
        MedicineListFragment f = new MedicineListFragment();
        f.setArguments(args);
        return f;
    }

    private static final String CLASS_ID = "class_id";

    /**
     * Category id for this list, taken from the arguments in onCreate and handed to each loader.
     */
    int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id always comes from the arguments, which are kept when the fragment is recreated;
        // other saved state is restored from what onSaveInstanceState writes.
        id = getArguments().getInt(CLASS_ID);
        if (savedInstanceState != null) {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.article_no_data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public int getLoadingText() {
        return R.string.acticle_load_more;
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Each loader is built for the current id, so the category given to newInstance decides
        // which medicine news are requested.
        return new ListMedicineTask(getActivity(), this).setClass(id);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long listid) {
        super.onListItemClick(l, v, position, listid);
        // Nothing is started unless isUsable reports the fragment can still act.
        if (isUsable()) {
            ListItemActicleModel model = (ListItemActicleModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            // setClass replaces the component named in the constructor, so the screen that opens
            // is MedinineNewsDetailActivity.
            intent.setClass(getActivity(), MedinineNewsDetailActivity.class);
            // The tapped item travels under the key "list_item", which the detail activity reads
            // as its LIST_ITEM extra.
            intent.putExtra("list_item", model);
            startActivity(intent);
        }
    }

    @Override
    protected List<ListItemActicleModel> createListData() {
        // A new empty list on each call; createAdapter receives the item list it shows.
        return new ArrayList<>();
    }

    @Override
    protected FactoryAdapter<ListItemActicleModel> createAdapter(List<ListItemActicleModel> items) {
        return new MedicineNewsAdapter(getActivity(), items);
    }
}
