/*
 * Sets the tool result layout and titles the header from tool_smoke_selftest. It then puts the
 * "result" string extra into the text view; a missing extra shows no text.
 */
package zj.health.patient.activitys.healthpedia.tools;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * Shows the text of a health tool's result, passed in as the extra "result".
 */
public class ToolResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tool_result);
        new HeaderView(this).setTitle(R.string.tool_smoke_selftest);
        TextView result = (TextView) findViewById(R.id.tool_result_text);
        result.setText(getIntent().getStringExtra("result"));
    }
}
