/*
 * Binds ItemListRefreshFragment to plain lists and supplies the list-end loading text.
 */
package zj.health.patient.ui;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

public abstract class PagedItemRefreshFragment<V> extends
		ItemListRefreshFragment<List<V>, V> {

	@Override
	public int getLoadingText() {
		return R.string.list_end_load_text;
	}
}
