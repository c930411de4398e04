/*
 * Shows a paged list of diseases matching a keyword and opens a disease's detail screen when a row
 * is tapped. The keyword comes from the arguments set by newInstance, or from saved state, in
 * onCreate. createLoader passes it on to a DiseaseSearchListTask. The PagedItemFragment base is
 * given an empty list from createListData, a DiseaseListAdapter and that loader. setKeyword only
 * changes the stored value, so the host activity updates the loader's parameter itself.
 */
package zj.health.patient.activitys.healthpedia.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.healthpedia.disease.task.DiseaseSearchListTask;
import zj.health.patient.adapter.DiseaseListAdapter;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemDiseaseModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * 疾病搜索fragment
 */
public class DiseaseSearchFragment
        extends PagedItemFragment<ListItemDiseaseModel> {

    /**
     * Kept in saved state under the same key that newInstance uses for the argument.
     */
    String keyword;

    public static DiseaseSearchFragment newInstance(String keyword) {
        DiseaseSearchFragment fragment = new DiseaseSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null){
            Bundle bundle = getArguments();
            // When no arguments were set, keyword stays null and is passed to the loader as is.
            if (bundle != null)
                keyword = bundle.getString("keyword");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            keyword = savedInstanceState.getString("keyword");
        }
    }

    /**
     * Only stores the value for saving state and for a loader created later. A loader that already
     * exists keeps the parameter it was given.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.disease_search_nodata);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putString("keyword", keyword);
    }

    @Override
    protected List<ListItemDiseaseModel> createListData() {
        return new ArrayList<ListItemDiseaseModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Reads keyword at the moment it is called, so onCreate must already have filled it in.
        return new DiseaseSearchListTask(getActivity(), this).setParams(keyword);
    }

    @Override
    protected FactoryAdapter<ListItemDiseaseModel> createAdapter(List<ListItemDiseaseModel> items) {
        return new DiseaseListAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.disease_load_more;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Only opens the detail screen when isUsable returns true.
        if (isUsable()) {
            ListItemDiseaseModel model = (ListItemDiseaseModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), DiseaseDetailActivity.class);
            // Passes the tapped disease's id and name under the class_id and class_name keys.
            intent.putExtra("class_id", model.id);
            intent.putExtra("class_name", model.name);
            startActivity(intent);
        }
    }
}
