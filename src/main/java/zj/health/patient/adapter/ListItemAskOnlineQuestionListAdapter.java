/*
 * Packs DoctorClassModel items two per list row, and each row holds a GridView. getCount works out
 * the row count from the shared item list. Each ViewHolder keeps that same list so init can take
 * out the pair for its row position and wrap it in a DoctorGridItemAdapter. Tapping a grid cell
 * opens WebClientActivity with that item's title and url.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.model.DoctorClassModel;

public class ListItemAskOnlineQuestionListAdapter
        extends FactoryAdapter<DoctorClassModel> {

    public ListItemAskOnlineQuestionListAdapter(Context context) {
        super(context);
    }

    public ListItemAskOnlineQuestionListAdapter(Context context,
            List<DoctorClassModel> items) {
        super(context, items);
    }

    @Override
    public int getCount() {
        // The row count uses integer division plus one. For example, 5 items give 5/2+1 = 3 rows,
        // and 6 items give 4.
        return items.size() / 2 + 1;
    }

    @Override
    protected ViewHolderFactory<DoctorClassModel> createFactory(View view) {
        // The holder receives the adapter's items list reference, so init slices whatever that
        // list holds at bind time.
        return new ViewHolder(view, items);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_health_doctor_group;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<DoctorClassModel> {

        @InjectView(R.id.gridView)
        GridView gridView;

        Context context;

        List<DoctorClassModel> datas;

        public ViewHolder(View view, List<DoctorClassModel> datas) {
            super();
            this.datas = datas;
            context = view.getContext();
            BK.inject(this, view);
        }

        @Override
        public void init(DoctorClassModel item,
                int position,
                FactoryAdapter<DoctorClassModel> adapter) {
            final List<DoctorClassModel> hospitalAppGrid =
                    new ArrayList<DoctorClassModel>();
            // Row position p takes indexes 2p and 2p+1 when they are in range and not null. For
            // example, row 2 of 5 items yields only index 4.
            for (int i = 0; i < 2; i++) {
                if (position * 2 + i < datas.size() && datas.get(position * 2 + i) != null) {
                    hospitalAppGrid.add(datas.get(position * 2 + i));
                }
            }
            // A fresh grid adapter and click listener are set on every bind, so a reused row shows
            // and opens only its own pair.
            DoctorGridItemAdapter adapter1 =
                    new DoctorGridItemAdapter(context, hospitalAppGrid, gridView);
            gridView.setAdapter(adapter1);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent,
                        View view,
                        int position,
                        long id) {
                    // This position is the cell index within the row's pair list, not within the
                    // whole items list, and it shadows the row position.
                    DoctorClassModel model = hospitalAppGrid.get(position);
                    Intent intent = new Intent(context, WebClientActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("title", model.title);
                    intent.putExtra("url", model.url);
                    context.startActivity(intent);
                }

            });
        }
    }
}
