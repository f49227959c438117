/*
 * Runs the feedback form: a star rating, free text of up to 200 characters, a live character
 * counter and a submit button. The view fields are filled by SendSuggestionFragment_ViewBinding,
 * which also routes submit clicks to onViewClicked. That method debounces the click and validates
 * the text with checkData. It then shows a progress dialog and calls getServerList, which posts
 * the user, device, rating and text through an Rx chain. The request runs on the io scheduler and
 * its result is handled on the main thread, where the dialog is always dismissed and only a "200"
 * code resets the form.
 */
package com.tj.zgnews.module.personal.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.base.BaseEntity;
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

/**
 * 反馈建议
 */
public class SendSuggestionFragment extends BaseFragment {
    /**
     * Assigned by SendSuggestionFragment_ViewBinding and set back to null by its unbind, so they
     * are usable only while the binding is live.
     */
    RatingBar my_suggestion_ratingbar;
    EditText content_my_suggest;
    TextView my_suggestion_num;
    Button my_suggestion_submit;
    /**
     * Holds the latest rating reported by the bar's listener. It starts at 5.0 to match
     * clearData's reset, and is sent as text such as "5.0".
     */
    private float score = 5.0F;//评分

    public static SendSuggestionFragment newInstance() {
        return new SendSuggestionFragment();
    }



    @Override
    public void initData() {
    }


    @Override
    public void initView() {
        // Keeps the counter in step with the text on every edit; 12 characters shows "12/200". The
        // counter does not cap input, so checkData is what rejects text past 200.
        content_my_suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(content_my_suggest.getText().toString())){
                    my_suggestion_num.setText(content_my_suggest.getText().toString().length()+"/200");
                }else{
                    my_suggestion_num.setText("0"+"/200");
                }
            }
        });

        // Caches each rating change, including the one caused by setRating in clearData, so
        // getServerList can read it without touching the bar.
        my_suggestion_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score = rating;
            }
        });
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_my_suggest;
    }

    // 检查输入框是否填写
    private boolean checkData() {

        // Rejects an empty box with a toast; returning false keeps onViewClicked from showing the
        // dialog or sending anything.
        if (TextUtils.isEmpty(content_my_suggest.getText().toString())) {
            TUtils.toast("请输入建议内容");
            return false;
        }
        // Exactly 200 characters passes; 201 is refused.
        if (content_my_suggest.getText().toString().length()>200){
            TUtils.toast("请将字数控制在200字以内再试！");
            return false;
        }

        return true;
    }

    /**
     * Builds the request from the stored user's uid, mobile and member number, the device id, the
     * cached score and the current text, then wraps the map with ParamUtils before sending.
     */
    public void getServerList() {
        Map params = new HashMap<>();
        params.put("uid", spu.getUser().getUid());
        params.put("device", DeviceUtils.getMyUUID(activity));
        params.put("mobile", spu.getUser().getMobile());
        params.put("memid", spu.getUser().getMemid());//会员号
        params.put("score", score + "");
        params.put("content", content_my_suggest.getText().toString());
        Factory.provideHttpService().commitSuggest(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {//返回为false的话，不执行
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {//访问成功
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // The dialog is dismissed and the server's msg is shown on both branches.
                        // Only a "200" code clears the text and rating, so a refused submission
                        // keeps what the user typed.
                        if ("200".equals(baseEntity.code)) {
                            disMissDialog();
                            TUtils.toast(baseEntity.msg);
                            clearData();
                        } else {
                            disMissDialog();
                            TUtils.toast(baseEntity.msg);
                            LogUtils.e("提交异常，code:" + baseEntity.code);
                        }

                    }
                }, new Action1<Throwable>() {//访问失败
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse error arrives here instead of onNext, so the dialog
                        // must be dismissed here too.
                        disMissDialog();
                        TUtils.toast("提交失败，请重试");
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }

    private void clearData() {
        content_my_suggest.setText("");
        my_suggestion_ratingbar.setRating(5);
    }

    public void onViewClicked() {
        // lastClickTime is updated even when validation then fails. Taps at 0 ms and 300 ms send
        // once, while a third at 600 ms passes again.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (checkData()) {
            showDialog();
            getServerList();
        }
    }

    private long lastClickTime = 0L;
    private static final int FAST_CLICK_DELAY_TIME = 500;
}
