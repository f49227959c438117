/*
 * The bar is a full-width popup that needs the input method and resizes with it. Showing it
 * through showAtLocation focuses the field and brings up the keyboard. Every dismiss hides the
 * keyboard first, whether it comes from sending or from a touch outside.
 */
package com.tj.zgnews.module.news.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.TUtils;

/**
 * Comment input bar shown at the bottom of the screen with the keyboard. "发送" hands the trimmed
 * text to the listener, then clears the box and closes the bar.
 */
public class InputPop extends PopupWindow {

    /**
     * Needed to reach the input method service on show and dismiss.
     */
    private final Activity activity;
    private final EditText et_reply;

    public interface InputListener {
        void inputstr(String str);
    }

    public InputPop(Activity activity, final InputListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.et_reply_laout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        View view = getContentView();
        et_reply = (EditText) view.findViewById(R.id.et_reply);
        et_reply.setHint("请输入评论内容");
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = et_reply.getText().toString().trim();
                if (str.isEmpty()) {
                    TUtils.toast("请输入内容");
                    return;
                }
                listener.inputstr(str);
                // Cleared after the listener runs, so the next comment starts empty.
                et_reply.setText("");
                dismiss();
            }
        });
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Needing the input method lets the popup's field take typing; the window resizes when the
        // keyboard appears.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        et_reply.requestFocus();
        // The keyboard request waits 100 ms, after the popup has been shown and the field has
        // asked for focus.
        et_reply.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_reply, 0);
            }
        }, 100);
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the field's window token, so it must run before super.dismiss removes that
        // window.
        imm.hideSoftInputFromWindow(et_reply.getWindowToken(), 0);
        super.dismiss();
    }
}
