/*
 * Drives the queue-call screen end to end under Robolectric. It opens the user centre, taps the
 * booking-notes row, builds the notes screen from the recorded intent, taps its second submit
 * button and builds the call list from that intent. It checks the tab titles, waits for the first
 * page to fill, then moves the pager to the last tab and checks that page too. pageTexts turns
 * each page's rows into department and current-number text joined by a space.
 */
package com.lanrelor.basichosptial.call;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanrelor.basichosptial.register.RegisterNoteActivity;
import com.lanrelor.basichosptial.user.UserCenterActivity;
import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Queue call numbers from the booking notes of the user centre: one tab per queue type, each listing service groups and numbers. */
public class CallNumberListTest extends AppTestBase {

    static List<String> pageTexts(CallNumberListActivity a, int position) {
        // This tag is the one FragmentPagerAdapter gives its pages; a page not yet created yields
        // null here and the call throws.
        View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
        List<String> out = new java.util.ArrayList<>();
        android.widget.ListView list = page.findViewById(android.R.id.list);
        // Only rows currently laid out as list children are read, not the adapter's full contents.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows lacking the department view are skipped, so only number rows count toward the
            // sizes awaited below.
            if (row.findViewById(R.id.call_number_depart) != null) {
                out.add(((android.widget.TextView) row.findViewById(R.id.call_number_depart)).getText() + " "
                        + ((android.widget.TextView) row.findViewById(R.id.call_number_text)).getText());
            }
        }
        return out;
    }

    @Test
    public void showsCurrentNumbersPerQueueTab() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.user_register_note).performClick();
        RegisterNoteActivity note = Robolectric.buildActivity(RegisterNoteActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        note.findViewById(R.id.register_note_submit_2).performClick();
        Intent i = shadowOf(note).getNextStartedActivity();
        CallNumberListActivity calls = Robolectric.buildActivity(CallNumberListActivity.class, i).setup().get();
        assertTrue(texts(calls).containsAll(List.of(calls.getString(R.string.register_note_submit_2), "门诊叫号", "检验叫号", "检查叫号", "取药叫号")));
        // The page fills after loading, so the test waits for exactly three number rows before
        // comparing their text.
        waitUntil(() -> pageTexts(calls, 0).size() == 3);
        assertEquals(List.of("中医内科 当前号：12", "针灸科 当前号：5", "儿科 当前号：23"), pageTexts(calls, 0));
        ((ViewPager) calls.findViewById(R.id.pager)).setCurrentItem(3);
        // Index 3 is the fourth tab; its page is read only after the pager has moved there and two
        // rows have loaded.
        waitUntil(() -> pageTexts(calls, 3).size() == 2);
        assertEquals(List.of("西药房 当前号：101", "中药房 当前号：67"), pageTexts(calls, 3));
    }
}
