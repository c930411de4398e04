/*
 * Lets a user fill in a question form (name, age, phone, sex, content, description, history),
 * attach up to four photos and send it with AirDeptQuestionSubmitTask. A bottom dialog starts the
 * camera or the gallery. getImageUri picks one of four fixed temp URIs as the crop target, and the
 * cropped image is re-saved as a JPEG in the photo directory. It is then recorded in fileList and
 * imgsAdapter.paths at the same index. Submit is enabled only while name, age and phone are
 * non-empty, and submit() checks phone and then age before starting the task. onLoadFinish then
 * opens the chat screen for the question.
 */
package zj.health.patient.activitys.air.dept;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.camera.Crop;
import com.f2prateek.dart.InjectExtra;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.PickUtils;
import com.pelvofen.widget.LinearListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import zj.health.patient.AppConfig;
import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.air.dept.task.AirDeptQuestionSubmitTask;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.uitls.DateUtils;
import zj.health.patient.uitls.TextWatcherFactory;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ValidUtils;
import zj.health.patient.uitls.ViewUtils;

/**
 * Implements OnClickListener itself so that the photo dialog's three buttons share one onClick.
 */
public class AirDeptQuestionSubmitActivity extends BaseLoadingActivity<String> implements View.OnClickListener {

    @InjectView(R.id.question_content)
    EditText content;
    @InjectView(R.id.question_des)
    EditText describe;
    @InjectView(R.id.question_name)
    EditText name;
    @InjectView(R.id.question_phone)
    EditText phone;
    @InjectView(R.id.photo_img)
    ImageView photo_img;
    @InjectView(R.id.question_his)
    EditText history;
    @InjectView(R.id.question_photo_add)
    View img_add_view;
    @InjectView(R.id.submit)
    Button submit;
    @InjectView(R.id.send_picture_layout)
    View send_picture_layout;
    @InjectView(R.id.question_age)
    EditText age;

    @InjectView(R.id.img_list)
    LinearListView imgs_listview;
    /**
     * Holds the shown photos in its paths list, index-aligned with fileList because both are
     * appended together and removed together by position.
     */
    ImgsAdapter imgsAdapter;

    @InjectExtra("question_id")
    long question_id;
    @InjectExtra("question_title")
    String question_title;
    @InjectView(R.id.question_sex_man)
    RadioButton rabtn_man;
    /**
     * Saved JPEG copies that submit passes to the upload task.
     */
    ArrayList<File> fileList;
    @SuppressLint("SdCardPath")
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";// 用于保存调用相机拍照后所生成的文件
    private static final String IMAGE_FILE_LOCATION_1 = "file:///sdcard/temp_1.jpg";// 用于保存调用相机拍照后所生成的文件
    private static final String IMAGE_FILE_LOCATION_2 = "file:///sdcard/temp_2.jpg";// 用于保存调用相机拍照后所生成的文件
    private static final String IMAGE_FILE_LOCATION_3 = "file:///sdcard/temp_3.jpg";// 用于保存调用相机拍照后所生成的文件
    public static final int TAKE_BIG_PICTURE = 1;// 拍照获得大图片
    public static final int TAKE_SMALL_PICTURE = 2;// 拍照获得小图片
    public static final int CROP_BIG_PICTURE = 3;// 裁切大图片
    public static final int CROP_SMALL_PICTURE = 4;// 裁切小图片
    public static final int CHOOSE_BIG_PICTURE = 5;// 选择一张图片
    public static final int CHOOSE_SMALL_PICTURE = 6;// 选择一张图片
    public static final int TUYA_PICTURE = 7;
    /**
     * The four slot URIs are parsed in initUI and compared with each ImgModel.uri by getImageUri
     * to find a free slot.
     */
    private Uri imageUri;
    private Uri imageUri_1;
    private Uri imageUri_2;
    private Uri imageUri_3;
    // 照片的存放路径
    private static final String path = AppConfig.PHOTO_DIR
            + File.separator;
    private Dialog photo_add_dialog;
    private TextWatcherFactory watcherFactory;

    /**
     * Recomputes the submit button's enabled state after each edit of name, age or phone, the
     * fields it is registered on in initUI.
     */
    private TextWatcherAdapter submitStatus = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submit.setEnabled(isEnbale());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_air_dept_question_submit);
        new HeaderView(this).setTitle(R.string.air_dept_detail_rob_question);
        BK.inject(this);
        // initUI dereferences view fields such as name, age and submit, so it runs only after the
        // layout has been set.
        initUI();
        initPhotoDialog();
    }

    private void initUI() {
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);
        imageUri_1 = Uri.parse(IMAGE_FILE_LOCATION_1);
        imageUri_2 = Uri.parse(IMAGE_FILE_LOCATION_2);
        imageUri_3 = Uri.parse(IMAGE_FILE_LOCATION_3);
        // fileList and imgsAdapter are created here, not at declaration, so initUI must run before
        // any photo result or submit touches them.
        fileList = new ArrayList<File>();
        watcherFactory = new TextWatcherFactory();
        // name, age and phone are the required fields; both the factory and submitStatus watch
        // them and both act on the submit button.
        watcherFactory.addEdit(name).addEdit(age).addEdit(phone);
        watcherFactory.setSubmit(submit);
        name.addTextChangedListener(submitStatus);
        age.addTextChangedListener(submitStatus);
        phone.addTextChangedListener(submitStatus);
        imgsAdapter = new ImgsAdapter(this, new ArrayList<ImgModel>());
        imgs_listview.setAdapter(imgsAdapter);
    }

    /**
     * True only if none of name, age and phone is empty. For example, name "A", age "" and phone
     * "1" give false because age is empty. Content, description and history are not checked.
     */
    private boolean isEnbale() {
        return !(TextUtils.isEmpty(name.getText()) ||
                TextUtils.isEmpty(age.getText()) ||
                TextUtils.isEmpty(phone.getText()));
    }

    /**
     * Builds the photo dialog once; its take, local and cancel buttons all route to this
     * activity's onClick, which tells them apart by id.
     */
    public void initPhotoDialog() {
        photo_add_dialog = new Dialog(this, R.style.photo_dialog);
        // 将布局设置给Dialog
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

        // 获取当前Activity所在的窗体
        Window dialogWindow = photo_add_dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        DisplayMetrics metric = new DisplayMetrics();
        // The content width is set to the screen width in pixels and the window gravity to bottom,
        // so the dialog spans the bottom edge of the screen.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // Dialog的宽度
        photo_add_dialog.setContentView(take_picture, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        photo_add_dialog.setCanceledOnTouchOutside(true);// Dialog以外的地方可供点击
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        watcherFactory.valid();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BI.saveInstanceState(this, outState);
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any branch, so cancel needs no case: its id matches
        // neither case and its click only closes the dialog.
        if (photo_add_dialog != null) {
            photo_add_dialog.dismiss();
        }
        // Without mounted external storage neither camera nor gallery starts, since the slot URIs
        // point under /sdcard; only a toast is shown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toaster.show(this, R.string.SD_remind);
        } else {
            switch (v.getId()) {
                case R.id.photo_take:
                    // The camera writes straight into the first free slot; onActivityResult gets
                    // the same slot back because paths does not change until the crop completes.
                    Intent big = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    big.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
                    startActivityForResult(big, TAKE_BIG_PICTURE);
                    break;
                case R.id.photo_local:
                    PickUtils.pickImage(this, CHOOSE_BIG_PICTURE);
                    break;
            }
        }
    }

    /**
     * Returns the first slot not used by any entry in imgsAdapter.paths, testing temp, temp_1 and
     * temp_2 in that order. For example, if paths holds temp.jpg and temp_1.jpg, then one and two
     * are true, three is false, and temp_2.jpg is returned. An empty list gives temp.jpg, and
     * temp_3.jpg is the fallback once the first three are taken.
     */
    private Uri getImageUri() {
        Uri uri = null;
        if (imgsAdapter.paths.size() != 0) {
            boolean one = false;
            boolean two = false;
            boolean three = false;
            for (int i = 0; i < imgsAdapter.paths.size(); i++) {
                if (imageUri.equals(imgsAdapter.paths.get(i).uri)) {
                    Log.v("HttpClient", "one");
                    one = true;
                }
                if (imageUri_1.equals(imgsAdapter.paths.get(i).uri)) {
                    Log.v("HttpClient", "two");
                    two = true;
                }
                if (imageUri_2.equals(imgsAdapter.paths.get(i).uri)) {
                    Log.v("HttpClient", "three");
                    three = true;
                }
            }
            if (one == false) {
                uri = imageUri;
            } else if (two == false) {
                uri = imageUri_1;
            } else if (three == false) {
                uri = imageUri_2;
            } else {
                Log.v("HttpClient", "four");
                uri = imageUri_3;
            }
        } else {
            Log.v("HttpClient", "one");
            uri = imageUri;
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, leaving the lists and slots unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_BIG_PICTURE:
                    // The captured photo is cropped in place: input and output are the same slot
                    // URI, since getImageUri returns the same value while paths is unchanged.
                    new Crop(getImageUri()).output(
                            getImageUri()).withMazSize(
                            600, 600
                    ).start(this);
                    break;
                case CHOOSE_BIG_PICTURE:
                    // The gallery pick is resolved to a file path and cropped into the next free
                    // slot, so the picked original is not written to.
                    Uri imageUri1 = intent.getData();
                    String path = PickUtils.getPath(this, imageUri1);
                    new Crop(Uri.fromFile(new File(path))).output(
                            getImageUri()).withMazSize(
                            600, 600
                    ).start(this);
                    break;
                case 10:
                    // 裁切完成
                    Log.v("HttpClient", "paths = " + getImageUri().toString());
                    // getImageUri still returns the slot the crop wrote, because the new entry is
                    // added to paths only afterwards; the bitmap is read from that slot and
                    // re-saved to the photo directory.
                    if (getImageUri() != null) {
                        Log.v("HttpClient", "crop = " + getImageUri().getPath());
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(getImageUri().getPath());
                        File saved = drawable2file(bitmap);
                        if (saved == null) {
                            break;
                        }
                        // fileList and paths grow together so that their indices stay aligned; if
                        // saving failed, neither list grows.
                        fileList.add(saved);
                        imgsAdapter.paths.add(new ImgModel(getImageUri(), getImageUri().getPath()));
                        imgsAdapter.notifyDataSetChanged();
                        // Hides the add view once four photos are listed.
                        showAddPhoto();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存bitmap图片
     */
    private File drawable2file(Bitmap drawable) {
        File tempFile = null;
        // The file name is the current time formatted with this pattern plus ".jpg"; it is written
        // under path when external storage is mounted.
        String time = DateUtils.date2String(new Date(), new SimpleDateFormat("yyyyMMddmmss", Locale.getDefault()));
        String p = "";
        File fileDir = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            p = path;
        }
        String filename = time + ".jpg";
        fileDir = new File(p);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File bitmaptoFile = new File(p + filename);
        // 将要保存图片的路径
        FileOutputStream bos;
        try {
            bos = new FileOutputStream(bitmaptoFile);
            Log.v("out", bitmaptoFile.toString());
            // Compresses at JPEG quality 90 into the new file; tempFile is set after this call
            // whether or not compress returned true.
            if (drawable.compress(Bitmap.CompressFormat.JPEG, 90, bos)) {
                bos.flush();
                bos.close();
            }
            // On an exception tempFile stays null, and the caller then lists no photo.
            tempFile = bitmaptoFile;
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;

    }

    @OnClick(R.id.question_photo_add)
    public void photo() {
        // Opens the bottom dialog built in initPhotoDialog; the chosen button is handled in
        // onClick.
        photo_add_dialog.show();
    }

    @OnClick(R.id.close_img)
    public void del_picture() {
        // Deletes the first saved copy and clears fileList, then blanks photo_img and hides
        // send_picture_layout.
        File file = fileList.get(0);
        if (file != null) {
            if (file.exists()) {
                file.delete();
                fileList.clear();
            }
        }
        photo_img.setImageBitmap(null);
        ViewUtils.setGone(send_picture_layout, true);
    }

    @OnClick(R.id.submit)
    void submit() {
        // Content, description and history are read but not validated, so they may be empty.
        String des = describe.getText().toString();
        String his = history.getText().toString();
        String con = content.getText().toString();
        String a = age.getText().toString();
        String n = name.getText().toString();
        String p = phone.getText().toString();
        // Sex is sent as "1" when the man button is checked and "2" otherwise.
        String sex = "1";
        if (!rabtn_man.isChecked()) {
            sex = "2";
        }
        // Phone is checked before age, so a form with both invalid reports only the phone error;
        // either failure returns before the task is created.
        if (!ValidUtils.isValidPhoneNumber(p)) {
            Toaster.show(this, R.string.valid_phone);
            return;
        }
        if (!ValidUtils.isValidAge(a)) {
            Toaster.show(this, R.string.valid_age);
            return;
        }

        for (int i = 0; i < fileList.size(); i++) {
            Log.v("HttpClient", "file_path = " + fileList.get(i).getPath().toString());
            Log.v("HttpClient", "file_size = " + fileList.get(i).length());
        }
        // The activity is passed twice to the task constructor; all fields and the saved files go
        // in through setClass before requestIndex is called.
        new AirDeptQuestionSubmitTask(this, this).setClass(
                question_id,
                des,
                his,
                con,
                a,
                n,
                p,
                sex,
                fileList).requestIndex();
    }

    /**
     * Shows the add view below four photos and hides it at four or more; it is called after each
     * addition and each removal.
     */
    private void showAddPhoto() {
        if (imgsAdapter.paths.size() < 4) {
            ViewUtils.setGone(img_add_view, false);
        } else {
            ViewUtils.setGone(img_add_view, true);
        }
    }

    /**
     * Lists the photos in paths; each row decodes its bitmap from the stored path and has a close
     * button that removes that position.
     */
    class ImgsAdapter extends BaseAdapter {

        public ArrayList<ImgModel> paths;
        Context context;

        public ImgsAdapter(Context c, ArrayList<ImgModel> paths) {
            this.context = c;
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew without reusing convertView, and its bitmap is decoded
            // from the file every time getView runs.
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_reply_photo, null, false);
            ImageView img = (ImageView) v.findViewById(R.id.photo_img);
            ImageView close = (ImageView) v.findViewById(R.id.close_img);
            Bitmap bitmap = BitmapFactory.decodeFile(paths.get(position).path);
            Log.v("HttpClient", paths.get(position).path.toString());
            img.setImageBitmap(null);
            img.setImageBitmap(bitmap);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the same index from paths and fileList so that they stay aligned,
                    // then shows the add view again if fewer than four photos remain.
                    paths.remove(position);
                    notifyDataSetChanged();
                    fileList.remove(position);
                    showAddPhoto();
                }
            });
            return v;
        }

    }

    /**
     * Pairs a slot URI, which getImageUri uses to tell which slots are taken, with the file path
     * the adapter decodes.
     */
    class ImgModel {
        private Uri uri;
        private String path;

        public ImgModel(Uri uri, String path) {
            this.uri = uri;
            this.path = path;
        }
    }

    @Override
    public void onLoadFinish(String result) {
        // Opens the chat screen with from set to 1, the question id, and a header title formatted
        // from question_title; result itself is not read.
        Intent i = new Intent(this, NewsInstantMessagingTalkActivity.class);
        i.putExtra("from", 1);
        i.putExtra("question_title", getString(R.string.air_dept_talk_header_title, question_title));
        i.putExtra("question_id", question_id);
        startActivity(i);

    }
}
