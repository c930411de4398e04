/*
 * Exercises alphabetic lookup lists under Robolectric. The medicine list is reached from the home
 * screen through the health menu, checked for its first letters and items, navigated by touching
 * letters on the bar, narrowed by typing into the search field, and one result is opened in the
 * detail screen. The disease letter list then checks that a letter with no entries jumps to the
 * first item of the following letter. The small w320dp-h300dp screen keeps the lists taller than
 * the view, so first visible positions vary with the letter touched.
 */
package com.lanrelor.basichosptial.medicine;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LetterListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.healthpedia.HealthCategoryActivity;
import zj.health.patient.activitys.healthpedia.disease.DiseaseLetterListActivity;
import zj.health.patient.model.ListItemDiseaseModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Medicine lookup from the health menu: list from health.db, letter bar, search filter, detail. */
@Config(qualifiers = "w320dp-h300dp")
public class MedicineLookupTest extends AppTestBase {

    /** Touches the letter bar on an entry ("#" = 0, "A" = 1 ...) and returns the first list position shown. */
    static int touchLetter(Activity a, int entry) {
        LetterListView bar = a.findViewById(R.id.letterlistview);
        // Aims at the centre of the entry's equal slice of the bar; if LETTERS had 27 entries and
        // the bar were 600 px tall, entry 3 would be at 600 × 3.5 / 27 ≈ 77.8.
        float y = bar.getHeight() * (entry + 0.5f) / LetterListView.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        // x = 5 stays inside the bar's left edge; down and up at the same point and time make one
        // tap on the entry.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        // Gives the bar's listener and the list's jump 100 ms on the main looper before the first
        // visible position is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((StickyListHeadersListView) a.findViewById(R.id.list_view)).getFirstVisiblePosition();
    }

    @Test
    public void findsAMedicineByLetterAndNameAndShowsItsDetail() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_8).performClick();
        HealthCategoryActivity menu = Robolectric.buildActivity(HealthCategoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Item 2 of the health menu starts the medicine list.
        shadowOf((ListView) menu.findViewById(R.id.list_view)).performItemClick(2);
        MedicineListActivity medicines = Robolectric.buildActivity(MedicineListActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        StickyListHeadersListView list = medicines.findViewById(R.id.list_view);
        // Ten items once the list has loaded from the database.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertTrue(texts(medicines).containsAll(List.of("A", "阿莫西林胶囊", "阿司匹林肠溶片", "B", "布洛芬缓释胶囊")));

        // With "#" as entry 0, entry 10 is J and lands on position 5, entry 3 is C on position 3,
        // and entry 0 returns to the top.
        assertEquals(5, touchLetter(medicines, 10));
        assertEquals(3, touchLetter(medicines, 3));
        assertEquals(0, touchLetter(medicines, 0));

        ((TextView) medicines.findViewById(R.id.search_edit)).setText("片");
        // A single character filters the ten items down to seven matches.
        waitUntil(() -> list.getAdapter().getCount() == 7);
        ((TextView) medicines.findViewById(R.id.search_edit)).setText("甲硝");
        // A longer query narrows the list to one item, which is then opened.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list.getWrappedList()).performItemClick(0);
        MedicineDetailActivity detail = Robolectric.buildActivity(MedicineDetailActivity.class,
                shadowOf(medicines).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(detail).contains("处方药"));
        // indexOfSubList demands that each label text is followed directly by its value in screen
        // order, so a value shown under the wrong label fails.
        assertTrue(texts(detail).toString(), Collections.indexOfSubList(texts(detail), List.of(detail.getString(R.string.medicine_detail_name),
                "甲硝唑片", detail.getString(R.string.medicine_detail_forensic_classification), "处方药")) >= 0);
        // The detail list holds sixteen rows.
        assertEquals(16, ((ListView) detail.findViewById(android.R.id.list)).getAdapter().getCount());

        // Built with no intent extras; the disease list uses the same letter bar.
        DiseaseLetterListActivity diseases = Robolectric.buildActivity(DiseaseLetterListActivity.class).setup().get();
        ListView diseaseList = ((StickyListHeadersListView) diseases.findViewById(R.id.list_view)).getWrappedList();
        // Entry 9 is I; the item found is J and the one before it H, so a letter with no diseases
        // jumps to the next letter's first entry.
        int i = touchLetter(diseases, 9);
        assertEquals("J", ((ListItemDiseaseModel) diseaseList.getItemAtPosition(i)).key);
        assertEquals("H", ((ListItemDiseaseModel) diseaseList.getItemAtPosition(i - 1)).key);
        // Entry 11 is K, found right after the last J entry.
        i = touchLetter(diseases, 11);
        assertEquals("K", ((ListItemDiseaseModel) diseaseList.getItemAtPosition(i)).key);
        assertEquals("J", ((ListItemDiseaseModel) diseaseList.getItemAtPosition(i - 1)).key);
    }
}
