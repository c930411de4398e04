/*
 * Reaches the department list through About, the hospital detail and its departments row, building
 * each screen from the intent the one before recorded. Lists here live in an ItemListFragment in
 * list_container. listOf waits until that fragment's list has an adapter with at least the given
 * number of rows before the test reads or clicks it. The tests check the ids carried in "class_id"
 * extras and the texts shown on the doctor list, the doctor detail and the name search.
 */
package zj.health.patient.activitys.hospital.doctor;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.hospital.navigation.HospitalDetailActivity;
import zj.health.patient.activitys.more.MoreMainActivity;
import zj.health.patient.ui.ItemListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doctors from the hospital introduction: departments, a department's doctors, a doctor's detail; search by name. */
public class DoctorsTest extends AppTestBase {

    private static ListView listOf(FragmentActivity activity, int rows) {
        // The fragment is looked up once, so it must already be attached when setup returns.
        ItemListFragment<?, ?> f = (ItemListFragment<?, ?>) activity.getSupportFragmentManager().findFragmentById(R.id.list_container);
        // The count comes from the list's own adapter and includes any header and footer views, so
        // rows is a lower bound on that total, not on data rows.
        waitUntil(() -> f.getListView() != null && f.getListView().getAdapter() != null
                && f.getListView().getAdapter().getCount() >= rows);
        return f.getListView();
    }

    /** The departments as the departments row of the hospital introduction (from About) opens them. */
    private static DepartmentListActivity departments() {
        MoreMainActivity about = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        about.findViewById(R.id.more_hospital).performClick();
        HospitalDetailActivity hospital = Robolectric.buildActivity(HospitalDetailActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        hospital.findViewById(R.id.hospital_detail_depart).performClick();
        return Robolectric.buildActivity(DepartmentListActivity.class, shadowOf(hospital).getNextStartedActivity()).setup().get();
    }

    @Test
    public void departmentThenDoctorThenDetail() {
        DepartmentListActivity depts = departments();
        ListView rows = listOf(depts, 5);
        // contains on the list of texts needs a whole text equal to 针灸科, unlike the substring
        // match of Screens.waitText.
        assertTrue(texts(depts).toString(), texts(depts).contains("针灸科"));
        shadowOf(rows).performItemClick(0);
        Intent toList = shadowOf(depts).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), toList.getComponent().getClassName());
        // The first department row carries id 101 in "class_id".
        assertEquals(101L, toList.getLongExtra("class_id", 0));

        DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class, toList).setup().get();
        ListView doctors = listOf(list, 2);
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("中医内科", "王建国", "王丽")));
        // 陈明 belongs to another department, so he must not be listed here.
        assertTrue(!texts(list).contains("陈明"));
        // Position 1 opens the doctor whose detail shows 王丽 below.
        shadowOf(doctors).performItemClick(1);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, toDetail).setup().get();
        // The room text is the last to arrive, so the test waits for it before checking the other
        // fields.
        waitUntil(() -> texts(detail).contains("门诊2楼203室"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("王丽", "副主任医师", "周二全天", "15元")));
    }

    @Test
    public void searchByName() {
        DepartmentListActivity depts = departments();
        ((EditText) depts.findViewById(R.id.search_edit)).setText("陈明");
        depts.findViewById(R.id.search_button).performClick();
        Intent toSearch = shadowOf(depts).getNextStartedActivity();
        assertEquals(DoctorSearchActivity.class.getName(), toSearch.getComponent().getClassName());

        DoctorSearchActivity search = Robolectric.buildActivity(DoctorSearchActivity.class, toSearch).setup().get();
        ListView rows = listOf(search, 1);
        assertTrue(texts(search).toString(), texts(search).contains("陈明"));
        // Removing the header and footer views leaves exactly one data row for the full name.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

        ((EditText) search.findViewById(R.id.search_edit)).setText("王");
        search.findViewById(R.id.search_button).performClick();
        // The second search reloads the same screen, so the test waits for a new name rather than
        // for a row count.
        waitUntil(() -> texts(search).contains("王建国"));
        assertTrue(texts(search).toString(), texts(search).contains("王丽") && !texts(search).contains("陈明"));
        // rows is the ListView taken before the second search, which now shows the results for
        // "王". Position 0 carries id 1.
        shadowOf(rows).performItemClick(0);
        Intent toDetail = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(1L, toDetail.getLongExtra("class_id", 0));
    }
}
