/*
 * Shows a paged list of vaccine items matching a keyword. PagedItemFragment supplies the paging,
 * the fragment supplies an empty list, a VaccineSearchListTask loader and a
 * ListItemVaccineAdapter. The keyword comes from the arguments set by newInstance or from saved
 * state, and setKeyword lets the hosting activity change it. Tapping an item opens
 * VaccineDetailActivity for that item.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.healthpedia.vaccine.task.VaccineSearchListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemVaccineAdapter;
import zj.health.patient.model.ListItemVaccineModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class VaccineSearchFragment extends PagedItemFragment<ListItemVaccineModel> {

    String keyword;

    /**
     * Passes the keyword through fragment arguments so it survives the system re-creating the
     * fragment; null is stored as is.
     */
    public static VaccineSearchFragment newInstance(String keyword) {
        VaccineSearchFragment f = new VaccineSearchFragment();
        Bundle b = new Bundle();
        b.putString("keyword", keyword);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the keyword comes from the arguments and stays null if there are none;
        // after recreation it comes from saved state.
        if (savedInstanceState == null) {
            Bundle b = getArguments();
            if (b != null) {
                keyword = b.getString("keyword");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            keyword = savedInstanceState.getString("keyword");
        }
    }

    /**
     * Changes only the field. The loader keeps its own params, so callers must also update the
     * loader, as VaccineSearchActivity.search does.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.vaccine_search_nodata);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundles.saveInstanceState(this, outState);
        outState.putString("keyword", keyword);
    }

    @Override
    protected List<ListItemVaccineModel> createListData() {
        return new ArrayList<ListItemVaccineModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        return new VaccineSearchListTask(getActivity(), this).setParams(keyword);
    }

    @Override
    protected FactoryAdapter<ListItemVaccineModel> createAdapter(List<ListItemVaccineModel> items) {
        return new ListItemVaccineAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.vaccine_load_more;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The base handling runs first; the detail screen opens only when isUsable() returns true.
        super.onListItemClick(l, v, position, id);
        if (this.isUsable()) {
            // ListView.getItemAtPosition counts header views in the position, so the matching
            // model is fetched even when the list has headers.
            ListItemVaccineModel model = (ListItemVaccineModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), VaccineDetailActivity.class);
            // Same "class_id" and "class_name" keys that VaccineDetailActivity reads.
            intent.putExtra("class_id", model.id);
            intent.putExtra("class_name", model.name);
            startActivity(intent);
        }
    }
}
