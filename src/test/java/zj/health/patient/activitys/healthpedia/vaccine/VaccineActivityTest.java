/*
 * Tests the vaccine home reached from menu position 6. The birth date set on three wheels drives
 * the schedule lists, search finds vaccines by keyword, and the header button opens the notes.
 * pick turns a date into wheel indexes: year − 1990, month − 1, day − 1. The last test reads the
 * day wheel's item count after each change to check month lengths and leap years. It also reads
 * the picker's date to see how the chosen day is clamped.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.widget.EditText;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.date.WheelDatePicker;
import com.pelvofen.widget.date.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.healthpedia.HealthCategoryActivity;
import zj.health.patient.activitys.healthpedia.Screens;
import zj.health.patient.model.ListItemVaccineModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.activitys.healthpedia.Screens.next;
import static zj.health.patient.activitys.healthpedia.Screens.nextController;
import static zj.health.patient.activitys.healthpedia.Screens.tap;
import static zj.health.patient.activitys.healthpedia.Screens.waitText;

/** Vaccines from the health menu: birth date on the wheels, the schedules, a vaccine's detail, search and notes. */
public class VaccineActivityTest extends AppTestBase {

    private ActivityController<VaccineActivity> open() {
        ActivityController<HealthCategoryActivity> menu = Robolectric.buildActivity(HealthCategoryActivity.class).setup();
        shadowOf((ListView) menu.get().findViewById(R.id.list_view)).performItemClick(6);
        return nextController(menu, VaccineActivity.class);
    }

    /** Turns the wheels to the date as a user would: year, then month, then day. */
    private static void pick(VaccineActivity a, int year, int month, int day) {
        ((WheelView) a.findViewById(R.id.wheel_year)).setCurrentItem(year - 1990);
        ((WheelView) a.findViewById(R.id.wheel_month)).setCurrentItem(month - 1);
        ((WheelView) a.findViewById(R.id.wheel_day)).setCurrentItem(day - 1);
    }

    /**
     * The day wheel's adapter count is the number of days offered for the currently selected year
     * and month.
     */
    private static int days(VaccineActivity a) {
        return ((WheelView) a.findViewById(R.id.wheel_day)).getAdapter().getItemsCount();
    }

    @Test
    public void fullScheduleFromBirthDateOpensVaccineDetail() {
        ActivityController<VaccineActivity> home = open();
        // The day is set last in pick, after the month wheel already offers January's 31 days.
        pick(home.get(), 2020, 1, 15);
        home.get().findViewById(R.id.vaccine_all).performClick();
        ActivityController<VaccineListActivity> list = nextController(home, VaccineListActivity.class);
        String shown = waitText(list.get(), "乙脑减毒活疫苗");
        // Dates are counted from the 2020-01-15 birth date: the first hepatitis B dose falls on
        // the birth date, and 麻腮风疫苗 falls on 2020-09-15.
        assertTrue(shown, shown.contains("乙肝疫苗（第1剂）|2020-01-15") && shown.contains("麻腮风疫苗|2020-09-15"));
        // Position 8 is the ninth row. Its date, 2026-01-15, is the latest in this schedule.
        ListItemVaccineModel last = (ListItemVaccineModel) Screens.list(list.get()).getItemAtPosition(8);
        assertEquals("白破疫苗 2026-01-15", last.name + " " + last.date);
        tap(list.get(), "卡介苗");
        VaccineDetailActivity detail = next(list, VaccineDetailActivity.class);
        shown = waitText(detail, "BCG");
        assertTrue(shown, shown.contains(detail.getString(R.string.vaccine_bacterin_alphabet)) && shown.contains("结核病"));
    }

    @Test
    public void comingScheduleShowsOnlyDosesDueSoon() {
        ActivityController<VaccineActivity> home = open();
        // The birth date is one month before the real current date, so this test depends on the
        // clock.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from 0, while pick takes months counting from 1.
        pick(home.get(), birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1, birth.get(Calendar.DAY_OF_MONTH));
        home.get().findViewById(R.id.vaccine_now).performClick();
        VaccineListActivity list = next(home, VaccineListActivity.class);
        // The "coming" button passes scope 3 as a long extra. The all-schedule button leads to the
        // same VaccineListActivity.
        assertEquals(3L, list.getIntent().getLongExtra("scope", 0));
        String shown = waitText(list, "百白破疫苗（第1剂）");
        // Doses due around one month of age are shown. 卡介苗 and 麻腮风疫苗 must be left out.
        assertTrue(shown, shown.contains("脊灰疫苗（第1剂）") && !shown.contains("卡介苗") && !shown.contains("麻腮风疫苗"));
    }

    @Test
    public void searchAndNotesFromVaccineHome() {
        ActivityController<VaccineActivity> home = open();
        ((EditText) home.get().findViewById(R.id.search_edit)).setText("乙肝");
        home.get().findViewById(R.id.search_button).performClick();
        ActivityController<VaccineSearchActivity> search = nextController(home, VaccineSearchActivity.class);
        String shown = waitText(search.get(), "乙肝疫苗（第2剂）");
        // The search rows show the dose timing after the name, so "|出生时" must directly follow the
        // first dose.
        assertTrue(shown, shown.contains("乙肝疫苗（第1剂）|出生时") && shown.contains("1月龄") && !shown.contains("卡介苗"));
        ((EditText) search.get().findViewById(R.id.search_edit)).setText("麻疹");
        search.get().findViewById(R.id.search_button).performClick();
        shown = waitText(search.get(), "麻腮风疫苗");
        assertFalse(shown, shown.contains("乙肝疫苗"));
        tap(search.get(), "麻腮风疫苗");
        VaccineDetailActivity detail = next(search, VaccineDetailActivity.class);
        shown = waitText(detail, "MMR");
        assertTrue(shown, shown.contains("麻疹、流行性腮腺炎、风疹"));
        // next paused home, so it is resumed before its header button is clicked.
        home.resume();
        home.get().findViewById(R.id.header_right_small).performClick();
        VaccineAboutActivity about = next(home, VaccineAboutActivity.class);
        // The notes are read with no wait, so they must be shown by the time setup returns.
        shown = String.join("|", texts(about));
        String[] titles = about.getResources().getStringArray(R.array.vaccine_note_title);
        assertTrue(shown, shown.contains(about.getString(R.string.vaccine_note_title)) && shown.contains(titles[0] + "|请带好预防接种证"));
        // The list holds twice as many rows as there are note titles.
        assertEquals(titles.length * 2, ((ListView) about.findViewById(R.id.list_view)).getCount());
    }

    @Test
    public void dayWheelFollowsMonthLengthAndLeapYears() {
        VaccineActivity a = open().get();
        WheelDatePicker picker = a.findViewById(R.id.vaccine_wheel_date_picker);
        pick(a, 2023, 1, 31);
        assertEquals(31, days(a));
        ((WheelView) a.findViewById(R.id.wheel_month)).setCurrentItem(1);
        assertEquals(28, days(a));
        // Moving from January 31 to February 2023 clamps the day to 28; getLongArrayTime reports
        // the month counting from 1.
        assertArrayEquals(new long[]{2023, 2, 28}, picker.getLongArrayTime());
        ((WheelView) a.findViewById(R.id.wheel_year)).setCurrentItem(2024 - 1990);
        assertEquals(29, days(a));
        ((WheelView) a.findViewById(R.id.wheel_year)).setCurrentItem(2100 - 1990);
        // 2100 is divisible by 100 but not by 400, so it is not a leap year. 2000, divisible by
        // 400, is.
        assertEquals(28, days(a));
        ((WheelView) a.findViewById(R.id.wheel_year)).setCurrentItem(2000 - 1990);
        assertEquals(29, days(a));
        ((WheelView) a.findViewById(R.id.wheel_month)).setCurrentItem(3);
        // Index 3 is April, with 30 days; index 11 is December, with 31.
        assertEquals(30, days(a));
        ((WheelView) a.findViewById(R.id.wheel_month)).setCurrentItem(11);
        assertEquals(31, days(a));
        // The day stays 28 in December, so the earlier clamp is kept and the chosen day is not
        // restored.
        assertArrayEquals(new long[]{2000, 12, 28}, picker.getLongArrayTime());
    }
}
