/*
 * Checks that home action 8 opens HealthCategoryActivity, and that its seven menu rows, in order,
 * carry the expected labels and each start its own screen. The arrays names and screens are
 * matched by index. Each row is tapped, its started intent is taken from the queue and checked
 * against the matching class, and that screen is then built to show it opens.
 */
package zj.health.patient.activitys.healthpedia;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lanrelor.basichosptial.medicine.MedicineListActivity;
import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.article.ArticleTabCategroryActivity;
import zj.health.patient.activitys.healthpedia.assay.AssayCategoryActivity;
import zj.health.patient.activitys.healthpedia.disease.DiseaseLetterListActivity;
import zj.health.patient.activitys.healthpedia.fristaid.FristAidFristListActivity;
import zj.health.patient.activitys.healthpedia.tools.ToolListActivity;
import zj.health.patient.activitys.healthpedia.vaccine.VaccineActivity;
import zj.health.patient.model.ListItemIcoCategoryModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home action 8 opens the health menu; its seven rows, in the code's order, each open their screen. */
public class HealthCategoryActivityTest extends AppTestBase {

    @Test
    public void menuRowsOpenTheirScreens() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the home screen has the action_8 view before clicking it.
        waitUntil(() -> home.findViewById(R.id.action_8) != null);
        home.findViewById(R.id.action_8).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(HealthCategoryActivity.class.getName(), start.getComponent().getClassName());
        HealthCategoryActivity menu = Robolectric.buildActivity(HealthCategoryActivity.class, start).setup().get();
        ListView list = menu.findViewById(R.id.list_view);
        // The row labels in the order the menu lists them, matched by index with screens below.
        String[] names = {"健康资讯", "疾病百科", "药品百科", "急救常识", "化验单解读", "健康工具", "疫苗接种"};
        // Exactly seven rows, so any added or removed row fails here.
        assertEquals(7, list.getAdapter().getCount());
        assertTrue(texts(menu).contains(menu.getString(R.string.health_padia_title_text)));
        Class<?>[] screens = {ArticleTabCategroryActivity.class, DiseaseLetterListActivity.class, MedicineListActivity.class,
                FristAidFristListActivity.class, AssayCategoryActivity.class, ToolListActivity.class, VaccineActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The label is read from the row's model, not only from the screen's texts.
            assertEquals(names[i], ((ListItemIcoCategoryModel) list.getItemAtPosition(i)).text);
            assertTrue(texts(menu).contains(names[i]));
            shadowOf(list).performItemClick(i);
            // Taking the start removes it, so each pass sees only the start from its own tap.
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // asSubclass turns the Class<?> into an Activity class, so Robolectric can build it
            // through setup.
            Activity opened = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            // The screen is expected to have created its window by the end of setup.
            assertTrue(opened.getWindow().getDecorView() != null);
        }
    }
}
