/*
 * Seeds two doctor replies with pictures into question 9001 on the API server, logs in, opens that
 * consultation's talk screen and clicks the second picture. The intent to ImagesActivity must
 * carry both picture URLs in order. The opened activity must start on the second page showing
 * "2/2", load both pictures, and show "1/2" after moving back to the first. The tall 1600dp screen
 * lets more list rows be laid out, and the picture search relies on that.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Swiping through the pictures of a consultation. */
@Config(qualifiers = "h1600dp")
public class ImagesActivityTest extends AppTestBase {

    /**
     * A ListView holds only its laid-out rows as children, so a picture is found only once its row
     * is laid out. The match is by the URL tag on either the answer or the ask image, and hidden
     * images are ignored. Null means "not yet" to the wait.
     */
    private static View picture(ListView list, String url) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.online_answer_image, R.id.online_ask_image}) {
                View img = list.getChildAt(i).findViewById(id);
                if (img != null && img.getVisibility() == View.VISIBLE && url.equals(img.getTag())) {
                    return img;
                }
            }
        }
        return null;
    }

    @Test
    public void swipesThroughTheConsultationPictures() {
        String first = api.baseUrl() + "/img/report_1.png";
        String second = api.baseUrl() + "/img/report_2.png";
        api.doctorReply(9001, null, first);
        api.doctorReply(9001, null, second);
        login();
        Intent toTalk = new Intent().putExtra("question_id", 9001L).putExtra("question_title", "最近胃胀怎么办？");
        NewsInstantMessagingTalkActivity talk = Robolectric.buildActivity(NewsInstantMessagingTalkActivity.class, toTalk).setup().get();
        ListView list = talk.findViewById(R.id.list_view);
        waitUntil(() -> picture(list, second) != null);
        picture(list, second).performClick();
        Intent toImages = WebClientActivityTest.next(talk, ImagesActivity.class);
        // The URLs come in the order the replies were added.
        assertArrayEquals(new String[]{first, second}, toImages.getStringArrayExtra("urls"));

        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, toImages).setup().get();
        ViewPager pager = images.findViewById(R.id.pager);
        // Index 1 is the clicked picture, the second of two.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(images).contains("2/2"));
        // The wait ends once both pages exist and each holds a drawable from the zoomable image
        // package instead of a placeholder.
        waitUntil(() -> pager.getChildCount() == 2 && !isPlaceholder((ImageView) pager.getChildAt(0))
                && !isPlaceholder((ImageView) pager.getChildAt(1)));
        pager.setCurrentItem(0);
        assertTrue(texts(images).toString(), texts(images).contains("1/2"));
    }

    private static boolean isPlaceholder(ImageView view) {
        // A null drawable, or one whose class is outside that package, counts as still loading.
        return view.getDrawable() == null || !view.getDrawable().getClass().getName().startsWith("uk.co.senab");
    }
}
