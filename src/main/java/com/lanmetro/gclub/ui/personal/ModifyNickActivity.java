/*
 * Edits the user's nickname: the current name arrives as an intent extra, the title bar's right
 * action saves it, and saving runs two server calls in sequence. The first updates the community
 * profile for the stored phone number. Only when it succeeds does the second change the SSO
 * account nickname, after which the cached user info is updated and the screen closes. Either
 * failure shows the same toast and leaves the screen open.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.EmojiFilter;
import com.lanmetro.gclub.util.ToastUtil;

public class ModifyNickActivity extends BaseActivity {
    public static String TAG = "ModifyNickActivity+:";

    private static final String EXTRA_NICK_NAME = "nickName";
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    public static void start(Context context, String nickName) {
        Intent intent = new Intent(context, ModifyNickActivity.class);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Replaces the base title bar setup with right-side confirm text that triggers the save.
     */
    @Override
    protected void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setRightText("确定");
        titleBar.setRightClickListener(this::onSaveClick);
    }

    private void onSaveClick(View view) {
        saveNickName();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();

        etNick.setText(getIntent().getStringExtra(EXTRA_NICK_NAME));
        // Places the cursor after the prefilled text.
        etNick.setSelection(etNick.length());
        ivDelete.setOnClickListener(this::onClearClick);
    }

    private void onClearClick(View view) {
        etNick.setText("");
    }

    private void saveNickName() {
        if (!validateNickName()) {
            return;
        }

        final String nickName = etNick.getText().toString();
        // Names that contain emoji are rejected before any network call.
        if (EmojiFilter.containsEmoji(nickName)) {
            ToastUtil.show("昵称不可包含表情!");
            return;
        }
        //修改用户信息
        execCatchError(ApiKt.getCommunityApi().modifyUserInfo(Settings.get().userTel().get(), null, nickName),
                tZzanModel -> onModifyUserInfoSuccess(nickName, tZzanModel),
                ModifyNickActivity::onModifyUserInfoError);
    }

    /**
     * Runs only after the community update succeeds; nickName is carried through the lambdas so
     * the same value reaches both calls and the cache.
     */
    private void onModifyUserInfoSuccess(final String nickName, TZzanModel tZzanModel) {
        //修改用户昵称
        execCatchError(ApiKt.getSsoApi().changeUserInfo(nickName, null),
                any -> onChangeUserInfoSuccess(nickName, any),
                ModifyNickActivity::onChangeUserInfoError);
    }

    private void onChangeUserInfoSuccess(String nickName, Object any) {
        // The cached user info changes only after both server updates succeed.
        Settings.get().userInfo().get().setNickname(nickName);
        ToastUtil.show("昵称修改成功");
        finish();
    }

    /**
     * Shows the toast and returns false to execCatchError.
     */
    private static Boolean onChangeUserInfoError(Throwable throwable) {
        ToastUtil.show("昵称修改失败");
        return false;
    }

    private static Boolean onModifyUserInfoError(Throwable throwable) {
        ToastUtil.show("昵称修改失败");
        return false;
    }

    /**
     * Only emptiness is checked, so a name made only of spaces passes.
     */
    private boolean validateNickName() {
        if (TextUtils.isEmpty(etNick.getText().toString())) {
            ToastUtil.show("昵称不能为空");
            etNick.setFocusable(true);
            etNick.requestFocus();
            return false;
        }
        return true;
    }
}
