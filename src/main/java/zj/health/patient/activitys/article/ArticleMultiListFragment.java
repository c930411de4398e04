/*
 * Lists the articles of one category in a paged, multi-type list and opens the tapped article. The
 * category id decides both sides: below 10 it uses WeekArticleListTask and opens
 * WeekArticleDetailActivity, otherwise it uses ArticleListTask and ArticleDetailActivity.
 * createLoader and getRefreshTask pick the task the same way. The tapped item is passed on under
 * "list_item".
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

import zj.health.patient.activitys.article.task.ArticleListTask;
import zj.health.patient.activitys.article.task.WeekArticleListTask;
import zj.health.patient.adapter.ListItemMutilActicleAdapter;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;
import zj.health.patient.model.ListItemActicleModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemMultiTypeFragment;

public class ArticleMultiListFragment extends PagedItemMultiTypeFragment<ListItemActicleModel> {

    private static final String CLASS_ID = "class_id";
    int id;

    /**
     * Create the fragment through this method: onCreate reads the id from these arguments, and a
     * fragment made without them gets null from getArguments() and throws there.
     */
    public static ArticleMultiListFragment newInstance(int id){
        Bundle args = new Bundle();
        args.putInt(CLASS_ID, id);
        ArticleMultiListFragment f = new ArticleMultiListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id comes from the arguments that newInstance set, which are kept when the fragment
        // is recreated.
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
        // For example, id 3 gives a WeekArticleListTask, while id 10 or 12 gives an
        // ArticleListTask; each is built fresh and set to id.
        return id < 10 ? new WeekArticleListTask(getActivity(), this).setClass(id) : new ArticleListTask(getActivity(), this).setClass(id);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long listid) {
        super.onListItemClick(l, v, position, listid);
        if(isUsable()) {
            ListItemActicleModel model = (ListItemActicleModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            // Uses the same id < 10 rule as createLoader, so lists loaded by WeekArticleListTask
            // open WeekArticleDetailActivity instead.
            if(id < 10){
                intent.setClass(getActivity(), WeekArticleDetailActivity.class);
            }
            // The model goes out as a parcelable extra under "list_item", the key
            // ArticleDetailActivity reads.
            intent.putExtra("list_item", model);
            startActivity(intent);
        }
    }

    @Override
    protected MultiTypeFactoryAdapter<ListItemActicleModel> createAdapter(List<ListItemActicleModel> items) {
        return new ListItemMutilActicleAdapter(getActivity(), items);
    }

    @Override
    protected List<ListItemActicleModel> createListData() {
        return new ArrayList<>();
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // Makes the same choice as createLoader, with a new task on every call.
        return id < 10 ? new WeekArticleListTask(getActivity(), this).setClass(id) : new ArticleListTask(getActivity(), this).setClass(id);
    }
}
