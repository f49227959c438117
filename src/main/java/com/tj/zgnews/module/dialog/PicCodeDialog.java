/*
 * Asks the user to type a picture code and calls a listener once the typed text matches it.
 * onCreate builds the view through init: it inflates the layout, draws a code bitmap, wires the
 * image, cancel and submit clicks, and centers the window with a dimmed background. Tapping the
 * image draws a new code. Submit compares the input with the code held by codeUtils, ignoring
 * case.
 */
package com.tj.zgnews.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PicCodeUtils;

/**
 * 图片验证码对话框
 */

public class PicCodeDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    ImageView code_img;
    EditText code_edit;
    TextView code_submit;
    TextView code_cancel;
    /**
     * Reassigned on every getCode call, so checkImgCode compares against the code from the same
     * call that drew the visible bitmap.
     */
    private PicCodeUtils codeUtils;
    private String codeStr;
    private OnClickKnowListener listener;

    public PicCodeDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public PicCodeDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Screen width in pixels; for a width of 1080 the dialog gets 1080 * 0.82 = 885.6, cut to
        // 885 by the int cast below.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_piccode, null);

        code_submit = (TextView) view.findViewById(R.id.code_submit);
        code_img = (ImageView) view.findViewById(R.id.codeimg);
        code_edit = (EditText) view.findViewById(R.id.code_edit);
        code_cancel = (TextView) view.findViewById(R.id.code_cancel);
        // Must come after code_img is looked up, since getCode sets its bitmap.
        getCode();

        code_img.setOnClickListener(this);
        code_cancel.setOnClickListener(this);
        code_submit.setOnClickListener(this);

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        lp.width = (int) (width * 0.82);
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);

    }

    public void setOnClickSubmitListener(OnClickKnowListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.codeimg:
                getCode();
                break;
            case R.id.code_cancel:
                dismiss();
                break;
            case R.id.code_submit:
                // A match closes the dialog before the listener runs; the listener is called
                // without a null check, so setOnClickSubmitListener must be called before submit
                // is tapped.
                if(checkImgCode()){
                    dismiss();
                    listener.onNextClick();
                }
                return;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns true only for non-empty trimmed input equal to the current code ignoring case, so
     * "ab3k" matches "AB3K". A wrong entry shows an error toast and draws a fresh code, so the
     * next try must use the new picture. Empty input only shows a prompt toast and keeps the
     * current code.
     */
    private boolean checkImgCode() {
        codeStr = code_edit.getText().toString().trim();
        Log.e("codeStr", codeStr);
        if (codeStr != null && !TextUtils.isEmpty(codeStr)) {
            String code = codeUtils.getCode();
            Log.e("code", code);
            if (code.equalsIgnoreCase(codeStr)) {
                return true;
            } else {
                Toast.makeText(getContext(), "图片验证码错误", Toast.LENGTH_SHORT).show();
                getCode();
                return false;
            }

        } else {
            Toast.makeText(getContext(), "请输入图片验证码", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    /**
     * Each call takes a new bitmap from the singleton, which replaces the code that checkImgCode
     * reads.
     */
    private void getCode() {
        codeUtils = PicCodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        code_img.setImageBitmap(bitmap);
    }

    public interface OnClickKnowListener {
        void onNextClick();

    }

}
