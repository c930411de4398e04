/*
 * Builds a header row for a DoctorClassModel. The constructor inflates the header layout and binds
 * its views. setData loads the model's image and title and makes the whole row open
 * WebClientActivity with the model's title and url. DoctorOpenClassActivity adds the public view
 * to its list.
 */
package zj.health.patient.activitys.doctorclass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.SquareNetworkedCacheableImageView;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

import zj.health.patient.BK;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.model.DoctorClassModel;

public class TodayClassHeaderView {

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.img)
    SquareNetworkedCacheableImageView img;

    @InjectView(R.id.content)
    TextView content;
    /**
     * Inflated with no parent so the list can take it as a header view.
     */
    public View view;
    Context c;

    public TodayClassHeaderView(Context context) {
        c = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_today_class_header, null);
        // Binds into the inflated view rather than an activity, so the fields resolve within this
        // layout.
        BK.inject(this, view);
    }

    public void setData(final DoctorClassModel t) {
        // The image is requested at 300 by 300 with placeholder and error drawables; the content
        // view is left as inflated.
        PicassoBitmapOptions opts = new PicassoBitmapOptions(img);
        opts.placeholder(R.drawable.ico_image_default)
                .error(R.drawable.ico_image_error).setTargetHeight(300).setTargetWidth(300);
        img.loadImage(t.img, opts, null);
        title.setText(t.title);

        // The model is captured final so the click uses the data given at setData time; the intent
        // uses the same type 2, title and url extras as the grid's item click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(c, WebClientActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", t.title);
                intent.putExtra("url", t.url);
                c.startActivity(intent);
            }
        });
    }

}
