/*
 * Builds and shows a consent dialog over an Activity. The constructor keeps the context as an
 * Activity, and both the link spans and the layout inflation use it. onCreate inflates
 * dialog_xieyi, makes the dialog impossible to dismiss by back or outside touch, and fills
 * tv_content from buildContent. buildContent appends plain text and two link spans in reading
 * order. Each button closes the dialog before calling the listener, so setOnClickKnowListener must
 * be called before either button can be tapped.
 */
package com.tj.zgnews.module.yinsizhengce;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.api.InterfaceJsonfile;
import com.tj.zgnews.utils.PageCtrl;

/**
 * First-start notice of the user agreement and the privacy policy. The two titles in the text
 * open the documents in a web page; "同意" and "不同意" close the dialog and tell the listener. It
 * cannot be closed any other way.
 */
public class XieyiDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private OnClickKnowListener listener;

    public interface OnClickKnowListener {
        void onCancelClick();

        void onNextClick();
    }

    public XieyiDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity, or this cast throws ClassCastException; the link spans
        // need it to start the web page.
        activity = (Activity) context;
    }

    public void setOnClickKnowListener(OnClickKnowListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(buildContent());
        // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpans. The
        // transparent highlight keeps a tapped link from getting a coloured background.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(Color.TRANSPARENT);
        view.findViewById(R.id.tv_no).setOnClickListener(this);
        view.findViewById(R.id.tv_yes).setOnClickListener(this);
    }

    private CharSequence buildContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在使用我们的服务前，请您仔细阅读");
        appendLink(builder, "《用户协议》", InterfaceJsonfile.USER_PRIVACY, "用户协议");
        builder.append("和");
        appendLink(builder, "《隐私政策》", InterfaceJsonfile.YINSIZHENGCE, "隐私政策");
        builder.append("，了解我们收集和使用您个人信息的方式及您享有的权利。\n\n点击“同意”即表示您已阅读并同意上述协议；如您不同意，将无法使用本应用。");
        return builder;
    }

    private void appendLink(SpannableStringBuilder builder, String text, final String url, final String title) {
        // The span starts at the builder's length before the append, so it covers exactly the
        // appended title. For example, after 42 characters of intro, "《用户协议》" spans 42 to 48.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PageCtrl.start2WebviewActivity(activity, url, title);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in colorPrimary with no underline, overriding ClickableSpan's
                // default link look.
                ds.setColor(activity.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so the listener sees it already closed. Any
        // view other than tv_yes, which here is only tv_no, counts as a refusal.
        dismiss();
        if (v.getId() == R.id.tv_yes) {
            listener.onNextClick();
        } else {
            listener.onCancelClick();
        }
    }
}
