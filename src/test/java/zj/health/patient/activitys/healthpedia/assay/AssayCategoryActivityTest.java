/*
 * Drives the assay screens from the health menu down to a detail screen. At each level it checks
 * which names appear and which are left out, so rows grouped under the wrong parent fail a
 * contains check. Each tap is followed by nextController, which builds the next screen from its
 * real start intent. The search test first clicks with an empty field and expects the tip toast.
 * It then searches on the top screen, and again on the search screen itself, whose new results
 * must replace the old ones.
 */
package zj.health.patient.activitys.healthpedia.assay;

import android.widget.EditText;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.healthpedia.HealthCategoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.activitys.healthpedia.Screens.next;
import static zj.health.patient.activitys.healthpedia.Screens.nextController;
import static zj.health.patient.activitys.healthpedia.Screens.tap;
import static zj.health.patient.activitys.healthpedia.Screens.waitText;

/** Assays from the health menu: three list levels and an item's detail; the keyword search. */
public class AssayCategoryActivityTest extends AppTestBase {

    private ActivityController<AssayCategoryActivity> open() {
        ActivityController<HealthCategoryActivity> menu = Robolectric.buildActivity(HealthCategoryActivity.class).setup();
        // Position 4 of the menu's list_view must start AssayCategoryActivity; nextController
        // asserts the class, so reordering the menu fails here.
        shadowOf((ListView) menu.get().findViewById(R.id.list_view)).performItemClick(4);
        return nextController(menu, AssayCategoryActivity.class);
    }

    @Test
    public void threeLevelsLeadToAssayDetail() {
        ActivityController<AssayCategoryActivity> top = open();
        // One name is waited for and a sibling is checked in the same joined text, so both must be
        // loaded by then.
        String shown = waitText(top.get(), "尿液检查");
        assertTrue(shown, shown.contains("血液检查"));
        tap(top.get(), "血液检查");
        ActivityController<AssaySecondListActivity> second = nextController(top, AssaySecondListActivity.class);
        shown = waitText(second.get(), "肝功能");
        // The absence of 尿常规 shows the second level lists only the children of the tapped
        // category.
        assertTrue(shown, shown.contains("血常规") && !shown.contains("尿常规"));
        tap(second.get(), "血常规");
        ActivityController<AssayThridListActivity> third = nextController(second, AssayThridListActivity.class);
        shown = waitText(third.get(), "血小板计数");
        assertTrue(shown, shown.contains("白细胞计数") && shown.contains("血红蛋白"));
        tap(third.get(), "白细胞计数");
        // next is enough here because the detail screen starts nothing further.
        AssayDetailActivity detail = next(third, AssayDetailActivity.class);
        shown = waitText(detail, "白细胞计数反映机体免疫状态");
        // The normal-value label comes from resources, so the check follows string edits. The
        // range must appear literally, parentheses included.
        assertTrue(shown, shown.contains(detail.getString(R.string.assay_detail_normal_value)) && shown.contains("(4.0-10.0)"));
    }

    @Test
    public void keywordSearchFindsItemsAndOpensDetail() {
        ActivityController<AssayCategoryActivity> top = open();
        top.get().findViewById(R.id.search_button).performClick();
        // The field is still empty at this click, so the tip toast is expected.
        assertEquals(top.get().getString(R.string.assay_search_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) top.get().findViewById(R.id.search_edit)).setText("计数");
        top.get().findViewById(R.id.search_button).performClick();
        // The start taken here is the one from the second click, after the keyword was typed.
        ActivityController<AssaySearchActivity> search = nextController(top, AssaySearchActivity.class);
        String shown = waitText(search.get(), "血小板计数");
        assertTrue(shown, shown.contains("白细胞计数") && !shown.contains("尿蛋白"));
        ((EditText) search.get().findViewById(R.id.search_edit)).setText("尿");
        search.get().findViewById(R.id.search_button).performClick();
        shown = waitText(search.get(), "尿蛋白");
        // 血小板计数 matched the previous keyword but not "尿", so its absence proves the results were
        // replaced rather than appended.
        assertFalse(shown, shown.contains("血小板计数"));
        tap(search.get(), "尿蛋白");
        AssayDetailActivity detail = next(search, AssayDetailActivity.class);
        shown = waitText(detail, "留取晨尿中段");
        assertTrue(shown, shown.contains("尿蛋白") && shown.contains("阴性"));
    }
}
