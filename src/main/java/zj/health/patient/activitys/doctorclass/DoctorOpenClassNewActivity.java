/*
 * Shows DoctorClassModel entries in a staggered grid, loaded page by page through
 * DoctorOpenClassTask with its flag always false. The first page arrives in onLoadFinish, which
 * rebuilds the adapter and loading indicator and installs a click listener that opens
 * WebClientActivity with the entry's title and url. loadMore appends later pages. onScroll
 * requests them once enough items exist. hasRunning, set in show and cleared in dismiss and
 * loadMore, keeps paging to one request at a time.
 */
package zj.health.patient.activitys.doctorclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.f2prateek.dart.InjectExtra;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.StaggeredGridView;

import java.util.ArrayList;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.activitys.doctorclass.task.DoctorOpenClassTask;
import zj.health.patient.adapter.StageListAdapter;
import zj.health.patient.model.DoctorClassModel;
import zj.health.patient.ui.HeaderFooterStageListAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.ResourceStageLoadingIndicator;

public class DoctorOpenClassNewActivity extends BaseLoadViewActivity<ArrayList<DoctorClassModel>> implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.list_view)
    StaggeredGridView list_view;
    @InjectView(R.id.emptyview)
    TextView list_empty_view;

    @InjectExtra("title")
    String title;

    /**
     * Replaced on every first-page load; the click listener reads items through whichever adapter
     * is current.
     */
    private HeaderFooterStageListAdapter<StageListAdapter> adapter;
    private ResourceStageLoadingIndicator loadingIndicator;
    private ArrayList<DoctorClassModel> items;
    private DoctorOpenClassTask loader;
    /**
     * True between show and dismiss or loadMore, and gates onScroll.
     */
    private boolean hasRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_open_class);
        // Views are injected only after setContentView, and initUI needs both of them.
        BK.inject(this);
        new HeaderView(this).setTitle(title);
        initUI();
    }

    /**
     * Recreated for each new adapter so the end-of-list indicator is bound to the adapter in use.
     */
    private void loading(HeaderFooterStageListAdapter<StageListAdapter> adapter) {

        loadingIndicator = new ResourceStageLoadingIndicator(this, R.string.list_end_load_text);
        loadingIndicator.setList(adapter, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BI.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initUI() {
        list_view.setEmptyView(list_empty_view);
        list_view.setOnScrollListener(this);
        // false is passed for the flag that DoctorOpenClassActivity takes from its 'today' extra;
        // requestIndex starts the first page.
        loader = new DoctorOpenClassTask(this, this, false);
        loader.requestIndex();
    }

    @Override
    public void show() {
        // Uses com.pelvofen ViewUtils, unlike the base class; super.show throws if pb_loading or
        // list_view is missing.
        super.show();
        ViewUtils.setGone(list_empty_view, true);
        hasRunning = true;
    }

    @Override
    public void dismiss(Message msg) {
        super.dismiss(msg);
        // A message code other than 200 clears the empty text's setGone flag.
        if (msg.what != 200) {
            ViewUtils.setGone(list_empty_view, false);
        }
        hasRunning = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected int loadResId() {
        return R.id.pb_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.list_view;
    }


    @Override
    public void onLoadFinish(ArrayList<DoctorClassModel> result) {

        // Unlike DoctorOpenClassActivity, an empty result is not skipped: items becomes empty and
        // a new adapter and indicator are still built.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.addAll(result);
        adapter = new HeaderFooterStageListAdapter<>(list_view, new StageListAdapter(this, items));
        list_view.setAdapter(adapter);
        loading(adapter);
        // The listener is replaced on every first-page load; the class's own onItemClick below is
        // never registered.
        list_view
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position is passed straight to the wrapped adapter's getItem.
                        DoctorClassModel t = ((StageListAdapter) adapter
                                .getWrappedAdapter()).getItem(
                                position);
                        Intent intent = new Intent(DoctorOpenClassNewActivity.this, WebClientActivity.class);
                        // A tap at position 1 only builds the intent and starts nothing; every
                        // other position opens WebClientActivity with type 2 and the entry's title
                        // and url.
                        switch (position) {
                            case 1:
                                break;
                            default:
                                intent.putExtra("type", 2);
                                intent.putExtra("title", t.title);
                                intent.putExtra("url", t.url);
                                startActivity(intent);
                                break;
                        }
                    }
                });
    }

    /**
     * Requires onLoadFinish to have run, since items and adapter are used directly.
     */
    public void loadMore(ArrayList<DoctorClassModel> result) {
        hasRunning = false;
        items.addAll(result);
        adapter.getWrappedAdapter().notifyDataSetChanged();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging is skipped while a request runs, before the first page, or with fewer than 16
        // items.
        if (hasRunning || items == null || items.size() < 16)
            return;

        // If the loader reports more pages, the indicator is hidden and no request is made.
        if (loader.hasMore()) {
            loadingIndicator.setVisible(false);
        } else if (!loadingIndicator.isShow()) {
            loadingIndicator.setVisible(!loader.hasMore());
        } else if (firstVisibleItem != 0 && list_view != null && list_view.getLastVisiblePosition() >= items.size()) {
            hasRunning = true;
            loader.requestNext();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // Returning null means a matching activity result reloads nothing here.
        return null;
    }
}
