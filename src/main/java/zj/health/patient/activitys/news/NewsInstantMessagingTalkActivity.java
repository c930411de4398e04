/*
 * Runs the chat screen for one question thread, identified by the question_id extra held in
 * target. inView creates an InstantMessagingDetailTask, whose message pages onLoadFinish prepends
 * to items. It also creates a SendSingleInstantMessageTask that sends text, a cropped photo or a
 * push-to-talk voice clip, and onSendMessage appends each sent message. Voice capture runs through
 * recorderTouchListener and AudioRecordUtils, plus two Runnables on mHandler that poll the
 * microphone level every 300 ms and count seconds toward a 60 s cap. Photos go from the camera or
 * gallery through Crop into a JPEG file, which is held in file until it is sent or removed.
 */
package zj.health.patient.activitys.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.camera.Crop;
import com.f2prateek.dart.InjectExtra;
import com.f2prateek.dart.Optional;
import com.lanrelor.basichosptial.model.QuestionMessagingModel;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.PickUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.activitys.news.task.InstantMessagingDetailTask;
import zj.health.patient.activitys.news.task.SendSingleInstantMessageTask;
import zj.health.patient.adapter.ListItemNewsAirQuestionTalkAdapter;
import zj.health.patient.ui.HeaderFooterListAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.ListViewScrollHeader;
import zj.health.patient.ui.ResourceLoadingIndicator;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.AudioRecordUtils;
import zj.health.patient.uitls.DialogHelper;
import zj.health.patient.uitls.StringUtil;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ViewUtils;

/**
 * The handlers share this activity's state: the view fields, the four intent extras, the two tasks
 * created in inView, the loaded items, the pending photo in file, and the recording flags and
 * counters used by the touch listener and the timer Runnables.
 */
@SuppressLint("HandlerLeak")
public class NewsInstantMessagingTalkActivity extends BaseLoadingActivity<ArrayList<QuestionMessagingModel>>
        implements AppContext.ActivityMessageLife, View.OnClickListener, DialogInterface.OnClickListener {
    private static final String TAG = "NewsQuestionTalkActivity";
    @InjectView(R.id.send_picture_layout)
    View send_picture_layout;
    @InjectView(R.id.sex)
    TextView sex;
    @InjectView(R.id.talk_send)
    Button send;
    @InjectView(R.id.layout_media)
    RelativeLayout layout_media;
    @InjectView(R.id.add_tool)
    Button add_tool;
    @InjectView(R.id.age)
    TextView age;
    @InjectView(R.id.mvVolume)
    ImageView mvVolume;
    @InjectView(R.id.talk_edit)
    EditText input;
    @InjectView(R.id.talk_button)
    Button talk_button;
    @InjectView(R.id.layout_send)
    View layout_send;
    @InjectView(R.id.photo_img)
    ImageView photo_img;
    @InjectView(R.id.add_video)
    Button add_video;
    @InjectView(R.id.send_tool)
    LinearLayout send_tool;
    @InjectView(R.id.cancel_image)
    ImageView cancel_image;
    @InjectView(R.id.recode_progress)
    ProgressBar recode_progress;
    @InjectView(R.id.short_image)
    ImageView short_image;
    @InjectView(R.id.recode_layout)
    LinearLayout recode_layout;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.send_picture)
    ImageButton send_picture;
    /**
     * Assigned only through setHeaderDetail, which ignores null; onLoadFinish reads it while the
     * name view is still empty.
     */
    QuestionMessagingModel.QuesionModel headerDetail;
    @InjectView(R.id.list_view)
    ListView listview;
    @InjectView(R.id.send_crama)
    ImageButton send_crama;
    @InjectView(R.id.recode_tip)
    TextView recode_tip;
    /**
     * from == 1 makes both the back key and the header back button ask for confirmation instead of
     * finishing.
     */
    @InjectExtra("from")
    @Optional
    int from;
    /**
     * In initUI, 0 shows the send area and any other value hides it; the value 1 also makes
     * onLoadFinish append one closing marker row.
     */
    @InjectExtra("send_enable")
    @Optional
    int send_enable; // 发送功能是否禁用
    @InjectExtra("question_title")
    String title;
    /**
     * The question id is passed to both tasks in inView and returned by getMessageId.
     */
    @InjectExtra("question_id")
    long target;
    /**
     * The closing marker row is built at most once, so later pages don't add it again.
     */
    QuestionMessagingModel endModel = null;
    private DisplayMetrics dm;
    private ArrayList<QuestionMessagingModel> items;
    private HeaderFooterListAdapter<ListItemNewsAirQuestionTalkAdapter> adapter;
    private ResourceLoadingIndicator indicator;
    private InstantMessagingDetailTask listTask;
    private SendSingleInstantMessageTask messageTask;
    /**
     * Set by load(). The next onLoadFinish then clears items so the reload replaces the list, and
     * show() skips the base loading display in the meantime.
     */
    private boolean isPush = false;
    private Dialog photo_add_dialog;
    /**
     * Duration in whole seconds of the last stopped recording, copied from mediatime by
     * stopRecorder and sent on a normal release.
     */
    int voicetime = 0;
    /**
     * Seconds counted by mTimerTask while recording; reset to 0 by stopRecorder and when the 60 s
     * limit is hit.
     */
    int mediatime = 0;
    private Handler mHandler;
    // 录音中标志
    private static final byte RECORDER_STATE_RECARDING = 0;
    // 录音时间过短标志
    private static final byte RECORDER_STATE_SHORT = 1;
    // 取消录音
    private static final byte RECORDER_STATE_CANALE = 3;
    // 发送状态标志
    private static final byte TWEET_PUBING = 2;
    // 录音轮询频率(ms)
    private static final int POLL_INTERVAL = 300;

    //录音的最长时间(s)
    private static final int RECORDER_TIME_MAXTIME = 60;
    //录音的最短时间(s)    
    private static final int RECORDER_TIME_MINTIME = 1;


    // 更新麦克风状态定时器
    private Runnable mPollTask =
            new Runnable() {
                // Reads the recorder's amplitude, updates the level icon and reposts itself every
                // POLL_INTERVAL ms until stopRecorder removes it from mHandler.
                public void run() {
                    double amp = recordUtils.getAmplitude();
                    updateDisplay(amp);
                    mHandler.postDelayed(mPollTask, POLL_INTERVAL);
                }
            };
    // 录音时倒计时
    private Runnable mTimerTask =
            new Runnable() {
                // Ticks once a second while isRecording is true and stops reposting once it is
                // false. Trace: at 50 the phone vibrates for 300 ms and a toast shows 10 seconds
                // left, and 51 to 59 each toast the remainder. At 60, IS_OVERTIME is set, the
                // counter drops to 0 and no further tick is posted. The recording itself continues
                // until the next touch event reaches the listener.
                public void run() {
                    if (isRecording) {
                        {
                            mediatime++;
                            if (mediatime == RECORDER_TIME_MAXTIME) {
                                IS_OVERTIME = true;
                                mediatime = 0;
                            } else {
                                if (mediatime >= (RECORDER_TIME_MAXTIME - 10)) {

                                    if (mediatime == (RECORDER_TIME_MAXTIME - 10)) {
                                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                        vibrator.vibrate(300);
                                    }
                                    // The remaining seconds are RECORDER_TIME_MAXTIME minus
                                    // mediatime, e.g. 60 - 55 = 5.
                                    Toaster.show(NewsInstantMessagingTalkActivity.this, getString(R.string.media_tip_5, RECORDER_TIME_MAXTIME - mediatime));

                                }
                                mHandler.postDelayed(mTimerTask, 1000);

                            }
                        }
                    }
                }
            };
    /**
     * Directory that drawable2file writes the cropped photo's JPEG into.
     */
    private static final String path = AppConfig.UPDATE_DIR + File.separator;
    //  录音存储路径
    private String savePath = AppConfig.RECODE_DIR + File.separator;
    // 是否正在录制
    private boolean isRecording = false;
    /**
     * Set by mTimerTask at the limit; while it is true, the touch listener skips its normal switch
     * and only finishes the over-limit recording.
     */
    private boolean IS_OVERTIME = false;
    private AudioRecordUtils recordUtils;
    // 存储录音文件
    private File amrFile;
    // 存储录音文件名
    private String fileName;


    /**
     * Order matters here. The layout is set before any view lookup and saved state is restored
     * before the UI reads fields. initUI and inView dereference view fields, so those fields must
     * be assigned before they run; inView also starts the first page request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_air_dept_message_talk);
        init(savedInstanceState);

        new HeaderView(this).setTitle(title);
        BK.inject(this);
        initUI();
        initPhotoDialog();
        inView();

    }

    /**
     * Creates the handler and the recorder the touch listener uses, so presses on talk_button
     * depend on this having run. dm supplies the screen height for the cancel gesture.
     */
    private void inView() {
        talk_button.setOnTouchListener(recorderTouchListener);

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mHandler = new Handler();
        recordUtils = new AudioRecordUtils();

        // 在线咨询加载器
        indicator = new ResourceLoadingIndicator(this, R.string.online_question_loading);
        // In normal transcript mode, the list scrolls to new rows only when it is already showing
        // the bottom.
        listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // 消息列表加载
        listTask = new InstantMessagingDetailTask(this, this).setParams(target);
        messageTask = new SendSingleInstantMessageTask(this, this).setParams(target);//发送

        // ListViewScrollHeader receives listTask and indicator as the list's scroll listener;
        // requestIndex then asks for the first page.
        ListViewScrollHeader handler = new ListViewScrollHeader(listTask, indicator);
        listview.setOnScrollListener(handler);
        listTask.requestIndex();
    }

    /**
     * Builds the photo source dialog once. The take, choose and cancel buttons all route to
     * onClick(View), and the dialog spans the screen width, sits at the bottom and closes on an
     * outside touch.
     */
    public void initPhotoDialog() {
        photo_add_dialog = new Dialog(this, R.style.photo_dialog);
        View take_picture = LayoutInflater.from(this).inflate(R.layout.layout_dialog_photo, null);
        Button take_pic = (Button) take_picture.findViewById(R.id.photo_take);
        take_pic.setText(R.string.photo_take);
        take_pic.setOnClickListener(this);
        Button choose_pic = (Button) take_picture.findViewById(R.id.photo_local);
        choose_pic.setText(R.string.photo_loc);
        choose_pic.setOnClickListener(this);
        Button cancel = (Button) take_picture.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        cancel.setText(R.string.photo_cancle);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        photo_add_dialog.setContentView(take_picture, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        photo_add_dialog.setCanceledOnTouchOutside(true);//设置点击对话框外的区域时对话框销毁
        Window dialogWindow = photo_add_dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

    }

    /**
     * When from == 1, the back key shows the reminder dialog and returns true, consuming the key;
     * its positive button goes to HomeActivity through onClick(DialogInterface). Any other key, or
     * back with any other from value, gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && from == 1) {
            DialogHelper.titleDialog(this, R.string.tip_air_dept_remind, this).show();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * startYuses, state and the two timestamps live on this single listener instance, so they
     * carry across the events of one press and into the next.
     */
    private View.OnTouchListener recorderTouchListener = new View.OnTouchListener() {
        int startY = 0;
        byte state = 0;

        long startVoiceT = 0;
        long endVoiceT = 0;

        @SuppressLint("SimpleDateFormat")
        public boolean onTouch(View v, MotionEvent event) {

            // Once the 60 s limit has passed, every touch event lands here instead of in the
            // switch. The first such event stops the recording and sends it unless the drag was
            // cancelled; releasing the button clears IS_OVERTIME for the next press.
            if (IS_OVERTIME) {
                // state stays TWEET_PUBING until release, which limits this block to one stop per
                // press.
                if (state != TWEET_PUBING) {
                    isRecording = false;
                    stopRecorder();
                    talk_button.setText(R.string.media_tip_1);
                    if (state == RECORDER_STATE_CANALE) {
                        deleteVoiceFile();
                        amrFile = null;
                    } else {
                        // The duration is sent as RECORDER_TIME_MAXTIME because mTimerTask reset
                        // mediatime to 0 at the limit, so the voicetime copied by stopRecorder
                        // would read 0.
                        messageTask.setContent(RECORDER_TIME_MAXTIME + "", "3").setFile(amrFile, "3");
                        messageTask.requestIndex();
                    }
                    state = TWEET_PUBING;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Releasing the finger ends overtime mode and returns state to recording for
                    // the next press.
                    IS_OVERTIME = false;
                    state = RECORDER_STATE_RECARDING;
                }
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        isRecording = true;
                        ViewUtils.setGone(layout_media, false);
                        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                                .format(new Date());
                        AppConfig config = AppConfig.getInstance(NewsInstantMessagingTalkActivity.this);
                        // The file name is the decrypted user name, an underscore, a 14-digit
                        // yyyyMMddHHmmss time stamp and .amr; stopRecorder and deleteVoiceFile
                        // rebuild the path from this same field.
                        fileName = config.getDecrypt(config.getUserName()) + "_"
                                + timeStamp + ".amr";
                        startRecorder(fileName);
                        // The overlay and recording panel are shown and the progress bar hidden; a
                        // true second argument to setGone hides a view, which the toggle in
                        // add_tool also relies on.
                        ViewUtils.setGone(recode_progress, true);
                        ViewUtils.setGone(recode_layout, false);
                        IS_OVERTIME = false;
                        talk_button.setText(R.string.media_tip_6);
                        // startY is the reference point for the cancel drag measured in
                        // ACTION_MOVE.
                        startY = (int) event.getY();
                        startVoiceT = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int tempY = (int) event.getY();
                        // Dragging more than a third of the screen height from the press point, in
                        // either direction, switches to cancel; on a 1920 px tall screen that
                        // means more than 640 px. Moving back inside that band returns to
                        // recording.
                        if (Math.abs(startY - tempY) > dm.heightPixels / 3) {
                            state = RECORDER_STATE_CANALE;
                            showRecarderStatus((byte) RECORDER_STATE_CANALE);
                        } else {
                            state = RECORDER_STATE_RECARDING;
                            showRecarderStatus((byte) RECORDER_STATE_RECARDING);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isRecording = false;
                        talk_button.setText(R.string.media_tip_3);
                        endVoiceT = System.currentTimeMillis();
                        long voiceT2 = endVoiceT - startVoiceT;
                        try {
                            // Exceptions from stopping are swallowed so the send-or-discard
                            // decision below still runs.
                            stopRecorder();
                        } catch (Exception e) {
                        }
                        // A release is sent only if the button was held for at least 1000 ms and
                        // the drag is not in the cancel state, with voicetime as the duration. For
                        // example, 1.5 s sends a duration of 1 because the timer ticked once.
                        // Shorter presses delete the file and flash the too-short notice, and
                        // cancelled ones just delete it.
                        if (voiceT2 >= 1000 && state != RECORDER_STATE_CANALE) {
                            messageTask.setContent(voicetime + "", "3").setFile(amrFile, "3");
                            messageTask.requestIndex();
                        } else {
                            deleteVoiceFile();
                            amrFile = null;
                            if (voiceT2 < 1000) {
                                showRecarderStatus((byte) RECORDER_STATE_SHORT);
                            }
                            if (state == RECORDER_STATE_CANALE) {
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A system cancel discards the clip whatever its length or state.
                        isRecording = false;
                        talk_button.setText(R.string.media_tip_3);
                        stopRecorder();
                        deleteVoiceFile();
                        amrFile = null;
                        break;
                }
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling,
            // such as its pressed state, still runs.
            return false;
        }
    };

    /**
     * Updates the overlay for one state. Recording shows the level panel and cancel shows the
     * cancel image. Short shows the warning image, then restores the recording panel and tip 1000
     * ms later through mHandler.
     */
    private void showRecarderStatus(byte state) {
        switch (state) {
            case RECORDER_STATE_RECARDING:
                talk_button.setText(R.string.media_tip_6);
                recode_tip.setText(R.string.media_tip_1);
                recode_layout.setVisibility(View.VISIBLE);
                cancel_image.setVisibility(View.GONE);
                break;
            case RECORDER_STATE_SHORT:
                recode_tip.setText(R.string.media_tip_4);
                layout_media.setVisibility(View.VISIBLE);
                short_image.setVisibility(View.VISIBLE);
                recode_layout.setVisibility(View.GONE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_media.setVisibility(View.GONE);
                        short_image.setVisibility(View.GONE);
                        recode_layout.setVisibility(View.VISIBLE);
                        recode_tip.setText(R.string.media_tip_1);
                    }
                }, 1000);
                break;
            case RECORDER_STATE_CANALE:
                talk_button.setText(R.string.media_tip_2);
                recode_tip.setText(R.string.media_tip_2);
                recode_layout.setVisibility(View.GONE);
                cancel_image.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    private void startRecorder(String fileName) {

        // With an empty savePath, nothing is recorded and neither Runnable is posted.
        if (StringUtil.isEmpty(savePath)) {
            return;
        }
        recordUtils.start(savePath, fileName);
        // The first level poll runs after 300 ms and the first second tick after 1000 ms.
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        mHandler.postDelayed(mTimerTask, 1000);
    }

    private void stopRecorder() {
        try {
            layout_media.setVisibility(View.GONE);
            // Both Runnables are removed before mediatime is copied and reset, so no tick can
            // change the count after it is read.
            mHandler.removeCallbacks(mPollTask);
            mHandler.removeCallbacks(mTimerTask);
            voicetime = mediatime;
            mediatime = 0;
            recordUtils.stop();
            // amrFile becomes the file the send task uploads; any exception above skips this and
            // the remaining steps and is swallowed.
            amrFile = new File(savePath, fileName);
            mvVolume.setImageResource(R.drawable.ico_amp1);
        } catch (Exception e) {
        }
    }

    private void deleteVoiceFile() {
        // Plain concatenation works because savePath already ends with the separator; the delete
        // result is only logged.
        File newPath = new File(savePath + fileName);
        boolean res = newPath.delete();
        Log.i(TAG, res + "");
    }


    /**
     * After each edit, keeps the send button shown while there is text or a pending photo.
     */
    private TextWatcher sendWatch = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (sendEnabled()) {
                ViewUtils.setGone(send, false);
            } else {
                ViewUtils.setGone(send, true);
            }
        }
    };

    private void init(Bundle savedInstanceState) {
        BI.restoreInstanceState(this, savedInstanceState);
    }

    private boolean sendEnabled() {
        return !TextUtils.isEmpty(input.getText()) || file != null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BI.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration with AppContext and the bus is paired with the clearing in onPause, so this
        // activity is registered only between resume and pause.
        AppContext.setMessageLife(this);
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppContext.clearMessageLife();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

    @Override
    public void show() {
        // During a reload started by load(), the base loading display is skipped.
        if (isPush) {

        } else {
            super.show();
        }
    }

    private void initUI() {
        // 发送功能正常
        if (send_enable == 0) {
            ViewUtils.setGone(layout_send, false);
        } else {
            ViewUtils.setGone(layout_send, true);
        }
        // imageUri must be set here because the camera, the crop and the request code 10 result
        // all use it.
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);
        input.addTextChangedListener(sendWatch);

    }

    @OnClick(R.id.header_left_small)
    public void back() {
        if (from == 1) {
            DialogHelper.titleDialog(this, R.string.tip_air_dept_remind, this).show();
        } else {
            finish();
        }
    }


    /**
     * Text goes with type "1". The pending photo goes with type "2", or null when there is none or
     * it is gone from disk. The keyboard is hidden before the request; onSendMessage later clears
     * the input and the photo.
     */
    @OnClick(R.id.talk_send)
    public void send() {
        messageTask.setContent(input.getText().toString(), "1");
        if (file != null && file.exists()) {
            messageTask.setFile(file, "2");
        } else {
            messageTask.setFile(null, "2");
        }
        ViewUtils.hideInputPanel(this);
        messageTask.requestIndex();

    }

    @OnClick(R.id.add_tool)
    public void add_tool() {
        // Each tap switches the extra tools row between shown and hidden.
        if (send_tool.getVisibility() == View.GONE) {
            ViewUtils.setGone(send_tool, false);
        } else {
            ViewUtils.setGone(send_tool, true);
        }
    }

    @OnClick(R.id.send_crama)
    public void send_crama() {
        // The camera writes the full-size image to imageUri, and the result arrives as
        // TAKE_BIG_PICTURE in onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_BIG_PICTURE);
    }

    @OnClick(R.id.add_video)
    public void add_video() {
        // Toggles between the voice button and the text box. Switching to voice clears the text,
        // which through sendWatch also hides the send button unless a photo is pending.
        if (talk_button.getVisibility() == View.GONE) {
            add_video.setBackgroundResource(R.drawable.btn_news_send_keyboard_selector);
            input.setText("");
            ViewUtils.setGone(talk_button, false);
            ViewUtils.setGone(input, true);
        } else {
            add_video.setBackgroundResource(R.drawable.btn_news_send_video_selector);
            ViewUtils.setGone(input, false);
            ViewUtils.setGone(talk_button, true);
        }
    }

    @OnClick(R.id.close_img)
    public void del_picture() {
        // Deletes the pending photo file, clears the preview and hides its area, then shows send
        // only if text remains.
        del_img_file();
        photo_img.setImageBitmap(null);
        ViewUtils.setGone(send_picture_layout, true);
        if (!sendEnabled()) {
            ViewUtils.setGone(send, true);
        } else {
            ViewUtils.setGone(send, false);
        }

    }

    @OnClick(R.id.send_picture)
    public void send_picture() {
        photo_add_dialog.show();


    }

    private void del_img_file() {
        // file ends up null whether or not a file existed.
        if (file != null && file.exists()) {
            file.delete();
        }
        file = null;
    }

    private File file;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result pair 2222 and 8888 reloads the message list; this check runs
        // before the RESULT_OK switch and independently of it.
        if (requestCode == 2222 && resultCode == 8888) {
            listTask.requestIndex();
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_BIG_PICTURE:
                    // Camera result: crops imageUri onto itself, at most 600 x 600.
                    new Crop(imageUri).output(imageUri).withMazSize(600, 600).start(this);
                    break;
                case CHOOSE_BIG_PICTURE:
                    // Gallery result: resolves the picked content to a file path and crops it into
                    // imageUri.
                    Uri imageUri1 = data.getData();
                    final String path = PickUtils.getPath(this, imageUri1);
                    new Crop(Uri.fromFile(new File(path))).output(imageUri).withMazSize(600, 600).start(this);
                    break;
                case 10://裁剪之后的图片
                    // Crop result: decodes imageUri and shows it, replaces any earlier photo file
                    // with a new JPEG, and shows the picture area and send button.
                    if (imageUri != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath());
                        photo_img.setImageBitmap(null);//清空图片
                        photo_img.setImageBitmap(bitmap);
                        del_img_file();
                        file = drawable2file(bitmap);
                        ViewUtils.setGone(send_picture_layout, false);
                        ViewUtils.setGone(send, false);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void onLoadFinish(ArrayList<QuestionMessagingModel> models) {
        if (name.getText().length() < 1) {
            name.setText(headerDetail.user_name);
            sex.setText(headerDetail.sex);
            age.setText(headerDetail.age);
        }
        if (isPush && items != null)
            items.clear();
        isPush = false;
        data();
        if (models != null && !models.isEmpty()) {
            items.addAll(0, models);

            if (send_enable == 1 && endModel == null) {

                endModel = new QuestionMessagingModel();
                endModel.type = 0;
                endModel.status = "2";
                endModel.create_time = getString(R.string.air_dept_talk_close);
                endModel.content = "";
                endModel.is_doctor = "0";
                endModel.pic = "";
                endModel.doc_img = "";
                items.add(endModel);


            }
            msg(models.size());
        } else {
            // An empty or null page only hides the loading indicator.
            indicator.setVisible(false);
        }
    }

    private void data() {
        if (items == null) {
            items = new ArrayList<QuestionMessagingModel>();
        }

    }

    /**
     * The first call builds the adapter over items and jumps to the last row; later calls refresh
     * the adapter and select position.
     */
    private void msg(int position) {

        if (adapter == null) {
            adapter = new HeaderFooterListAdapter<ListItemNewsAirQuestionTalkAdapter>(listview,
                    new ListItemNewsAirQuestionTalkAdapter(this, items));
            listview.setAdapter(adapter);
            listview.setSelection(items.size() - 1);
            indicator.setList(adapter, false, false);
        } else {
            keepPosition(position);
        }

    }

    private void keepPosition(final int position) {
        indicator.setVisible(false);
        // The top offset is read before notifyDataSetChanged, so setSelectionFromTop can put the
        // row at position back at the same pixel offset.
        View firstChild = listview.getChildAt(0);
        int top = firstChild != null ? firstChild.getTop() : 0;
        adapter.getWrappedAdapter().notifyDataSetChanged();
        listview.setSelectionFromTop(position, top);
    }


    @Override
    protected void onDestroy() {
        // A recording still in progress when the screen is destroyed is stopped and its file
        // deleted.
        if (isRecording) {
            isRecording = false;
            stopRecorder();
            deleteVoiceFile();
            amrFile = null;
        }
        super.onDestroy();
        if (AppConfig.DEBUG) {
            Log.d(TAG, "onDestroy");
        }
    }

    public void onSendMessage(QuestionMessagingModel model) {
        // If a photo preview is showing, its file is deleted and the preview cleared before the
        // new row is appended.
        if (send_picture_layout.getVisibility() == View.VISIBLE) {//有图片的时候
            del_img_file();
            photo_img.setImageBitmap(null);
            ViewUtils.setGone(send_picture_layout, true);
        }
        input.setText(null);
        data();
        items.add(model);
        // When the adapter already exists, items.size() is handed to keepPosition; on first use,
        // the list jumps to the last row.
        msg(items.size());
    }

    /**
     * Writes the bitmap as JPEG at quality 90, under the path directory when external storage is
     * mounted, and creates that directory if it is missing. Every call uses the same file name, so
     * each write replaces the previous one. Returns null when the file cannot be opened or
     * written.
     */
    private File drawable2file(Bitmap bitmap) {
        File file;
        String filename = "";
        //将Bitmap存入本地文件中
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            filename = path;
        }
        String stringDate = "";
        stringDate = stringDate + ".jpg";

        file = new File(filename);
        if (!file.exists()) {
            file.mkdirs();
        }
        filename = filename + stringDate;
        file = new File(filename);
        try {
            FileOutputStream out = new FileOutputStream(file);
            Log.v("out", file.toString());
            // 压缩质量为90
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    @Override
    public int getMessageType() {
        return 8;
    }

    @Override
    public long getMessageId() {
        return target;
    }

    @Override
    public void load() {
        isPush = true;
        listTask.requestIndex();
    }

    // 根据振幅更新麦克风音量图标
    private void updateDisplay(double signalEMA) {
        // The amplitude is truncated to int and mapped in pairs: 0–1 shows ico_amp1, 2–3 ico_amp2,
        // and so on up to 10–11 for ico_amp6. Anything else, including 12 and above, shows
        // ico_amp7; 7.9 becomes 7 and shows ico_amp4.
        switch ((int) signalEMA) {
            case 0:
            case 1:
                mvVolume.setImageResource(R.drawable.ico_amp1);
                break;
            case 2:
            case 3:
                mvVolume.setImageResource(R.drawable.ico_amp2);
                break;
            case 4:
            case 5:
                mvVolume.setImageResource(R.drawable.ico_amp3);
                break;
            case 6:
            case 7:
                mvVolume.setImageResource(R.drawable.ico_amp4);
                break;
            case 8:
            case 9:
                mvVolume.setImageResource(R.drawable.ico_amp5);
                break;
            case 10:
            case 11:
                mvVolume.setImageResource(R.drawable.ico_amp6);
                break;
            default:
                mvVolume.setImageResource(R.drawable.ico_amp7);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The dialog is dismissed for every button, cancel included, before storage is checked;
        // without mounted external storage, a toast is shown and nothing starts.
        if (photo_add_dialog != null) {
            photo_add_dialog.dismiss();
        }
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toaster.show(this, R.string.SD_remind);
            return;
        }
        switch (v.getId()) {
            case R.id.photo_take:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, TAKE_BIG_PICTURE);
                break;
            case R.id.photo_local:
                PickUtils.pickImage(this, CHOOSE_BIG_PICTURE);
                break;
            default:
                break;
        }
    }

    public void setHeaderDetail(
            QuestionMessagingModel.QuesionModel headerDetail) {
        // A null argument leaves the previous header in place.
        if (headerDetail != null) {
            this.headerDetail = headerDetail;
        }
    }


    //////////////////////////////////图片处理/////////////////////////////
    public static final int TAKE_BIG_PICTURE = 1; //来自相机的请求代码

    public static final int TAKE_SMALL_PICTURE = 2; //来自相机的请求代码（小图标）
    @SuppressLint("SdCardPath")
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg"; //temp file
    private Uri imageUri; //The Uri to store the big bitmap


    public static final int CROP_BIG_PICTURE = 3; //裁剪的请求代码
    public static final int CROP_SMALL_PICTURE = 4; //裁剪的请求代码（小图标）

    public static final int CHOOSE_BIG_PICTURE = 5; //来自相册的请求代码

    public static final int CHOOSE_SMALL_PICTURE = 6; //来自相册的请求代码（小图标）

    public static final int TUYA_PICTURE = 7; //来自涂鸦的请求代码

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts, opening HomeActivity; other buttons do nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE)
            ActivityUtils.startActivity(this, HomeActivity.class);
    }
}
