/*
 * The view is built in the constructor, so the field and hint are ready before show. The window
 * sits at the bottom, spans the full width, asks for the keyboard when it appears and resizes with
 * it. An entry that is empty after trimming only shows a toast and keeps the dialog open.
 */
package com.tj.zgnews.module.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.TUtils;

/**
 * Bottom input dialog for writing a comment or a reply. With a nickname the hint reads
 * "回复 nickname". "发送" hands the trimmed text to the listener and closes the dialog.
 */
public class ReplyDialog extends Dialog implements View.OnClickListener {

    private final InputListener listener;
    private EditText et_reply;

    public interface InputListener {
        void inputstr(String str);
    }

    public ReplyDialog(Context context, int themeResId, InputListener listener) {
        // Without a nickname the hint stays as the layout sets it.
        this(context, themeResId, null, listener);
    }

    public ReplyDialog(Context context, int themeResId, String nickname, InputListener listener) {
        super(context, themeResId);
        this.listener = listener;
        init(nickname);
    }

    /**
     * Runs from the constructor rather than onCreate, so getWindow and the field are already set
     * up when the caller shows the dialog.
     */
    private void init(String nickname) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.et_reply_laout, null);
        setContentView(view);
        et_reply = (EditText) view.findViewById(R.id.et_reply);
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        if (nickname != null) {
            et_reply.setHint("回复 " + nickname);
        }
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // STATE_VISIBLE opens the keyboard with the dialog; ADJUST_RESIZE keeps the bar above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus is requested before show, so the keyboard goes to this field.
        et_reply.requestFocus();
    }

    @Override
    public void onClick(View v) {
        String str = et_reply.getText().toString().trim();
        if (str.isEmpty()) {
            TUtils.toast("请输入内容");
            return;
        }
        listener.inputstr(str);
        dismiss();
    }
}
