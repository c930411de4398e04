/*
 * Walks the article category flow end to end under Robolectric. It builds ArticleCategoryActivity
 * and checks that its rows match the article_category_text array. It then clicks row 3 and builds
 * ArticleListActivity from the Intent that the click recorded, and clicks that list's first row
 * into MedinineNewsDetailActivity. Robolectric records started activities instead of launching
 * them, so each screen is built from the previous screen's captured Intent. Content that loads
 * later is polled with waitUntil before any text is asserted.
 */
package zj.health.patient.activitys.article;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article categories as a list: category → its list (MedicineListFragment) → the note's text. */
public class ArticleCategoryActivityTest extends AppTestBase {

    @Test
    public void categoryListToNoteDetail() {
        ArticleCategoryActivity categories = Robolectric.buildActivity(ArticleCategoryActivity.class).setup().get();
        String[] names = categories.getResources().getStringArray(R.array.article_category_text);
        ListView rows = categories.findViewById(R.id.list_view);
        // The adapter count must equal the array length, so each category name gets exactly one
        // row.
        assertEquals(names.length, rows.getAdapter().getCount());
        assertTrue(texts(categories).contains(names[3]));

        shadowOf(rows).performItemClick(3);
        Intent listIntent = shadowOf(categories).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), listIntent.getComponent().getClassName());
        // Row 3 must carry class_id 12. The default of 0 makes a missing extra fail instead of
        // matching.
        assertEquals(12, listIntent.getIntExtra("class_id", 0));
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, listIntent).setup().get();
        // Polls until the list has filled. Only after that are the category name and the second
        // title checked.
        waitUntil(() -> texts(list).contains("儿童预防接种须知"));
        assertTrue(texts(list).contains(names[3]));
        assertTrue(texts(list).contains("宝宝发烧怎么办"));

        // The list lives in a MedicineListFragment inside list_container. The cast fails if
        // another fragment type sits there.
        MedicineListFragment fragment = (MedicineListFragment) list.getSupportFragmentManager().findFragmentById(R.id.list_container);
        shadowOf(fragment.getListView()).performItemClick(0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MedinineNewsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        MedinineNewsDetailActivity detail = Robolectric.buildActivity(MedinineNewsDetailActivity.class, detailIntent).setup().get();
        // A non-empty article body marks the detail as loaded.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.article_body)).length() > 0);
        String shown = texts(detail).toString();
        // Passing the whole screen text as the assertion message prints it when the check fails.
        assertTrue(shown, shown.contains("宝宝发烧怎么办") && shown.contains("体温超过38.5℃可使用退热药。"));
        assertTrue(shown.contains(detail.getString(R.string.medicine_use_need_know_detail_title)));
        // This article shows no photo, so its photo block must be GONE rather than just empty.
        assertEquals(View.GONE, detail.findViewById(R.id.article_photo_layout).getVisibility());
        // the source label fetches the app over https
        detail.findViewById(R.id.article_detail_from).performClick();
        assertEquals("https", shadowOf(detail).getNextStartedActivity().getData().getScheme());
    }
}
