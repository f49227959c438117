package com.tj.zgnews.module.news.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tj.zgnews.R;

/**
 * Copy / report menu for a long-pressed comment. A tap on either item goes to the listener and
 * closes the menu; closing it also clears the highlight the caller put on the comment text.
 */
public class CommPop extends PopupWindow implements View.OnClickListener {

    private final TextView anchorText;
    private final OnClickListeners listener;

    public interface OnClickListeners {
        void OnClicked(View v);
    }

    public CommPop(Activity activity, TextView anchorText, OnClickListeners listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_comment_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchorText = anchorText;
        this.listener = listener;
        View view = getContentView();
        view.findViewById(R.id.tv_copy).setOnClickListener(this);
        view.findViewById(R.id.tv_report).setOnClickListener(this);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommPop.this.anchorText.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * Shows the menu centred above the anchor, or below it when there is no room above.
     */
    public void showAsPullUp(TextView anchor, int xoff, int yoff) {
        View view = getContentView();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popWidth = view.getMeasuredWidth();
        int popHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - popWidth) / 2 + xoff;
        int y = location[1] - popHeight + yoff;
        if (y < 0) {
            y = location[1] + anchor.getHeight() - yoff;
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), y);
    }

    @Override
    public void onClick(View v) {
        listener.OnClicked(v);
        dismiss();
    }
}
