package com.tj.zgnews.module.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tj.zgnews.R;

/**
 * Explains, before the system asks, what the storage and phone permissions are used for. Either
 * button closes the dialog and tells the listener; it cannot be closed any other way.
 */
public class PermisionDialog extends Dialog implements View.OnClickListener {

    private OnClickKnowListener listener;

    public interface OnClickKnowListener {
        void onCancelClick();

        void onNextClick();
    }

    public PermisionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnClickKnowListener(OnClickKnowListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_no).setOnClickListener(this);
        view.findViewById(R.id.tv_yes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_yes) {
            listener.onNextClick();
        } else {
            listener.onCancelClick();
        }
    }
}
