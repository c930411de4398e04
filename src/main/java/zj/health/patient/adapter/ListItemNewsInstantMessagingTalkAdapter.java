/*
 * Shows a chat between patient and doctor as a list with six row kinds: patient text, image and
 * voice (view types 0 to 2) and doctor text, image and voice (3 to 5). For each type
 * getChildLayoutId picks the layout and createViewHolder builds the matching holder, whose init
 * fills the row from an InstantMessagingModel. The adapter keeps mUrls, the content of every model
 * whose type is 1 or 4, rebuilt in the constructor and after each notifyDataSetChanged. Image
 * holders tag their picture with its URL and register the adapter as click listener, and onClick
 * turns that tag and mUrls into an ImagesActivity launch. Voice holders extend MediaViewHolder and
 * hand it their views, animation and a view type number.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.InstantMessagingModel;
import com.lanrelor.zj.myg.patient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.activitys.ImagesActivity;
import zj.health.patient.adapter.utils.MediaFactoryAdapter;
import zj.health.patient.adapter.utils.MultiTypeFactoryAdapter;
import zj.health.patient.adapter.utils.MultiTypeFactoryAdapter.MultiTypeViewHolderFactory;
import zj.health.patient.uitls.ViewUtils;

/**
 * Acts as the click listener for the picture in both image row kinds, so one onClick serves every
 * image row.
 */
public class ListItemNewsInstantMessagingTalkAdapter extends MediaFactoryAdapter<InstantMessagingModel> implements View.OnClickListener {

    /**
     * Image URLs in list order, patient and doctor images mixed, used as the array sent to
     * ImagesActivity; onClick relies on it being current to find the tapped position.
     */
    private final ArrayList<String> mUrls = new ArrayList<String>();

    /**
     * Kept for building and starting the ImagesActivity intent in onClick.
     */
    final Context mContext;
    public ListItemNewsInstantMessagingTalkAdapter(Context context,
                                                   List<InstantMessagingModel> list) {
        super(context, list);
        mContext = context;
        // Builds mUrls from the items the base adapter holds right after construction, so taps
        // work before any notifyDataSetChanged.
        initUrl();
    }

    /**
     * Rebuilds mUrls by walking every item through getCount and getItem; for items of types 0, 1,
     * 4, 2 with contents t, a.jpg, b.jpg, v, mUrls ends as [a.jpg, b.jpg].
     */
    private void initUrl() {
        // Clearing first keeps a rebuild from appending duplicates of URLs already collected.
        if (!mUrls.isEmpty()) {
            mUrls.clear();
        }

        final int count = getCount();

        // collect image urls (ask and answer) for the image viewer
        for (int i = 0; i < count; i++) {
            InstantMessagingModel model = getItem(i);
            // Types 1 and 4 match the view types of the patient and doctor image rows, whose
            // holders load content as the picture URL and tag the view with it.
            if (model.type == 1)
                mUrls.add(model.content);

            if (model.type == 4)
                mUrls.add(model.content);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Six row kinds, numbered 0 to 5; getChildLayoutId and createViewHolder handle exactly
        // these, and a type outside the range gets layout id 0 and a null holder.
        return 6;
    }


    @Override
    public void notifyDataSetChanged() {
        // The base adapter is notified first, then mUrls is rebuilt, so every change to the item
        // list must go through this method for taps to find the right position.
        super.notifyDataSetChanged();
        initUrl();

    }

    @Override
    protected File getMediaDir() {
        // Returns the recordDir of AppContext as the media directory the base adapter asks for.
        return AppContext.appContext().recordDir;
    }

    @Override
    protected int getLeftAnimation() {
        // The patient animation is returned here; AskVoiceViewHolder returns the same resource
        // from getAnimationRes.
        return R.anim.voice_animation_ask;
    }

    @Override
    protected int gerRightAnimation() {
        // voice_animation is returned here, the resource AnswerVoiceViewHolder also returns from
        // getAnimationRes.
        return R.anim.voice_animation;
    }

    @Override
    protected int getChildLayoutId(int type) {
        // id stays 0 when type matches no case, so only types 0 to 5 get a layout.
        int id = 0;
        switch (type) {
            case 0:
                // 患者文本
                id = R.layout.list_item_online_ask_text;
                break;
            case 1:
                // 患者图片消息
                id = R.layout.list_item_online_ask_image;
                break;
            case 2:
                // 患者语音消息
                id = R.layout.list_item_online_ask_voice;
                break;
            case 3:
                // 医生文本
                id = R.layout.list_item_online_answer_text;
                break;
            case 4:
                // 医生图片消息
                id = R.layout.list_item_online_answer_image;
                break;
            case 5:
                // 医生语音消息
                id = R.layout.list_item_online_answer_voice;
                break;

        }
        return id;
    }

    @Override
    protected MultiTypeViewHolderFactory<InstantMessagingModel> createViewHolder(View view, int type) {
        // Voice holders get this adapter as parent, the others only the row view; for an unknown
        // type the method returns null.
        MultiTypeViewHolderFactory<InstantMessagingModel> factory = null;
        switch (type) {
            case 0:
                // 患者文本
                factory = new AskTextViewHolder(view);
                break;
            case 1:
                // 患者图片消息
                factory = new AskImageViewHolder(view);
                break;
            case 2:
                // 患者语音消息
                factory = new AskVoiceViewHolder(this, view);
                break;
            case 3:
                // 医生文本消息
                factory = new AnswerTextViewHolder(view);
                break;
            case 4:
                // 医生图片消息
                factory = new AnswerImageViewHolder(view);
                break;
            case 5:
                // 医生语音消息
                factory = new AnswerVoiceViewHolder(this, view);
                break;
        }

        return factory;
    }


    @Override
    public void onClick(View v) {

        // Only views with a tag react; the image holders set the tag to item.content, and toString
        // turns it back into the URL.
        final Object tag = v.getTag();
        if (tag != null){
            final String url = tag.toString();

            // If the URL is not in mUrls, for example before initUrl has caught up, only the
            // tapped URL is sent, at position 0.
            final int position = mUrls.indexOf(url);

            Intent intent = new Intent(mContext,ImagesActivity.class);
            intent.putExtra("position", Math.max(position, 0));

            // Example: mUrls holds a, b, c and b is tapped, so position is 1 and the extra carries
            // all three URLs with position 1; tapping x, absent from mUrls, sends [x] with
            // position 0.
            String[] urls = position < 0 ? new String[]{url} : new String[mUrls.size()];
            if (position >= 0) {
                // toArray fills the presized array in list order, so the entry at position in the
                // array is the tapped URL.
                mUrls.toArray(urls);
            }
            intent.putExtra("urls",urls);
            mContext.startActivity(intent);
        }

    }

    /**
     * Row holder for patient text messages (view type 0), binding avatar, time, sender name and
     * text in init.
     */
    static class AskTextViewHolder implements MultiTypeViewHolderFactory<InstantMessagingModel> {

        @InjectView(R.id.online_ask_ico)
        NetworkedCacheableImageView ico;
        @InjectView(R.id.online_ask_time)
        TextView time;
        @InjectView(R.id.online_ask_text)
        TextView text;
        @InjectView(R.id.online_name_text)
        TextView name;
        /**
         * Red colour read once from resources when the holder is built, used to mark messages
         * shown as unknown.
         */
        private final int red;

        public AskTextViewHolder(View view) {
            BK.inject(this, view);
            red = view.getContext().getResources()
                    .getColor(R.color.red);
        }

        @Override
        public void init(InstantMessagingModel item, int position, MultiTypeFactoryAdapter<?> adapter) {
            // The sender photo is fetched at 66 by 66 with the default user picture as both
            // placeholder and error image.
            PicassoBitmapOptions opts_photo = new PicassoBitmapOptions(ico);
            opts_photo.placeholder(R.drawable.ico_user_photo_60)
                    .error(R.drawable.ico_user_photo_60)
                    .setTargetHeight(66)
                    .setTargetWidth(66);
            ico.loadImage(item.send_photo, opts_photo, null);
            time.setText(item.date);
            ViewUtils.setGone(name, false);
            name.setText(item.sender_name);

            // A model whose getType is 3 shows the msg_unknow string in red instead of its
            // content.
            if (item.getType() == 3) {
                text.setText(R.string.msg_unknow);
                text.setTextColor(red);
            } else {
                text.setText(item.content);
            }
        }
    }

    /**
     * Row holder for patient image messages (view type 1), with the picture made clickable to open
     * the image viewer.
     */
    static class AskImageViewHolder implements MultiTypeViewHolderFactory<InstantMessagingModel> {

        @InjectView(R.id.online_ask_time)
        TextView time;
        @InjectView(R.id.online_ask_image)
        NetworkedCacheableImageView image;
        @InjectView(R.id.online_ask_ico)
        NetworkedCacheableImageView ico;
        @InjectView(R.id.online_name_text)
        TextView name;

        public AskImageViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(InstantMessagingModel item, int position, MultiTypeFactoryAdapter<?> adapter) {

            time.setText(item.date);
            name.setText(item.sender_name);
            ViewUtils.setGone(name, false);
            PicassoBitmapOptions opts = new PicassoBitmapOptions(image);
            opts.placeholder(R.drawable.ico_image_default)
                    .error(R.drawable.ico_image_error)
                    .setTargetHeight(66)
                    .setTargetWidth(66)
                    .setKey("ListItemOnlineTalkAdapter");
            image.loadImage(item.content, opts, null);
            // The tag carries the picture URL that onClick reads back to find its position in
            // mUrls.
            image.setTag(item.content);

            PicassoBitmapOptions opts_photo = new PicassoBitmapOptions(ico);
            opts_photo.placeholder(R.drawable.ico_user_photo_60)
                    .error(R.drawable.ico_user_photo_60)
                    .setTargetHeight(66)
                    .setTargetWidth(66);
            ico.loadImage(item.send_photo, opts_photo, null);
            // The listener is set only when the adapter is this class, since onClick lives here;
            // with any other adapter the picture gets no listener from this holder.
            if (adapter instanceof ListItemNewsInstantMessagingTalkAdapter){
                image.setOnClickListener((View.OnClickListener)adapter);
            }
        }
    }

    /**
     * Row holder for patient voice messages (view type 2): init first runs the MediaViewHolder
     * init, then fills duration, name, time and avatar, and the overrides below hand the base
     * class its voice, progress and frame views, the number 1 and the patient animation.
     */
    static class AskVoiceViewHolder extends MediaViewHolder<InstantMessagingModel> {

        @InjectView(R.id.online_ask_voice)
        View voice;
        @InjectView(R.id.online_ask_frame)
        View root;
        @InjectView(R.id.online_ask_ico)
        NetworkedCacheableImageView ico;
        @InjectView(R.id.online_ask_voice_load)
        ProgressBar bar;
        @InjectView(R.id.online_ask_time)
        TextView time;
        @InjectView(R.id.online_name_text)
        TextView name;
        @InjectView(R.id.online_ask_voice_time)
        TextView voiceTime;

        public AskVoiceViewHolder(MediaFactoryAdapter<InstantMessagingModel> parent, View view) {
            super(parent);
            BK.inject(this, view);
        }

        @Override
        public void init(InstantMessagingModel item, int position, MediaFactoryAdapter<?> adapter) {
            super.init(item, position, adapter);
            voiceTime.setText(item.voice_time);
            name.setText(item.sender_name);
            ViewUtils.setGone(name, false);
            time.setText(item.date);
            PicassoBitmapOptions opts_photo = new PicassoBitmapOptions(ico);
            opts_photo.placeholder(R.drawable.ico_user_photo_60)
                    .error(R.drawable.ico_user_photo_60)
                    .setTargetHeight(66)
                    .setTargetWidth(66);
            ico.loadImage(item.send_photo, opts_photo, null);

        }

        @Override
        protected View getAnimationView() {
            return voice;
        }

        @Override
        protected View progress() {
            return bar;
        }

        /**
         * Returns 1 here and 0 in AnswerVoiceViewHolder.
         */
        @Override
        protected int getViewType() {
            return 1;
        }

        @Override
        protected int getAnimationRes() {
            return R.anim.voice_animation_ask;
        }

        @Override
        protected View getRootView() {
            return root;
        }
    }

    /**
     * Row holder for doctor voice messages (view type 5), built like AskVoiceViewHolder but
     * without a sender name and with voice_animation.
     */
    static class AnswerVoiceViewHolder extends MediaViewHolder<InstantMessagingModel> {
        @InjectView(R.id.online_answer_voice)
        View voice;
        @InjectView(R.id.online_answer_frame)
        View root;
        @InjectView(R.id.online_answer_voice_time)
        TextView voiceTime;

        @InjectView(R.id.online_answer_ico)
        NetworkedCacheableImageView ico;
        @InjectView(R.id.online_answer_voice_load)
        ProgressBar bar;
        @InjectView(R.id.online_answer_time)
        TextView time;

        public AnswerVoiceViewHolder(MediaFactoryAdapter<InstantMessagingModel> parent, View view) {
            super(parent);
            BK.inject(this, view);
        }

        @Override
        public void init(InstantMessagingModel item, int position, MediaFactoryAdapter<?> adapter) {
            super.init(item, position, adapter);
            voiceTime.setText(item.voice_time);
            time.setText(item.date);
            PicassoBitmapOptions opts_photo = new PicassoBitmapOptions(ico);
            opts_photo.placeholder(R.drawable.ico_user_photo_60)
                    .error(R.drawable.ico_user_photo_60)
                    .setTargetHeight(66)
                    .setTargetWidth(66);
            ico.loadImage(item.send_photo, opts_photo, null);
        }

        @Override
        protected View getAnimationView() {
            return voice;
        }

        @Override
        protected View progress() {
            return bar;
        }

        @Override
        protected int getViewType() {
            return 0;
        }

        @Override
        protected int getAnimationRes() {
            return R.anim.voice_animation;
        }

        @Override
        protected View getRootView() {
            return root;
        }

    }

    /**
     * Row holder for doctor text messages (view type 3); no sender name is shown, unlike the
     * patient text row.
     */
    static class AnswerTextViewHolder implements MultiTypeViewHolderFactory<InstantMessagingModel> {

        @InjectView(R.id.online_answer_ico)
        NetworkedCacheableImageView ico;
        @InjectView(R.id.online_answer_time)
        TextView time;
        @InjectView(R.id.online_answer_text)
        TextView text;
        private final int red;
        public AnswerTextViewHolder(View view) {
            BK.inject(this, view);
            red = view.getContext().getResources()
                    .getColor(R.color.red);
        }

        @Override
        public void init(InstantMessagingModel item, int position, MultiTypeFactoryAdapter<?> adapter) {
            PicassoBitmapOptions opts_photo = new PicassoBitmapOptions(ico);
            opts_photo.placeholder(R.drawable.ico_user_photo_60)
                    .error(R.drawable.ico_user_photo_60)
                    .setTargetHeight(66)
                    .setTargetWidth(66);
            ico.loadImage(item.send_photo, opts_photo, null);

            time.setText(item.date);

            // Here the red unknown-message text is chosen when getType is 5.
            if (item.getType() == 5) {
                text.setText(R.string.msg_unknow);
                text.setTextColor(red);
            } else {
                text.setText(item.content);
            }
        }
    }

    /**
     * Row holder for doctor image messages (view type 4), binding picture and avatar the same way
     * as the patient image row, without a name.
     */
    static class AnswerImageViewHolder implements MultiTypeViewHolderFactory<InstantMessagingModel> {

        @InjectView(R.id.online_answer_time)
        TextView time;
        @InjectView(R.id.online_answer_image)
        NetworkedCacheableImageView image;
        @InjectView(R.id.online_answer_ico)
        NetworkedCacheableImageView ico;

        public AnswerImageViewHolder(View view) {
            BK.inject(this,view);
        }

        @Override
        public void init(InstantMessagingModel item, int position, MultiTypeFactoryAdapter<?> adapter) {

            time.setText(item.date);
            PicassoBitmapOptions opts = new PicassoBitmapOptions(image);
            opts.placeholder(R.drawable.ico_image_default)
                    .error(R.drawable.ico_image_error)
                    .setTargetHeight(66)
                    .setTargetWidth(66)
                    .setKey("ListItemOnlineTalkAdapter");
            image.loadImage(item.content, opts, null);
            // As in AskImageViewHolder, the tag is the URL onClick matches against mUrls.
            image.setTag(item.content);
            PicassoBitmapOptions opts_photo = new PicassoBitmapOptions(ico);
            opts_photo.placeholder(R.drawable.ico_user_photo_60)
                    .error(R.drawable.ico_user_photo_60)
                    .setTargetHeight(66)
                    .setTargetWidth(66);
            ico.loadImage(item.send_photo, opts_photo, null);
            if (adapter instanceof ListItemNewsInstantMessagingTalkAdapter){
                image.setOnClickListener((View.OnClickListener)adapter);
            }
        }
    }


}
