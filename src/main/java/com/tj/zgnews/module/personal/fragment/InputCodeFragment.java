/*
 * Shows whether the current user or device already has an inviter, and otherwise lets them enter
 * an invitation code. On view setup it asks the server for the invite state with the uid, when
 * logged in, and the device id; a 200 reply with flag "1" shows the inviter's avatar, name and
 * time, while other flags, a 209 reply or any error show the code input and submit button.
 * Submitting a non-empty code calls the submit endpoint and switches to the inviter view on 200,
 * or back to the input on 209. Both requests run on the io scheduler and update views on the main
 * thread.
 */
package com.tj.zgnews.module.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.usercenter.IsInvitedBean;
import com.tj.zgnews.model.usercenter.IsInvitedEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InputCodeFragment extends BaseFragment {
    @BindView(R.id.inputcodeet)
    EditText inputcode;
    @BindView(R.id.inputsubmit)
    Button submit;
    @BindView(R.id.invitedrl)
    RelativeLayout invitedrl;
    @BindView(R.id.invited_rl)
    RelativeLayout invited_user;
    @BindView(R.id.invited_img)
    CircleImageView invited_img;
    @BindView(R.id.invited_name)
    TextView invited_name;
    @BindView(R.id.invited_time)
    TextView invited_time;

    public static InputCodeFragment newInstance() {

        InputCodeFragment fragment = new InputCodeFragment();
        return fragment;
    }

    /**
     * Until the reply arrives, the panels keep the visibility the layout gives them.
     */
    @Override
    public void initView() {
        getInviteState();
    }

    @Override
    public void initData() {


    }

    private void getInviteState() {
        Map<String, String> params = new HashMap<>();

        // Without a logged-in user the uid is left out and only the device id is sent.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }

        params.put("device", DeviceUtils.getMyUUID(activity));

        // The filter passes every item to the subscriber.
        Factory.provideHttpService().isinvited(ParamUtils.getRequestParam(params))

                .onBackpressureBuffer()

                .subscribeOn(Schedulers.io())

                .filter(new Func1<IsInvitedEntity, Boolean>() {
                    @Override
                    public Boolean call(IsInvitedEntity intpBean) {

                        return true;
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1<IsInvitedEntity>() {
                               @Override
                               public void call(IsInvitedEntity intpBean) {
                                   LogUtils.e("code--" + intpBean.code);
                                   // Only the first data entry is read; codes other than 200 and
                                   // 209 leave the screen unchanged.
                                   if ("200".equals(intpBean.code)) {
                                       IsInvitedBean invitedBean = intpBean.data.get(0);
                                       // The flag is compared as the string "1"; any other value
                                       // is treated as not invited.
                                       if (invitedBean.getFlag().equals("1")) {
                                           showInvitedStatus(invitedBean);
                                       } else {
                                           showNotInvitedStatus();
                                       }
                                   } else if ("209".equals(intpBean.code)) {
                                       showNotInvitedStatus();
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed check falls back to the input view so a code can still
                                // be entered.
                                showNotInvitedStatus();
                                LogUtils.i("throwable--" + throwable.getMessage());

                            }
                        });
    }

    /**
     * Input mode: code field and button visible, both inviter panels hidden; showInvitedStatus is
     * its exact opposite.
     */
    private void showNotInvitedStatus() {
        inputcode.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        invitedrl.setVisibility(View.GONE);
        invited_user.setVisibility(View.GONE);
    }

    private void showInvitedStatus(IsInvitedBean invited) {
        inputcode.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        invitedrl.setVisibility(View.VISIBLE);
        invited_user.setVisibility(View.VISIBLE);
        // Glide loads the avatar path asynchronously into the circular image view, tied to the
        // activity.
        Glide.with(activity).load(invited.getAvatar_path()).into(invited_img);
        invited_name.setText(invited.getUsername());
        invited_time.setText(invited.getCreate_time());
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_inputcode;
    }

    @OnClick(R.id.inputsubmit)
    public void dosubmit() {
        String trim = inputcode.getText().toString().trim();
        // The input is trimmed first, so a code of only spaces counts as empty.
        if (trim.equals("")) {
            TUtils.toast("请输入邀请码再试");
        } else {

            getInvite(trim);
        }
    }

    private void getInvite(String trim) {
        Map<String, String> params = new HashMap<>();

        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        }

        params.put("device", DeviceUtils.getMyUUID(activity));
        // siteid is sent as the fixed value "21" with every submission.
        params.put("invitcode", trim);
        params.put("siteid", "21");

        Factory.provideHttpService().submitcode(ParamUtils.getRequestParam(params))

                .onBackpressureBuffer()

                .subscribeOn(Schedulers.io())

                .filter(new Func1<IsInvitedEntity, Boolean>() {
                    @Override
                    public Boolean call(IsInvitedEntity intpBean) {

                        return true;
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1<IsInvitedEntity>() {
                               @Override
                               public void call(IsInvitedEntity intpBean) {
                                   LogUtils.e("code--" + intpBean.code);
                                   // A 200 reply's first record is shown without checking its
                                   // flag; 209 toasts and returns to the input view, and other
                                   // codes change nothing.
                                   if ("200".equals(intpBean.code)) {
                                       IsInvitedBean invitedBean = intpBean.data.get(0);
                                       showInvitedStatus(invitedBean);
                                   } else if ("209".equals(intpBean.code)) {
                                       TUtils.toast("邀请码失效");
                                       showNotInvitedStatus();
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors restore the input view and toast, leaving the typed code
                                // in place.
                                showNotInvitedStatus();
                                TUtils.toast("网络异常，请稍后再试");
                                LogUtils.i("throwable--" + throwable.getMessage());

                            }
                        });
    }

}
