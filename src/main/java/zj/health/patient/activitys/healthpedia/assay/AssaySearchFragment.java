/*
 * Paged list of assay search results for one keyword. PagedItemFragment gets its parts from the
 * overridden factory methods: createListData gives the empty backing list, createLoader gives an
 * AssaySearchListTask set to the current keyword, and createAdapter gives a ListItemAssayAdapter
 * over the items. The keyword survives recreation: it is read from the arguments on first creation
 * and from saved state after that. A tapped row opens AssayDetailActivity with that row's id and
 * name.
 */
package zj.health.patient.activitys.healthpedia.assay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.healthpedia.assay.task.AssaySearchListTask;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.adapter.ListItemAssayAdapter;
import zj.health.patient.model.ListItemAssayModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class AssaySearchFragment extends PagedItemFragment<ListItemAssayModel> {

    String keyword;


    /**
     * The keyword is stored in the arguments so it is available again when the system recreates
     * the fragment.
     */
    public static AssaySearchFragment newInstance(String keyword) {
        AssaySearchFragment f = new AssaySearchFragment();
        Bundle b = new Bundle();
        b.putString("keyword", keyword);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle b = getArguments();
            // Without arguments, keyword stays null.
            if (b != null) {
                keyword = b.getString("keyword");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            keyword = savedInstanceState.getString("keyword");
        }

    }

    /**
     * This only changes the stored keyword and leaves the running loader alone, which is why
     * AssaySearchActivity also sets the loader's parameters itself.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.assay_search_nodata);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putString("keyword", keyword);
    }

    @Override
    protected List<ListItemAssayModel> createListData() {
        return new ArrayList<ListItemAssayModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // The loader takes the keyword at the moment it is created; later changes to keyword do
        // not reach it.
        return new AssaySearchListTask(getActivity(), this).setParams(keyword);
    }

    @Override
    protected FactoryAdapter<ListItemAssayModel> createAdapter(List<ListItemAssayModel> items) {
        return new ListItemAssayAdapter(getActivity(), items);
    }

    @Override
    public int getLoadingText() {
        return R.string.assay_load_more;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (!isUsable()) {
            return;
        }
        // ListView.getItemAtPosition goes through the list's adapter, which takes any header views
        // into account, so the position maps to the right model.
        ListItemAssayModel model = (ListItemAssayModel) l.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), AssayDetailActivity.class);
        // The extras use the keys that AssayDetailActivity reads in init.
        intent.putExtra("class_id", model.id);
        intent.putExtra("class_name", model.name);
        startActivity(intent);
    }
}
