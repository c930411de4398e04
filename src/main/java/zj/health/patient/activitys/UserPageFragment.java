/*
 * Shows the patient's user center: avatar, nickname, unread-message badge and a set of entries
 * that open other screens. Avatar and nickname come from encrypted values read through AppConfig
 * and are redrawn by setMenuVisibility and onLoadFinish, while onResume sends UserCenterDetailTask
 * every time the page comes back. Changing the avatar is a chain of activity results: the photo
 * dialog starts the camera or the picker, the result is cropped into imageUri, and the cropped
 * image is re-encoded to a file and uploaded with UserSettingTask. Profile actions first pass
 * isLogin, which sends logged-out users to LoginActivity.
 */
package zj.health.patient.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.camera.Crop;
import com.lanrelor.basichosptial.user.LoginActivity;
import com.lanrelor.basichosptial.user.UserAirQuestionHistoryActivity;
import com.lanrelor.basichosptial.user.UserBindVipActivity;
import com.lanrelor.basichosptial.user.UserLetterActivity;
import com.lanrelor.basichosptial.user.UserReportActivity;
import com.lanrelor.basichosptial.user.UserSettingActivity;
import com.lanrelor.basichosptial.user.task.UserCenterDetailTask;
import com.lanrelor.basichosptial.user.task.UserSettingTask;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.PickUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseLoadingFragment;
import zj.health.patient.activitys.more.FeedBackActivity;
import zj.health.patient.activitys.more.MoreMainActivity;
import zj.health.patient.dialog.EditDialog;
import zj.health.patient.model.UserCenterDetailModel;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.BitmapUtils;
import zj.health.patient.uitls.DialogHelper;
import zj.health.patient.uitls.ViewUtils;

public class UserPageFragment extends BaseLoadingFragment<String> implements View.OnClickListener {

	/**
	 * Request codes for startActivityForResult; onActivityResult reacts to TAKE_BIG_PICTURE and
	 * CHOOSE_BIG_PICTURE from this set, plus the crop result code 10.
	 */
	public static final int TAKE_BIG_PICTURE = 1;
	public static final int TAKE_SMALL_PICTURE = 2;
	public static final int CROP_BIG_PICTURE = 3;
	public static final int CROP_SMALL_PICTURE = 4;
	public static final int CHOOSE_BIG_PICTURE = 5;
	public static final int CHOOSE_SMALL_PICTURE = 6;
	public static final int TUYA_PICTURE = 7;// 图涯上传
	
	@SuppressLint("SdCardPath")
	private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";// 用于保存调用相机拍照后所生成的文件
	/**
	 * Parsed in onViewCreated; it is both the camera output and the crop output, so the
	 * crop-finished branch reads the final image from this same place.
	 */
	private Uri imageUri;//The Uri to store the big bitmap
	/**
	 * Folder for the re-encoded upload file, used only when external storage is mounted.
	 */
	private static final String path = AppConfig.UPDATE_DIR+ File.separator;
	private Dialog photo_add_dialog;
	private EditDialog edit_dialog;
	protected Dialog loading;
	NetworkedCacheableImageView user_photo;
	TextView name;
	Button login;
	Button login_btn;
	TextView red_text;
	ImageView red_ico;
	/**
	 * Cached in onViewCreated; showNickNameDialog and onLoadFinish read the stored nickname and
	 * photo through it.
	 */
	AppConfig config;
	//0 未注册   1 已注册        0 未绑定   1 已绑定
	String  is_member;
	/**
	 * Both flags are reloaded by setMenuVisibility and compared with the strings "0" and "1" in
	 * onClick, so a null value matches no branch and the status button does nothing.
	 */
	String  is_bind;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BI.restoreInstanceState(this, savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		BI.saveInstanceState(this, outState);
	}
	/**
	 * When logged in, setMenuVisibility(true) is reused to redraw avatar and nickname from config
	 * after a restore.
	 */
	@Override public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// 重新读取本页数据
		if (AppContext.isLogin)
			setMenuVisibility(true);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_user_center_vip, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must be set before the photo dialog can launch the camera, which writes to this Uri.
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);
		TextView action_3=(TextView) view.findViewById(R.id.user_report);
		action_3.setOnClickListener(this);
		TextView action_1=(TextView) view.findViewById(R.id.user_air_depart);
		action_1.setOnClickListener(this);
		TextView action_2=(TextView) view.findViewById(R.id.user_history_register);
		action_2.setOnClickListener(this);
		TextView action_4=(TextView) view.findViewById(R.id.user_comment_back);
		action_4.setOnClickListener(this);
		TextView action_5=(TextView) view.findViewById(R.id.user_about);
		action_5.setOnClickListener(this);
		TextView action_6=(TextView) view.findViewById(R.id.user_setting);
		action_6.setOnClickListener(this);
		TextView action_7=(TextView) view.findViewById(R.id.user_patients);
		action_7.setOnClickListener(this);
		TextView action_8=(TextView) view.findViewById(R.id.user_find);
		action_8.setOnClickListener(this);
		user_photo=(NetworkedCacheableImageView) view.findViewById(R.id.user_photo);
		user_photo.setOnClickListener(this);
		red_text=(TextView) view.findViewById(R.id.new_msg_red_text);
		name=(TextView) view.findViewById(R.id.user_center_name);
		name.setOnClickListener(this);
		login=(Button) view.findViewById(R.id.user_center_status);
		login.setOnClickListener(this);
		login_btn=(Button) view.findViewById(R.id.user_center_login);
		login_btn.setOnClickListener(this);
		
		ImageButton rigthBtn = (ImageButton) view.findViewById(R.id.header_right_small_img_btn);
		rigthBtn.setImageResource(R.drawable.bg_header_msg);
		rigthBtn.setOnClickListener(this);
		
		red_ico=(ImageView) view.findViewById(R.id.new_msg_red_img);
		
		TextView titleView = (TextView) view.findViewById(R.id.header_title);
		titleView.setText(R.string.user_main_action_0);

		ViewUtils.setInvisible(BK.findById(view, R.id.header_left_small), true);

		config=AppConfig.getInstance(getActivity());
	}

	/**
	 * Logged-out users get the default avatar instead of a remote load. The login button and the
	 * name label take opposite visibility flags from the login state, and the detail request is
	 * sent on every resume whatever that state is.
	 */
	@Override public void onResume() {
		super.onResume();
		if (AppContext.isLogin) {
			setMenuVisibility(true);
		}else{
			user_photo.setImageResource(R.drawable.ico_user_default);
		}
		ViewUtils.setGone(login_btn,AppContext.isLogin);
		ViewUtils.setGone(name, AppContext.isLogin?false:true);
		new UserCenterDetailTask(getActivity(), this).requestIndex();
	}
	
	/**
	 * Besides the base behaviour, redraws the profile from AppConfig: the photo value is loaded at
	 * 80x80, made round by BitmapUtils, with the default icon on error, and an empty nickname
	 * shows the user_info_ok text. It also reloads is_member and is_bind, which onClick needs for
	 * the status button.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		AppConfig config=AppConfig.getInstance(getActivity());
		PicassoBitmapOptions opts = new PicassoBitmapOptions(user_photo);
		opts.setTargetHeight(80).setTargetWidth(80).setTransformation(new PicassoBitmapOptions.Transformation() {
			@Override public Bitmap transform(Bitmap source) {
				return BitmapUtils.getCircleBitmap(source);
			}
			@Override public String key() {
				return null;
			}
		}).error(R.drawable.ico_user_default);
		user_photo.loadImage(config.getDecrypt("photo"), opts, null);
		user_photo.setOnClickListener(this);
		String nick=config.getDecrypt("nichen");
		if(TextUtils.isEmpty(nick)){
			name.setText(R.string.user_info_ok);
		}else{
			name.setText(nick);
		}
		is_member=config.getDecrypt(AppConfig.IS_MEMBER);
		is_bind=config.getDecrypt(AppConfig.IS_BIND);
	}

	/**
	 * 将Bitmap转化为File
	 * 
	 * @param bitmap
	 * @return
	 */
	private File drawable2file(Bitmap bitmap) {
		// Compresses the bitmap as JPEG at quality 90 into a file inside path when external
		// storage is mounted; an open or write failure returns null so the caller skips the
		// upload.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		String folderPath = ""; // 本地存放bitmap的文件地址
		if (sdCardExist)
			folderPath = path;
		String stringDate = "";
		String fileName = stringDate + ".jpg"; // 存放到SD卡中的bitmap的文件名
		File fileDir = new File(folderPath);
		// The folder is created first, since FileOutputStream cannot create missing parent
		// folders.
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		File file = new File(folderPath + fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results stop here, so data is only read for RESULT_OK.
		if (resultCode !=  Activity.RESULT_OK)
			return;
		switch (requestCode) {
			case TAKE_BIG_PICTURE:
			{
				// The camera has already written to imageUri; the crop reads and overwrites that
				// same Uri, capped at 200x200.
				new Crop(imageUri).output(imageUri).withMazSize(200, 200).start(getActivity(),this);
				break;
			}
			case CHOOSE_BIG_PICTURE:
			{
				Uri pickedUri = data.getData();
				// The picked content Uri is turned into a file path by PickUtils so Crop gets a
				// file Uri; the crop output still goes to imageUri.
				String path = PickUtils.getPath(getActivity(), pickedUri);
				new Crop(Uri.fromFile(new File(path))).output(imageUri).withMazSize(200, 200).start(getActivity(),this);
				break;
			}
			// 裁剪完成
			case 10:
			{
				// Decodes the cropped image, hides the keyboard, re-encodes it through
				// drawable2file and uploads it as the new avatar only when that file was written.
				if( imageUri != null)
				{
					Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath());
					ViewUtils.hideInputPanel(getActivity());
					File photo = drawable2file(bitmap);
					if (photo != null) {
						new UserSettingTask(getActivity(), this).setPhoto(photo).requestIndex();
					}
				}
			}
		}
	}

	/**
	 * One listener serves the page entries, the header message button and the two buttons of the
	 * photo dialog, which initPhotoDialog wires to this fragment.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.header_right_small_img_btn:
				ActivityUtils.startLoginForActivity(getActivity(),	UserLetterActivity.class);
				break;
			case R.id.choose_pic:
				// The picker answers with CHOOSE_BIG_PICTURE; the bottom dialog is closed once the
				// picker is launched.
				PickUtils.pickImage(this, CHOOSE_BIG_PICTURE);
				if (photo_add_dialog != null && photo_add_dialog.isShowing()){
					photo_add_dialog.dismiss();
				}
				break;
			case R.id.take_pic:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				// Request code 1 equals TAKE_BIG_PICTURE, and EXTRA_OUTPUT makes the camera write
				// to imageUri, where onActivityResult expects the photo.
				startActivityForResult(intent, 1);
				if (photo_add_dialog != null && photo_add_dialog.isShowing()){
					photo_add_dialog.dismiss();
				}
				break;
			//注册一站式会员...
			case R.id.user_center_login:
			case R.id.user_center_status:
				// isLogin opens LoginActivity when logged out. When logged in, a non-member
				// without a binding goes to UserBindVipActivity, a non-member with a binding opens
				// the shop page in a viewer, and any other flag pair does nothing.
				if(isLogin()){
					if("0".equals(is_member)&&"0".equals(is_bind)){
						startActivity(new Intent(getActivity(), UserBindVipActivity.class));
					}else if("0".equals(is_member)&&"1".equals(is_bind)){
						Uri myBlogUri = Uri.parse("http://shop.example/wxshop/");
						Intent returnIt = new Intent(Intent.ACTION_VIEW, myBlogUri);
						startActivity(returnIt);
					}
				}
				break;
			case R.id.user_center_name:
				if(isLogin()){
					showNickNameDialog();
				}
				break;
			case R.id.user_photo:
				if(isLogin()){
					// The loading dialog is kept in loading, and the photo dialog is rebuilt on
					// every tap before it is shown.
					loading = DialogHelper.loadingDialog(getActivity(),R.string.dialog_loading_photo);
					initPhotoDialog();
					photo_add_dialog.show();
				}
				break;
			case R.id.user_air_depart:
				ActivityUtils.startLoginForActivity(getActivity(),	UserAirQuestionHistoryActivity.class);
				break;
			case R.id.user_history_register:
				// The listener adds the type, title and url extras to the intent that starts the
				// web screen.
				ActivityUtils.startLoginForActivity(getActivity(),	WebClientRegisterActivity.class,
						new ActivityUtils.OnIntentPutListener(){
					@Override
					public void put(Intent intent)
					{
						intent.putExtra("type", 1);
						intent.putExtra("title", getString(R.string.user_center_register));
						intent.putExtra("url", AppConfig.URL_USER_REGISTER);
					}
				});
				break;
			case R.id.user_report:
				ActivityUtils.startLoginForActivity(getActivity(),	UserReportActivity.class);
				break;
			case R.id.user_patients:
				ActivityUtils.startLoginForActivity(getActivity(),	WebClientRegisterActivity.class,
						new ActivityUtils.OnIntentPutListener(){
					@Override
					public void put(Intent intent)
					{
						intent.putExtra("type", 2);
						intent.putExtra("title", getString(R.string.user_center_common_patients));
						intent.putExtra("url", AppConfig.URL_USER_COMMONT_PATIENTS);
					}
				});
				break;
			case R.id.user_find:
				ActivityUtils.startLoginForActivity(getActivity(), WebClientShareActivity.class,
						new ActivityUtils.OnIntentPutListener(){
					@Override
					public void put(Intent intent)
					{
						intent.putExtra("type", 1);
						intent.putExtra("title", getString(R.string.user_center_find));
						intent.putExtra("url", AppConfig.URL_USER_FIND);
					}
				});
				break;
			case R.id.user_comment_back:
				startActivity(new Intent(getActivity(),FeedBackActivity.class));
				break;
			case R.id.user_about:
				startActivity(new Intent(getActivity(),MoreMainActivity.class));
				break;
			case R.id.user_setting:
				ActivityUtils.startLoginForActivity( getActivity(), UserSettingActivity.class);
				break;
		}
	}

	//修改名字
	private void showNickNameDialog() {
		// valid accepts any text, so a submitted value goes straight to changeNickName; the field
		// starts with the current nickname from config.
		edit_dialog=new EditDialog(getActivity());
		edit_dialog.setTitle(R.string.tip);
		edit_dialog.setDialogEditListener(new EditDialog.OnDialogEditListener() {
			@Override
			public boolean valid(String text) {
				return true;
			}
			@Override
			public void text(EditDialog dialog, String text) {
				// 改资料 提交服务器
				changeNickName(text);
			}
		});
		edit_dialog.setMin();
		edit_dialog.setHint(R.string.user_edit_nick_hint);
		edit_dialog.setEmptyToast(R.string.user_edit_nick_hint);
		edit_dialog.setValidText(R.string.user_edit_nick_hint);
		String nick=config.getDecrypt("nichen");
		edit_dialog.setText(nick);
		edit_dialog.show();
	}

	//改名字
	private void changeNickName(String name) {
		// Sends the new nickname to the server through UserSettingTask.
		new UserSettingTask(getActivity(), this).setNick(name).requestIndex();
	}

	/**
	 * 初始化modeDialog 相机相册选择用
	 */
	public void initPhotoDialog() {
		// Builds a fresh dialog on each call: its content is as wide as the screen, it sits at the
		// bottom, and a touch outside cancels it. Both of its buttons call back into onClick.
		photo_add_dialog = new Dialog(getActivity(), R.style.PhotoDialog);
		View take_picture = LayoutInflater.from(getActivity()).inflate(R.layout.layout_take_picture, null);
		Button take_pic = (Button) take_picture.findViewById(R.id.take_pic);
		take_pic.setOnClickListener(this);
		Button choose_pic = (Button) take_picture.findViewById(R.id.choose_pic);
		choose_pic.setOnClickListener(this);
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		photo_add_dialog.setContentView(take_picture, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		photo_add_dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = photo_add_dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setAttributes(lp);
	}

	//判断是否登入
	private boolean isLogin() {
		// Returns true when logged in; otherwise starts LoginActivity as a side effect and returns
		// false, so callers simply stop.
		if(AppContext.isLogin){
			return true;
		}
		startActivity(new Intent(getActivity(),LoginActivity.class));
		return false;
	}

	/**
	 * Ignores the loaded string and redraws nickname and avatar from AppConfig, with the same
	 * round 80x80 image and error fallback as setMenuVisibility, but leaves is_member and is_bind
	 * untouched.
	 */
	@Override
	public void onLoadFinish(String t) {
		String nick=config.getDecrypt("nichen");
		String photo=config.getDecrypt("photo");
		if(TextUtils.isEmpty(nick)){
			name.setText(R.string.user_info_ok);
		}else{
			name.setText(nick);
		}
		PicassoBitmapOptions opts = new PicassoBitmapOptions(user_photo);
		opts.setTargetHeight(80).setTargetWidth(80).setTransformation(new PicassoBitmapOptions.Transformation() {
			@Override public Bitmap transform(Bitmap source) {
				return BitmapUtils.getCircleBitmap(source);
			}
			@Override public String key() {
				return null;
			}
		}).error(R.drawable.ico_user_default);
		user_photo.loadImage(photo, opts, null);
	}

	/**
	 * Drives the unread badge from read_num: 0 hides it, 5 shows "5" and 150 shows "..."; a null
	 * result leaves the badge as it was.
	 */
	public void onLoadUserDetailChangeFinish(UserCenterDetailModel result) {
		if (result != null) {
			// 未读消息数，超过99显示省略号
			if (result.read_num < 1) {
				ViewUtils.setGone(red_text, true);
			} else if (result.read_num>99) {
				ViewUtils.setGone(red_text, false);
				red_text.setText("..."); 
			} else {
				ViewUtils.setGone(red_text, false);
				red_text.setText(result.read_num + "");
			}
		}
	}
}
