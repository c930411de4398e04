/*
 * Runs the phone-and-password sign-in screen. It restores its launch parameters, fills name and
 * password from AppConfig, may sign in automatically, and hands the credentials to a fresh
 * LoginTask. codeLoginStatus switches the screen into verification-code mode, onLoadCodeImgFinish
 * shows the code row and its image, and onLoadFinish saves the remember and auto-login choices,
 * stores the returned UserModel and closes the screen. All these paths share the injected fields,
 * so injection in onCreate must come before init.
 */
package com.lanrelor.basichosptial.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.model.UserModel;
import com.lanrelor.basichosptial.user.task.ForgetPassTask;
import com.lanrelor.basichosptial.user.task.LoginTask;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.AesUtils;
import com.pelvofen.utils.ViewUtils;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ValidUtils;

public class LoginActivity extends BaseLoadingActivity<UserModel> implements DialogInterface.OnClickListener {

    /**
     * Kept so that after a successful login the same launch intent, with its extras, can be sent
     * on to target_class.
     */
    Intent fromIntent = null;
    @InjectView(R.id.header_title)
    TextView title;
    @InjectView(R.id.user_rember_psw)
    CheckBox rember;
    @InjectView(R.id.user_name)
    EditText name;
    @InjectView(R.id.user_pass)
    EditText pass;
    @InjectView(R.id.user_auto_login)
    CheckBox auto;
    @InjectView(R.id.submit)
    Button submit;
    @InjectView(R.id.user_code)
    EditText code;
    @InjectView(R.id.user_code_layout)
    View layout_code;
    @InjectView(R.id.user_code_img)
    NetworkedCacheableImageView codeImg;
    @InjectView(R.id.user_pass_layout)
    View layout_pass;

    /**
     * Starts true. Once codeLoginStatus sets it false, nothing here sets it back, so every later
     * submit sends the code variant and an empty code field keeps submit disabled.
     */
    boolean isNormalFlag = true;
    String guid, codeUrl;
    /**
     * A nonzero value makes onLoadFinish set result code 8888 before finishing.
     */
    int from;
    /**
     * Fully qualified class name to start after login; when it is null the screen just finishes.
     */
    String target_class;

    private LoginTask loginTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_user_login);
        // Must come before title.setText and init, which both dereference injected fields.
        BK.inject(this);

        title.setText(R.string.user_login_title);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        fromIntent = getIntent();
        // On a fresh start from and target_class come from the intent. After recreation they come
        // from the bundle written in onSaveInstanceState, defaulting to 0 and null.
        if (savedInstanceState == null) {
            from = getIntent().getIntExtra("from", 0);
            target_class = getIntent().getStringExtra("target_class");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            from = savedInstanceState.getInt("from", 0);
            target_class = savedInstanceState.getString("target_class");
        }
        // Added before the setText calls below, so the filled-in values also update submit's
        // enabled state.
        name.addTextChangedListener(login);
        pass.addTextChangedListener(login);

        AppConfig config = AppConfig.getInstance(this);
        String rempassSet = config.get("re_pass");
        String userName = config.get("user_name");
        String autoLogin = config.get("auto_login");

        name.setText(userName);
        if ("1".equals(rempassSet)) {
            rember.setChecked(true);
            // The user name is the first argument here, the same way onLoadFinish passes it to
            // encryptValue. The stored password is therefore decrypted against whatever user_name
            // holds now.
            String password = AesUtils.decryptValue(userName, config.get("pass_word"));
            pass.setText(password);
        } else {
            rember.setChecked(false);
        }

        if ("1".equals(autoLogin)) {
            auto.setChecked(true);
            // Auto-login starts only when both filled-in values already pass validation, so no
            // error toast appears on launch. It always takes the normal, code-less path.
            if (ValidUtils.isValidPhoneNumber(name.getText().toString()) && ValidUtils.isValidPass(pass.getText().toString())) {
                login(true);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putInt("from", from);
        outState.putString("target_class", target_class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the phone number and clears the password; from and target_class
        // keep their earlier values.
        name.setText(intent.getStringExtra("phone"));
        pass.setText(null);
    }

    @OnClick(R.id.header_left_small)
    public void back() {
        finish();
    }

    @OnClick(R.id.user_code_click_layout)
    public void changeCodeImg() {
        // A tap here sends another normal, code-less login request; it does not fetch an image
        // directly.
        login(true);
    }

    /**
     * guid is later passed to setClassCode, and codeUrl is read by onLoadCodeImgFinish.
     */
    public void codeLoginStatus(String guid, String codeUrl) {
        this.isNormalFlag = false;
        this.guid = guid;
        this.codeUrl = codeUrl;
    }

    /**
     * Checks the phone first, then the password, and stops with a toast at the first failure. On
     * success it saves the user name to config before the request and builds a new LoginTask on
     * every call.
     */
    private void login(boolean isNormal) {
        if (!ValidUtils.isValidPhoneNumber(name.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
            return;
        }
        if (!ValidUtils.isValidPass(pass.getText().toString())) {
            Toaster.show(this, R.string.valid_pass);
            return;
        }
        AppConfig config = AppConfig.getInstance(this);
        config.setUserName(name.getText().toString());
        loginTask = new LoginTask(this, this);

        if (isNormal) {
            loginTask.setClassNormal(name.getText().toString(), pass.getText().toString());
        } else {
            loginTask.setClassCode(name.getText().toString(), pass.getText().toString(), guid, code.getText().toString());
        }
        loginTask.requestIndex();
    }

    /**
     * Example: with name and pass filled and code empty, this returns true while isNormalFlag is
     * true and false once code mode is on.
     */
    private boolean loginEnabled() {
        return !TextUtils.isEmpty(name.getText())
                && !TextUtils.isEmpty(pass.getText())
                && (isNormalFlag || !TextUtils.isEmpty(code.getText()));
    }

    @OnClick(R.id.submit)
    public void submit() {
        login(this.isNormalFlag);
    }

    @OnClick(R.id.user_register)
    public void register() {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }

    @OnClick(R.id.user_password_find)
    public void pass() {
        if (!ValidUtils.isValidPhoneNumber(name.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
        } else {
            Intent i = new Intent(this, UserForgetPassActivity.class);
            i.putExtra("phone", name.getText().toString());
            startActivity(i);
        }
    }

    @OnClick(R.id.user_auto_login)
    public void auto(CheckBox auto) {
        // Toggling auto-login either way checks remember-password, which init requires before it
        // will fill in the password that auto-login uses.
        this.rember.setChecked(true);
    }

    @OnClick(R.id.user_rember_psw)
    public void rember() {
        // The box already shows its new state here. Unchecking it also clears auto, while checking
        // it leaves auto unchanged.
        if (!this.rember.isChecked()) {
            this.rember.setChecked(false);
            this.auto.setChecked(false);
        } else {
            this.rember.setChecked(true);
        }
    }

    private TextWatcher login = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit in any watched field, re-evaluating loginEnabled.
            submit.setEnabled(loginEnabled());
        }
    };

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

    /**
     * If auto is checked, it saves re_pass 1, auto_login 1 and the encrypted password. If only
     * rember is checked, it saves 1, 0 and the encrypted password. If neither is checked, it saves
     * 0, 0 and an empty password.
     */
    @Override
    public void onLoadFinish(UserModel userModel) {

        AppConfig config = AppConfig.getInstance(this);
        String username = name.getText().toString();
        config.setUserName(name.getText().toString());
        if (auto.isChecked()) {
            config.set("re_pass", "1");
            config.set("auto_login", "1");
            config.set("pass_word", AesUtils.encryptValue(username, pass.getText().toString()));
        } else if (rember.isChecked()) {
            config.set("re_pass", "1");
            config.set("auto_login", "0");
            config.set("pass_word", AesUtils.encryptValue(username, pass.getText().toString()));
        } else {
            config.set("re_pass", "0");
            config.set("auto_login", "0");
            config.set("pass_word", "");
        }
        userModel.store(this);
        if (from != 0) {
            setResult(8888);
        }
        if (target_class != null) {
            // Reuses the original intent, so its extras, including from and target_class, reach
            // the target activity.
            fromIntent.setClassName(this, target_class);
            startActivity(fromIntent);
        }
        finish();
    }

    /**
     * Adds the submit-state watcher to the code field, makes the code row visible, switches the
     * row backgrounds and loads codeUrl. The default icon shows while the image loads and if it
     * fails.
     */
    public void onLoadCodeImgFinish() {
        this.code.addTextChangedListener(login);
        ViewUtils.setGone(layout_code, false);
        layout_pass.setBackgroundResource(R.drawable.bg_list_center_unselect);
        layout_code.setBackgroundResource(R.drawable.bg_list_bottom_unselect);
        codeImg.loadImage(codeUrl, new PicassoBitmapOptions(codeImg).placeholder(R.drawable.ico_image_default).error(R.drawable.ico_image_default), null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends a ForgetPassTask for the entered phone; any other button
        // does nothing.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            new ForgetPassTask(this, this).setClass(name.getText().toString()).requestIndex();
        }
    }
}
