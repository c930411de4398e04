/*
 * Shows a paged list of DoctorClassModel items that DoctorOpenClassTask fetches, with the 'today'
 * extra passed to the task and the 'title' extra shown in the header. The first page arrives in
 * onLoadFinish, which rebuilds the item list and adapter. Later pages arrive in loadMore and are
 * appended. onScroll requests further pages. hasRunning is set by show and cleared by dismiss and
 * loadMore, and it keeps onScroll from issuing a second request while one is pending.
 * setListHeader stores a model that onLoadFinish turns into a clickable list header.
 */
package zj.health.patient.activitys.doctorclass;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.f2prateek.dart.InjectExtra;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.activitys.doctorclass.task.DoctorOpenClassTask;
import zj.health.patient.adapter.ListItemAskOnlineQuestionListAdapter;
import zj.health.patient.model.DoctorClassModel;
import zj.health.patient.ui.HeaderFooterListAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.ResourceLoadingIndicator;
import zj.health.patient.uitls.ViewUtils;

public class DoctorOpenClassActivity extends BaseLoadViewActivity<ArrayList<DoctorClassModel>> implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    @InjectView(android.R.id.list)
    ListView list_view;
    @InjectView(android.R.id.empty)
    TextView list_empty_view;

    @InjectExtra("today")
    boolean today;

    @InjectExtra("title")
    String title;

    private HeaderFooterListAdapter<ListItemAskOnlineQuestionListAdapter> adapter;
    private ResourceLoadingIndicator loadingIndicator;
    private ArrayList<DoctorClassModel> items;
    private DoctorOpenClassTask loader;
    /**
     * True from show until dismiss or loadMore; while set, onScroll requests nothing.
     */
    private boolean hasRunning;
    /**
     * Read only in onLoadFinish, so it must be set before the first page is delivered there to
     * appear as a header.
     */
    DoctorClassModel headerData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores saved state before the views exist; onSaveInstanceState below writes the
        // matching state.
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_list_fragment_base);
        // Must follow setContentView so that list_view and list_empty_view can be found; initUI
        // dereferences both.
        BK.inject(this);
        new HeaderView(this).setTitle(title);
        initUI();
    }

    /**
     * Rebuilt after each first-page load and attached to the new adapter; onScroll later reads and
     * toggles it.
     */
    private void loading(HeaderFooterListAdapter<ListItemAskOnlineQuestionListAdapter> adapter) {
        loadingIndicator = new ResourceLoadingIndicator(this, R.string.list_end_load_text);
        loadingIndicator.setList(adapter, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initUI() {
        list_empty_view.setText(R.string.list_no_data);
        list_view.setEmptyView(list_empty_view);
        list_view.setOnScrollListener(this);
        // The task receives this activity twice, and today selects what it loads; requestIndex
        // starts the first page.
        loader = new DoctorOpenClassTask(this, this, today);
        loader.requestIndex();
    }

    @Override
    public void show() {
        // super.show throws if the layout lacks pb_loading or the list, so it runs before the
        // empty text is changed.
        super.show();
        ViewUtils.setGone(list_empty_view, true);
        hasRunning = true;
    }

    @Override
    public void dismiss(Message msg) {
        super.dismiss(msg);
        // For a message code other than 200, the empty text's setGone flag is cleared, while the
        // list keeps the flag show gave it.
        if (msg.what != 200) {
            ViewUtils.setGone(list_empty_view, false);
        }
        hasRunning = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BI.saveInstanceState(this, outState);
    }

    @Override
    protected int loadResId() {
        return R.id.pb_loading;
    }

    @Override
    protected int contentResId() {
        return android.R.id.list;
    }


    public void setListHeader(DoctorClassModel h) {
        this.headerData = h;
    }

    @Override
    public void onLoadFinish(ArrayList<DoctorClassModel> result) {
        // An empty first page returns at once and leaves items, adapter and loadingIndicator as
        // they were.
        if (result.size() >= 1) {
            if (items == null) {
                items = new ArrayList<>();
            } else {
                // Reusing the list keeps the same object that loadMore appends to.
                items.clear();
            }
            items.addAll(result);
            // addHeaderView is called on every successful first-page load, so each reload while
            // headerData is set adds another header.
            if (headerData != null) {
                TodayClassHeaderView header = new TodayClassHeaderView(this);
                header.setData(headerData);
                list_view.addHeaderView(header.view, null, true);
            }
            // A new adapter is built over items each time, and the loading indicator is attached
            // to it.
            adapter = new HeaderFooterListAdapter<>(list_view, new ListItemAskOnlineQuestionListAdapter(this, items));
            list_view.setAdapter(adapter);
            loading(adapter);
        }
    }

    /**
     * Needs onLoadFinish to have run with data, since both items and adapter are dereferenced;
     * appending clears hasRunning for the next scroll.
     */
    public void loadMore(ArrayList<DoctorClassModel> result) {
        hasRunning = false;
        items.addAll(result);
        adapter.getWrappedAdapter().notifyDataSetChanged();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging stays off while a request is pending, before the first page, or when fewer than
        // 15 items are loaded.
        if (hasRunning || items == null || items.size() < 15) {
            return;
        }
        // When the loader reports more pages, this branch only hides the indicator and requests
        // nothing.
        if (loader.hasMore()) {
            loadingIndicator.setVisible(false);
        } else if (!loadingIndicator.isShow()) {
            loadingIndicator.setVisible(!loader.hasMore());
        } else if (firstVisibleItem != 0 && list_view != null && list_view.getLastVisiblePosition() >= items.size() / 2) {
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
        // Creates the task if initUI has not run yet, so a reload result always has a task to
        // restart.
        if (loader == null) {
            loader = new DoctorOpenClassTask(this, this, today);
        }
        return loader;
    }
}
