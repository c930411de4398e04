/*
 * Lays out DoctorClassModel entries two per row. Each list row inflates its own GridView and gives
 * it a DoctorGridItemAdapter holding that row's slice of the shared datas list, so row r covers
 * indices 2r and 2r+1. showDelDialog asks for confirmation with the item's title highlighted. On
 * confirm, onItemDelete maps the row and column back to a datas index, removes that entry and
 * refreshes every row.
 */
package zj.health.patient.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.model.DoctorClassModel;

public class DoctorGroupRecordAdapter extends BaseAdapter {

    private Context context = null;
    private List<DoctorClassModel> datas;


    public DoctorGroupRecordAdapter(Context context, List<DoctorClassModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Integer division plus one: 5 items give 5/2+1 = 3 rows (0-1, 2-3, then 4 alone), and 4
        // items also give 3 rows, the last with an empty slice.
        return datas.size() / 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        // A row is a pair of items, not a single object, so no item is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh row with its own GridView and
        // adapter.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_health_doctor_group, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridView);

        // Collects up to two items for this row, skipping indices past the end and null entries.
        // For example, position 2 with 5 items reads only index 4.
        final List<DoctorClassModel> hospitalAppGrid = new ArrayList<DoctorClassModel>();
        for (int i = 0; i < 2; i++) {
            if (position * 2 + i < datas.size()) {
                if (datas.get(position * 2 + i) != null) {
                    hospitalAppGrid.add(datas.get(position * 2 + i));
                }
            }
        }
        DoctorGridItemAdapter adapter = new DoctorGridItemAdapter(context, hospitalAppGrid, gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int columnIndex, long id) {

                // columnIndex counts within the row's slice, not within datas.
                String str = hospitalAppGrid.get(columnIndex).type;
                if ("0".equals(str)) {
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int columnIndex, long id) {

                String str = hospitalAppGrid.get(columnIndex).type;
                if ("0".equals(str)) {
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });

        return view;
    }

    public void showDelDialog(final Context context, boolean isGoing, final int row, final int column, final DoctorClassModel model) {
        String message = context.getString(R.string.tip_air_dept_remind, model.title);
        SpannableString styledText = new SpannableString(message);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff7800"));
        // The colour runs from character 4 to 8 characters before the end, so it depends on the
        // tip_air_dept_remind text keeping fixed-length text around the title.
        styledText.setSpan(span, 4, styledText.length() - 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.tip);
        alert.setMessage(styledText);
        alert.setCancelable(true);
        // Only the positive button deletes; the negative button and cancelling just close the
        // dialog.
        alert.setPositiveButton(R.string.tip_ok, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onItemDelete(row, column, model);
            }
        }).setNegativeButton(R.string.tip_cancel, null);
        alert.show();
    }

    private void onItemDelete(int row, int column, DoctorClassModel model ) {
        // row*2+column turns grid coordinates back into a datas index; row 1, column 1 gives index
        // 3. Every later item shifts back one place, so the rows pair up differently after the
        // refresh.
        int number = row * 2 + column;
        datas.remove(number);

        notifyDataSetChanged();
    }

}
