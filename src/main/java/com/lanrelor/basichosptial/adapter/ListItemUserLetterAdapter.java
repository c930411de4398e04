/*
 * Turns a list of ListItemUserLetterModel entries into rows of the list_item_key_value_read
 * layout. The adapter supplies that layout id and wraps each row view in a ViewHolder. The holder
 * keeps the key, value and read views, and its init writes the item's question as the key text and
 * reply_time as the value text, and switches the read marker from is_read.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemUserLetterModel;
import zj.health.patient.uitls.ViewUtils;

public class ListItemUserLetterAdapter extends FactoryAdapter<ListItemUserLetterModel> {

    public ListItemUserLetterAdapter(Context context, List<ListItemUserLetterModel> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<ListItemUserLetterModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_key_value_read;
    }

    /**
     * Holder for one row view, built by createFactory around the view it is given; its three
     * fields are declared with the ids the injector looks up.
     */
    static class ViewHolder implements ViewHolderFactory<ListItemUserLetterModel> {

        @InjectView(R.id.value)
        TextView value;
        @InjectView(R.id.key)
        TextView key;
        @InjectView(R.id.read)
        ImageView read;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemUserLetterModel item, int position, FactoryAdapter<ListItemUserLetterModel> adapter) {
            // Only the exact string "0" counts as read and hides the unread marker; null or any
            // other value shows it. Both branches set visibility because rows are recycled.
            if("0".equals(item.is_read)) {
                ViewUtils.setInvisible(read, true);
            }else {
                ViewUtils.setInvisible(read, false);
            }
            // Question and reply_time are passed to setText as they are, with no null check or
            // formatting.
            key.setText(item.question);
            value.setText(item.reply_time);
        }
    }
}
