/*
 * Covers editing the logged-in account's profile: real-name data, nickname and avatar. Each change
 * is checked both on the server through api.account and in the encrypted AppConfig store on the
 * device. Screens are reached from the user centre or the "my" tab and driven with the shared type
 * and click helpers, while dialogs are reached through ShadowDialog. Both avatar tests write a
 * real JPEG file and deliver it as a picker or camera result. They then share cropAndUpload, which
 * runs the crop screen and waits for the uploaded photo URL to reach both the server and the
 * config.
 */
package com.lanrelor.basichosptial.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.android.camera.CropImageActivity;
import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import zj.health.patient.AppConfig;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserProfileTest extends UserTestBase {

    /** User centre → real-name data: a bad ID card is refused, a good one is stored on the server and the phone. */
    @Test
    public void updatesRealNameData() {
        login();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(centre, R.id.user_change_user_info);
        UpdateUserInfoActivity info = open(centre, UpdateUserInfoActivity.class);
        // The form is prefilled with the account's stored name.
        assertEquals("张三", text(info, R.id.user_update_name));
        type(info, R.id.user_update_name, "张小三");
        // An eight-digit card number fails the app's ID check, so the first submit is refused with
        // the valid_idcard toast.
        type(info, R.id.user_update_idcard, "33010619");
        type(info, R.id.user_update_address, "杭州市西湖区1号");
        click(info, R.id.submit);
        assertEquals(info.getString(R.string.valid_idcard), ShadowToast.getTextOfLatestToast());
        // An 18-character number ending in X, which ValidUtils accepts as UserRulesTest shows.
        type(info, R.id.user_update_idcard, "33010619900101123X");
        // Choosing the user_update_sex_1 button is what makes both the server and the config hold
        // "2" below.
        click(info, R.id.user_update_sex_1);
        click(info, R.id.submit);
        waitUntil(info::isFinishing);
        JSONObject a = api.account("13800000001");
        assertEquals("张小三", a.optString("name"));
        assertEquals("33010619900101123X", a.optString("id_card"));
        assertEquals("2", a.optString("sex"));
        AppConfig config = AppConfig.getInstance(info);
        // The address is stored encrypted under the key "addresss", spelled as it stands, and read
        // through getDecrypt. The sex is read with plain get.
        assertEquals("杭州市西湖区1号", config.getDecrypt("addresss"));
        assertEquals("2", config.get("user_sex"));
    }

    /** "my" tab: the nickname dialog refuses blanks, then saves; the other nickname screen saves too. */
    @Test
    public void changesNickname() {
        login();
        HomeActivity home = myTab();
        click(home, R.id.user_center_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dialog_edit_input);
        // Whitespace-only input counts as blank, so it brings up the nickname hint toast instead
        // of saving.
        input.setText("  ");
        dialog.findViewById(R.id.dialog_edit_submit).performClick();
        assertEquals(home.getString(R.string.user_edit_nick_hint), ShadowToast.getTextOfLatestToast());
        input.setText("小张");
        dialog.findViewById(R.id.dialog_edit_submit).performClick();
        // The header name changes asynchronously, after the server has accepted the nickname.
        waitUntil(() -> "小张".equals(((TextView) home.findViewById(R.id.user_center_name)).getText().toString()));
        assertEquals("小张", api.account("13800000001").optString("nichen"));
        settle();

        UpdateUserInfoNewActivity nick = Robolectric.buildActivity(UpdateUserInfoNewActivity.class).setup().get();
        // The second nickname screen starts prefilled with the nickname saved through the dialog.
        assertEquals("小张", text(nick, R.id.user_update_nick));
        type(nick, R.id.user_update_nick, "阿三");
        click(nick, R.id.submit);
        waitUntil(nick::isFinishing);
        assertEquals("阿三", api.account("13800000001").optString("nichen"));
        // The nickname is also kept encrypted on the device under "nichen".
        assertEquals("阿三", AppConfig.getInstance(nick).getDecrypt("nichen"));
    }

    /** "my" tab avatar: pick from the gallery, crop, upload; the server's photo URL is kept. */
    @Test
    public void uploadsAvatarPickedFromGallery() throws Exception {
        // The avatar flow needs external storage, so storage is reported as mounted and the
        // /sdcard directory is created so that files there can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File("/sdcard").mkdirs();
        login();
        HomeActivity home = myTab();
        click(home, R.id.user_photo);
        // choose_pic in the photo dialog starts a GET_CONTENT pick for a result.
        shadowOf(ShadowDialog.getLatestDialog()).clickOn(R.id.choose_pic);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 600×400 JPEG is written so the crop screen has an image it can decode.
        File src = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(src)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery result carries the file's URI in its data, as a picker would.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        cropAndUpload(home);
    }

    /** "my" tab avatar: take a picture (the camera writes it to the output the media provider answered), crop, upload. */
    @Test
    public void uploadsAvatarTakenWithCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File("/sdcard").mkdirs();
        login();
        HomeActivity home = myTab();
        click(home, R.id.user_photo);
        shadowOf(ShadowDialog.getLatestDialog()).clickOn(R.id.take_pic);
        Intent shot = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera is asked to write to EXTRA_OUTPUT, so the test writes the JPEG to that path
        // itself and returns no data intent.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(shot, Activity.RESULT_OK, null);
        cropAndUpload(home);
    }

    /** Runs the Crop stand-in the avatar started, hands its result back (request 10) and waits for the upload. */
    private static void cropAndUpload(HomeActivity home) {
        // The crop is started for a result from the home screen once the pick or shot has been
        // received.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The crop screen's own result code and intent are passed back, so whatever it returns
        // drives the upload.
        shadowOf(home).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // Polls the server until a photo URL is set, then checks that it points at the test
        // server's files path.
        waitUntil(() -> !api.account("13800000001").optString("photo").isEmpty());
        String photo = api.account("13800000001").optString("photo");
        assertTrue(photo, photo.startsWith("http://127.0.0.1:18080/files/"));
        // The device copy is stored encrypted and may be written after the server reply, so it is
        // polled as well.
        waitUntil(() -> photo.equals(AppConfig.getInstance(home).getDecrypt("photo")));
    }
}
