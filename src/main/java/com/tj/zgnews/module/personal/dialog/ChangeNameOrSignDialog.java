/*
 * Edits either the nickname or the introduction in one dialog, chosen by type, and holds the save
 * routine shared with the region picker. onCreate titles the dialog and prefills the stored value.
 * OK trims the input, rejects empty text and closes without a request when nothing changed.
 * Otherwise it submits through save, which calls changeUser2 on an IO thread and handles the reply
 * on the main thread. A stored user must exist in SPUtil, since every path reads it.
 */
package com.tj.zgnews.module.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.App;
import com.tj.zgnews.model.event.ChangeNameEvent;
import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogOutUntil;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edits the logged-in user's nickname (type 0) or introduction (type 1) and saves it with
 * changeUser2. On success the returned user is stored and a ChangeNameEvent is posted, its
 * nameChange flag telling which of the two changed.
 */
public class ChangeNameOrSignDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * 0 means nickname; any other value is treated as introduction.
     */
    private int type;
    private SPUtil spu;
    private EditText et_content;

    public ChangeNameOrSignDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
        spu = SPUtil.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_name_sign);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_no).setOnClickListener(this);
        findViewById(R.id.tv_yes).setOnClickListener(this);

        String current;
        if (type == 0) {
            tv_title.setText("修改昵称");
            et_content.setHint("请输入昵称");
            current = spu.getUser().getNickname();
        } else {
            tv_title.setText("修改简介");
            et_content.setHint("请输入个人简介");
            current = spu.getUser().getDesc();
        }
        // Prefills only when a value exists, placing the cursor after its last character so typing
        // appends.
        if (!TextUtils.isEmpty(current)) {
            et_content.setText(current);
            et_content.setSelection(current.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yes:
                // The text is trimmed, so input of only spaces counts as empty, shows a toast and
                // keeps the dialog open.
                String text = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    TUtils.toast(type == 0 ? "昵称不能为空" : "简介不能为空");
                    return;
                }
                String current = type == 0 ? spu.getUser().getNickname() : spu.getUser().getDesc();
                // The comparison uses the trimmed text, so "Tom " against a stored "Tom" counts as
                // unchanged and closes without a request.
                if (text.equals(current)) {
                    dismiss();
                    return;
                }
                submit(text);
                break;
            case R.id.tv_no:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void submit(String text) {
        ChangeNameEvent event = new ChangeNameEvent();
        // true for a nickname change, false for an introduction change.
        event.setNameChange(type == 0);
        save(this, context, type == 0 ? "nickname" : "desc", text, event);
    }

    /**
     * Saves one field of the stored user with changeUser2 (ChangeLocationDialog saves the region
     * through it too). On success the returned user is stored, the event posted and the dialog
     * closed; a refusal shows the server's message, closes the dialog and logs out.
     */
    static void save(Dialog dialog, Context context, String key, String value, Object event) {
        SPUtil spu = SPUtil.getInstance();
        // The request carries the platform, the one changed field, the stored uid and the app
        // version name. ParamUtils.getRequestParam builds the final request from this map.
        Map<String, String> map = new HashMap<>();
        map.put("plat", "android");
        map.put(key, value);
        map.put("uid", spu.getUser().getUid());
        map.put("version", App.getVerName(context));
        Factory.provideHttpService().changeUser2(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        // A success code with empty data counts as a failure, and the dialog stays
                        // open so the user can retry.
                        UserBean u = TextUtils.isEmpty(entity.data) ? null : entity.getUserBean();
                        if (u == null) {
                            TUtils.toast("修改失败");
                            return;
                        }
                        TUtils.toast("修改成功");
                        // The returned user replaces the stored one before the event is posted, so
                        // subscribers reading SPUtil see the new value.
                        spu.setUser(u);
                        EventBus.getDefault().post(event);
                        dialog.dismiss();
                    } else {
                        TUtils.toast(entity.msg);
                        dialog.dismiss();
                        LogOutUntil.getINSTANCE().logOut(context);
                    }
                }, throwable -> {
                    // On a network or parse error the dialog stays open and the stored user is
                    // left unchanged.
                    TUtils.toast("修改失败");
                    LogUtils.e("throwable------" + throwable.getMessage());
                });
    }
}
