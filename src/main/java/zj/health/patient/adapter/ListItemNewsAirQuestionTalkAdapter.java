/*
 * Feeds a chat-style list of question messages into MediaFactoryAdapter, picking an answer or ask
 * layout and holder by view type. Tapping a message picture opens an image viewer. The adapter
 * keeps mUrls, which holds the pic of each item whose status is "1", in list order; it is built in
 * the constructor and rebuilt after every notifyDataSetChanged. Holders set the adapter as the
 * picture's click listener and the pic URL as its tag, and onClick looks that tag up in mUrls to
 * find the start position.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.QuestionMessagingModel;
import com.lanrelor.zj.myg.patient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.activitys.ImagesActivity;
import zj.health.patient.adapter.utils.MediaFactoryAdapter;
import zj.health.patient.adapter.utils.MultiTypeFactoryAdapter;
import zj.health.patient.uitls.ViewUtils;

public class ListItemNewsAirQuestionTalkAdapter extends MediaFactoryAdapter<QuestionMessagingModel> implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and by both static holder classes. Each
     * constructor overwrites it with what AppConfig returns for "photo", and AnswerTextViewHolder
     * loads it as the avatar of every answer row.
     */
    private static String patient_img = null;
    /**
     * Holds the pic URLs of status "1" items in adapter order. Duplicates are kept, and indexOf in
     * onClick picks the first match.
     */
    private final ArrayList<String> mUrls;
    final Context mContext;

    public ListItemNewsAirQuestionTalkAdapter(Context context, List<QuestionMessagingModel> messagingModels) {
        super(context, messagingModels);
        patient_img = AppConfig.getInstance(context).getDecrypt("photo");
        mUrls = new ArrayList<>();
        mContext = context;
        // Runs after super so that getCount and getItem see the list passed in, and after mUrls
        // exists.
        initUrl();
    }

    /**
     * Rebuilds mUrls from scratch. Example: items with statuses "1", "0", "1" and pics a, b, c
     * give [a, c], so tapping c opens the viewer at position 1.
     */
    private void initUrl() {
        if (!mUrls.isEmpty()) {
            mUrls.clear();
        }
        final int count = getCount();
        for (int i = 0; i < count; i++) {
            QuestionMessagingModel item = getItem(i);
            if("1".equals(item.status)) {
                mUrls.add(item.pic);
            }
        }
    }
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Rebuilding on every data change keeps onClick positions in step with the current items
        // rather than the list seen at construction.
        initUrl();
    }

    @Override
    protected File getMediaDir() {
        return AppContext.appContext().recordDir;
    }

    @Override
    protected int getLeftAnimation() {
        return R.anim.voice_animation_ask;
    }

    @Override
    protected int gerRightAnimation() {
        return R.anim.voice_animation;
    }

    @Override
    protected int getChildLayoutId(int viewType) {
        // Types 0 and 1 give the answer layout and types 2 and 3 the ask layout. Case 0 falls into
        // case 1 and case 2 into case 3, which assign the same value. Any other type returns 0.
        int res = 0;
        switch (viewType) {
            case 0: {
                res = R.layout.list_item_online_answer_text_image;
            }
            case 1: {
                res = R.layout.list_item_online_answer_text_image;
            }
            break;
            case 2: {
                res = R.layout.list_item_online_ask_text_image;
            }
            case 3: {
                res = R.layout.list_item_online_ask_text_image;
            }
            break;
        }
        return res;
    }

    @Override
    protected MultiTypeViewHolderFactory<QuestionMessagingModel> createViewHolder(View view, int viewType) {
        // Types 0 and 1 get AnswerTextViewHolder and types 2 and 3 get AskTextViewHolder; any
        // other type leaves the factory null.
        MultiTypeViewHolderFactory<QuestionMessagingModel> factory = null;
        switch (viewType) {
            case 0: {
                factory = new AnswerTextViewHolder(view);
            }
            break;
            case 1: {
                factory = new AnswerTextViewHolder(view);
            }
            break;
            case 2: {
                factory = new AskTextViewHolder(view);
            }
            break;
            case 3: {
                factory = new AskTextViewHolder(view);
            }
            break;
        }
        return factory;
    }

    @Override
    public void onClick(View v) {
        // The tag is the pic URL that a holder set on the image view in init.
        final Object o = v.getTag();
        if(o != null) {
            final String url = o.toString();
            final int index = mUrls.indexOf(url);
            // The viewer receives every picture URL as an array plus the start position, or only
            // the tapped URL when it is not in the list.
            Intent intent = new Intent(mContext, ImagesActivity.class);
            // Example: with mUrls [a, b, c], tapping b gives index 1, so the viewer gets position
            // 1 and urls [a, b, c]. Tapping x gives index -1, so it gets position 0 and urls [x].
            intent.putExtra("position", Math.max(index, 0));
            String[] url_str = index < 0 ? new String[]{url} : new String[mUrls.size()];
            if (index >= 0) {
                mUrls.toArray(url_str);
            }
            intent.putExtra("urls", url_str);
            mContext.startActivity(intent);
        }
    }

    /**
     * Binds an answer row: the shared patient photo as avatar, the creation time, the text and,
     * depending on status, the picture.
     */
    static class AnswerTextViewHolder implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<QuestionMessagingModel> {

        @InjectView(R.id.online_answer_frame)
        View framLayout;
        @InjectView(R.id.online_answer_time)
        TextView time;
        @InjectView(R.id.online_answer_text)
        TextView text;
        @InjectView(R.id.online_answer_ico)
        NetworkedCacheableImageView ico;
        @InjectView(R.id.online_answer_image)
        NetworkedCacheableImageView img;
        /**
         * Resolved once per holder: red colors type 5 text, and gray backs the time of rows whose
         * status is neither "1" nor "0".
         */
        private final int red;
        private final int gray;

        public AnswerTextViewHolder(View view) {
            BK.inject(this, view);
            red = view.getContext().getResources().getColor(R.color.red);
            gray = view.getContext().getResources().getColor(R.color.color_type_gray_select);
        }

        @Override
        public void init(QuestionMessagingModel item, int position, MultiTypeFactoryAdapter<?> adapter) {
            PicassoBitmapOptions picassoBitmapOptions = new PicassoBitmapOptions(ico);
            picassoBitmapOptions
                    .placeholder(R.drawable.ico_patient_photo_60)
                    .error(R.drawable.ico_patient_photo_60)
                    .setTargetHeight(66)
                    .setTargetWidth(66);
            ico.loadImage(patient_img, picassoBitmapOptions, null);
            time.setText(item.create_time);
            PicassoBitmapOptions picassoBitmapOptions_img = new PicassoBitmapOptions(img);
            picassoBitmapOptions_img
                    .placeholder(R.drawable.ico_image_default)
                    .error(R.drawable.ico_image_error)
                    .setTargetHeight(66)
                    .setTargetWidth(66)
                    .setKey("ListItemOnlineTalkAdapter");
            // Frame and avatar are shown and the time background is cleared on every bind, because
            // a recycled row may have had them hidden or grayed by an earlier item.
            ViewUtils.setGone(framLayout, false);
            ViewUtils.setGone(ico, false);
            time.setBackgroundDrawable(null);
            // Status "1" shows the picture, loads it and makes it tappable. "0" hides only the
            // picture. Any other status, null included, hides the frame and avatar and grays the
            // time.
            if ("1".equals(item.status)) {
                ViewUtils.setGone(img, false);
                img.loadImage(item.pic, picassoBitmapOptions_img, null);
                img.setTag(item.pic);
                // The cast to OnClickListener only happens after instanceof confirms the adapter
                // is this class, which implements that interface.
                if (adapter instanceof ListItemNewsAirQuestionTalkAdapter)
                    img.setOnClickListener((View.OnClickListener) adapter);
            } else if ("0".equals(item.status)) {
                ViewUtils.setGone(img, true);
            } else {
                ViewUtils.setGone(framLayout, true);
                ViewUtils.setGone(ico, true);
                time.setBackgroundColor(gray);
            }
            // Type 5 messages show the fixed msg_unknow string in red instead of their content.
            if (item.getType() == 5){
                text.setText(R.string.msg_unknow);
                text.setTextColor(red);
            }else {
                text.setText(item.content);
            }
        }
    }

    /**
     * Binds an ask row: the item's doc_img as avatar, the time, the text, an emptied name and,
     * when either picture status is "1", the picture.
     */
    static class AskTextViewHolder implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<QuestionMessagingModel> {

        @InjectView(R.id.online_ask_time)
        TextView time;
        @InjectView(R.id.online_ask_image)
        NetworkedCacheableImageView img;
        @InjectView(R.id.online_ask_ico)
        NetworkedCacheableImageView ico;
        @InjectView(R.id.online_name_text)
        TextView name;
        @InjectView(R.id.online_ask_text)
        TextView text;
        private final int red;

        public AskTextViewHolder(View view) {
            BK.inject(this, view);
            red = view.getContext().getResources().getColor(R.color.red);
        }

        @Override
        public void init(QuestionMessagingModel item, int position, MultiTypeFactoryAdapter<?> adapter) {
            PicassoBitmapOptions picassoBitmapOptions = new PicassoBitmapOptions(ico);
            picassoBitmapOptions
                    .placeholder(R.drawable.ico_user_photo_60)
                    .error(R.drawable.ico_user_photo_60)
                    .setTargetHeight(66)
                    .setTargetWidth(66);
            ico.loadImage(item.doc_img, picassoBitmapOptions, null);
            time.setText(item.create_time);

            PicassoBitmapOptions picassoBitmapOptions_img = new PicassoBitmapOptions(img);
            picassoBitmapOptions_img
                    .placeholder(R.drawable.ico_image_default)
                    .error(R.drawable.ico_image_error)
                    .setTargetHeight(66)
                    .setTargetWidth(66)
                    .setKey("ListItemOnlineTalkAdapter");
            // The picture shows when status or doc_pic_status is "1", but mUrls holds only status
            // "1" pics. A picture shown through doc_pic_status alone, with a URL not in mUrls,
            // opens the viewer with just that URL at position 0.
            if ("1".equals(item.status) || "1".equals(item.doc_pic_status)) {
                ViewUtils.setGone(img, false);
                img.loadImage(item.pic, picassoBitmapOptions_img, null);
                img.setTag(item.pic);
                if (adapter instanceof ListItemNewsAirQuestionTalkAdapter)
                    img.setOnClickListener((View.OnClickListener) adapter);
            } else {
                ViewUtils.setGone(img, true);
            }
            // The name line is always made visible and emptied, so no text from a recycled row
            // remains.
            ViewUtils.setGone(name, false);
            name.setText("");
            if (item.getType() == 5){
                text.setText(R.string.msg_unknow);
                text.setTextColor(red);
            }else {
                text.setText(item.content);
            }
        }
    }
}
