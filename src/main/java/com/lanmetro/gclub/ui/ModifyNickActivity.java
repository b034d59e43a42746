/*
 * Edits the user's nickname. The field is filled from the nick_name intent extra, the clear icon
 * empties it, and the title bar's right button sends the change. doModifyUserInfoRequest validates
 * the input, shows the progress dialog and posts the stored token and new name with a timestamp
 * and a signature. Its callback closes the dialog, passes o_ret to UIHelper.handleLoginCode and
 * finishes the screen when o_ret is 0.
 */
package com.lanmetro.gclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.OretModel;
import com.lanmetro.gclub.network.model.RspOretModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;

import java.util.LinkedHashMap;

public class ModifyNickActivity extends BaseActivity {

    @Bind(R.id.et_nick)
    EditText etNick;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    private DialogUtil dialogUtil;
    public static String Tag = "ModifyNickActivity+:";
    private String nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.rightRLVisible = true;
        data.rightTVContent = "确认";
        data.titleTVContent = "修改用户名";
        title.setData(data, this);

        // Index 2 sends the change and Title.backClick closes the screen; any other index is only
        // logged.
        title.setOnTitleClickListener(new Title.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                MGLogUtil.i(Tag + index);
                if (index == 2) {
                    doModifyUserInfoRequest();
                }
                if (index == Title.backClick) {
                    finish();
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        Intent intent = getIntent();
        // A missing extra gives null, which leaves the field empty.
        if (intent != null) {
            etNick.setText(intent.getStringExtra("nick_name"));
        }

        // Created after initTitle, so a title click is only handled safely once initView has
        // finished; the callback still checks for null before closing the dialog.
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNick.setText("");
            }
        });
    }

    private void doModifyUserInfoRequest() {
        if (checkInputValid()) {
            dialogUtil.showProgressDialog();
            // The nickname is sent as typed, without trimming, so a name made only of spaces
            // passes checkInputValid and is sent.
            String et_nick = etNick.getText().toString();

            MGRequestParams gParams = new MGRequestParams();
            // The timestamp is milliseconds since the epoch as a decimal string; the sign comes
            // from FunctionUtils with no arguments.
            gParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("p_token", PersistentData.instance().getOToken());
            params.put("p_name", et_nick);
            gParams.put("params", params);
            gParams.put("sign", FunctionUtils.getsign());
            ApiClient.gChangeUserInfo(ModifyNickActivity.this, gParams, new MGResponseListener() {
                @Override
                public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                    RspOretModel result = response.getModel(RspOretModel.class);
                    if (result != null && result.getCode().equals("0")) {
                        OretModel model = result.getData();
                        // handleLoginCode sees o_ret before the result is branched on, so it runs
                        // on success and failure alike.
                        UIHelper.handleLoginCode(model.getO_ret(), ModifyNickActivity.this);
                        if (dialogUtil != null) {
                            dialogUtil.closeProgressDialog();
                        }
                        // An o_ret of 0 shows a success toast and closes the screen; any other
                        // value shows the server message and keeps the editor open for another
                        // try.
                        if (model.getO_ret().equals("0")) {
                            MGToastUtil.show("昵称修改成功");
                            finish();
                        } else {
                            MGToastUtil.show(model.getO_retmsg());
                        }
                    } else {
                        // A null model or a non-zero envelope code closes the dialog and shows a
                        // generic failure toast.
                        if (dialogUtil != null) {
                            dialogUtil.closeProgressDialog();
                        }
                        MGToastUtil.show("昵称修改失败，请重新确认修改");
                    }
                }
            });
        }
    }

    /**
     * Only emptiness is checked; on failure the field takes focus so the user can type again at
     * once.
     */
    private boolean checkInputValid() {
        boolean valid = true;
        String et_nick = etNick.getText().toString();
        if (TextUtils.isEmpty(et_nick)) {
            MGToastUtil.show("昵称不能为空");
            etNick.setFocusable(true);
            etNick.requestFocus();
            valid = false;
        }
        return valid;
    }
}
