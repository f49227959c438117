/*
 * Lets a user enter an email and a suggestion and posts both to the server. commit runs on the ok
 * button, checks the trimmed inputs and hands them to suggest. suggest sends the request on the io
 * scheduler and reports the outcome with a toast on the main thread. The view fields are used
 * right after super.onCreate, so they must be bound by then; UserSuggestActivity_ViewBinding
 * assigns them.
 */
package com.tj.zgnews.module.personal.acticity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.usercenter.EmptyEntity;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserSuggestActivity extends ToolBarActivity {

	EditText email_user_suggest;

	EditText content_user_suggest;
	LinearLayout ll_back;
	TextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The back row only forwards to onBackPressed, so it behaves like the system back key.
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		content_user_suggest.setHint("请填写您的宝贵建议");
		setToolBarVisiable(true);
		tv_title.setText("意见反馈");
	}

	/**
	 * Content is checked before email, so when both are empty only the content prompt shows.
	 * Because of trim, input made only of spaces counts as empty and is rejected.
	 */
	public void commit(View view) {
		String email=email_user_suggest.getText().toString().trim();
		String content=content_user_suggest.getText().toString().trim();
		if (content==null || "".equals(content)){
			TUtils.toast("请输入反馈内容");
			return;
		}
		if (email==null || "".equals(email)){
			TUtils.toast("请填写您的邮箱");
			return;
		}
		suggest(email ,content);
	}
	/**
	 * siteid is always sent as "1". On success the server's msg is shown as a toast. On failure
	 * the error is logged and the user is told the submission failed.
	 */
	private void suggest(String email, String content) {
		Map<String ,String> params = new HashMap<>();
		params.put("siteid", "1");
		params.put("email", email);
		params.put("content", content);

		// filter only logs the response code and returns true, so every response reaches the
		// success callback. The server's msg is toasted whatever the code is.
		Factory.provideHttpService().userSuggest(ParamUtils.getRequestParam(params))
				.onBackpressureBuffer()
				.subscribeOn(Schedulers.io())
				.filter(new Func1<EmptyEntity, Boolean>() {
					@Override
					public Boolean call(EmptyEntity entity) {
						LogUtils.e("call: " +entity.code);
						return true;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<EmptyEntity>() {
					@Override
					public void call(EmptyEntity entity) {
						TUtils.toast(entity.msg);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.e("call: "+throwable.getMessage());
						TUtils.toast("提交失败，请稍后重试");
					}
				});
	}

	@Override
	public int setMyContentView() {
		return R.layout.activity_user_suggest;
	}
}
