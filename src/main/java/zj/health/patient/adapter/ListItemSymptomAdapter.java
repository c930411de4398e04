/*
 * Lists chosen symptoms as rows with a delete button, using the list_item_delete layout. Each
 * holder remembers the model it last bound, and pressing delete posts that model on the bus from
 * BusProvider. What happens to the list is left to whatever handles that event.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.model.ListItemPossibleSymptomModel;

public class ListItemSymptomAdapter extends FactoryAdapter<ListItemPossibleSymptomModel> {
    public ListItemSymptomAdapter(Context context, List<ListItemPossibleSymptomModel> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<ListItemPossibleSymptomModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_delete;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemPossibleSymptomModel>
            implements View.OnClickListener {

        @InjectView(R.id.list_item_delete_text)
        TextView text;
        @InjectView(R.id.list_item_delete)
        Button delete;

        /**
         * Replaced on each init, so a recycled row posts the model it currently shows rather than
         * an earlier one.
         */
        private ListItemPossibleSymptomModel item;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemPossibleSymptomModel e) {
            text.setText(e.symptom);
            item = e;
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            BusProvider.getInstance().post(item);
        }
    }

}
