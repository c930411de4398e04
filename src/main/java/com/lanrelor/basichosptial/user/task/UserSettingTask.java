/*
 * Sends a partial profile or preference update to "api.qjwb.user.update.data" as a file-capable
 * request that may carry a photo. Each setter adds one form field and returns this for chaining,
 * and some also keep the value in a field so result can use it after the reply. After requestIndex
 * sends the request, parse pulls "photo" from the response. result then stores the nickname and
 * photo through AppConfig or finishes the activity, depending on the runtime type of the target
 * passed to the constructor.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.user.UpdateUserInfoNewActivity;
import com.pelvofen.httpclient.adapter.AppHttpFileRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.io.File;

import org.json.JSONObject;

import zj.health.patient.AppConfig;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.UserPageFragment;
import zj.health.patient.ui.ListPagerRequestListener;

public class UserSettingTask extends RequestCallBackAdapter<String> implements ListPagerRequestListener {

    public UserSettingTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpFileRequest<String>(context, this);
        appHttpPageRequest.setApiName("api.qjwb.user.update.data");
    }

    private AppHttpFileRequest<String> appHttpPageRequest;
    private String status;
    private int type;
    private String good_at;
    private String nick_name;
    private String online;

    public UserSettingTask setIs_push(String is_push) {
        // type and status record which of the four switch settings was last set (1 push, 2 sound,
        // 3 vibrate, 4 disturb) and its value. If two of these setters are chained, only the last
        // one's type and status remain, although each call still adds its own field.
        type = 1;
        status = is_push;
        appHttpPageRequest.add("is_push", is_push);
        return this;
    }

    public UserSettingTask setIs_sound(String is_sound) {
        type = 2;
        status = is_sound;
        appHttpPageRequest.add("is_sound", is_sound);
        return this;
    }

    public UserSettingTask setIs_vibrate(String is_vibrate) {
        type = 3;
        status = is_vibrate;
        appHttpPageRequest.add("is_vibrate", is_vibrate);
        return this;
    }

    public UserSettingTask setIs_disturb(String is_disturb) {
        type = 4;
        status = is_disturb;
        appHttpPageRequest.add("is_disturb", is_disturb);
        return this;
    }

    public UserSettingTask setSkill(String skill) {
        good_at = skill;
        appHttpPageRequest.add("skill", skill);
        return this;
    }

    public UserSettingTask setQuestion_online(String question_online) {
        online = question_online;
        appHttpPageRequest.add("question_online", question_online);
        return this;
    }

    public UserSettingTask setNick(String nichen) {
        nick_name = nichen;
        // The nickname is sent under the key "nichen" and kept in nick_name so result can store it
        // locally.
        appHttpPageRequest.add("nichen", nichen);
        return this;
    }


    public UserSettingTask setPhoto(File file) {
        // file_count is fixed at "1" to match the single addFile call.
        appHttpPageRequest.add("file_count", "1");
        appHttpPageRequest.addFile(file);
        return this;
    }

    @Override
    public int getSuccess() {
        return -1;
    }

    @Override
    public int getError() {
        return -1;
    }

    @Override
    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public void requestNext() {

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(String photo) {
        // Only two target types are handled. A UserPageFragment gets non-empty values stored and
        // then onLoadFinish. An UpdateUserInfoNewActivity gets the nickname stored and mActivity
        // finished. Any other target gets nothing.
        if (getTarget() instanceof UserPageFragment) {
            AppConfig config = AppConfig.getInstance(mActivity);
            if (nick_name != null && !nick_name.isEmpty()) config.storeEncrypt("nichen", nick_name);
            // optString in parse yields "" when the reply has no "photo" key, so this check keeps
            // any previously stored photo in that case.
            if (photo != null && !photo.isEmpty()) config.storeEncrypt("photo", photo);
            ((UserPageFragment) getTarget()).onLoadFinish("");
        } else if (getTarget() instanceof UpdateUserInfoNewActivity) {
            AppConfig config = AppConfig.getInstance(mActivity);
            config.storeEncrypt("nichen", nick_name);
            mActivity.finish();
        }
    }

    @Override
    public String parse(JSONObject jsonObject) throws AppPaserException {
        // optString returns an empty string instead of throwing when the key is absent.
        String photo = jsonObject.optString("photo");
        return photo;
    }
}
