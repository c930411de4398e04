/*
 * Shows the tool_list string array through a plain ArrayAdapter, with each row using the
 * single-key item layout. The activity is its own click listener and starts the tool activity that
 * matches the tapped position.
 */
package zj.health.patient.activitys.healthpedia.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * Health tools menu; each row of the tool_list array opens the tool at the same position.
 */
public class ToolListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_listview);
        new HeaderView(this).setTitle(R.string.tool_list_title);
        // findViewById returns null if the layout has no list_view, and setAdapter would then
        // throw.
        ListView listview = (ListView) findViewById(R.id.list_view);
        listview.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_singel_key, R.id.list_item_single_key_text,
                getResources().getStringArray(R.array.tool_list)));
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of R.array.tool_list.
        switch (position) {
            // Position 0 opens ToolSmokeActivity. Any other position matches no case and starts
            // nothing.
            case 0:
                startActivity(new Intent(this, ToolSmokeActivity.class));
                break;
        }
    }
}
