/*
 * Builds a centered dialog that shows the given message and passes clicks on its single confirm
 * view straight to the caller's listener. The dialog does not dismiss itself on that click, so the
 * listener has to close it.
 */
package com.tj.zgnews.custorm;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;

/**
 * One-button confirmation dialog. The static field holds only the most recently created dialog,
 * until that dialog stops.
 */
public class CustomconfirmDialog extends Dialog
{

    public CustomconfirmDialog(Context context)
    {
        super(context);
    }

    public CustomconfirmDialog(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * With cancelable false, both the back key and outside touches are blocked; true keeps the
     * platform defaults.
     */
    public static CustomconfirmDialog createDialog(Context context,boolean cancelable,View.OnClickListener onclicklistion,String msg)
    {
        customProgressDialog = new CustomconfirmDialog(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog_layout, null);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        if(!cancelable){
            customProgressDialog.setCanceledOnTouchOutside(false);
            customProgressDialog.setCancelable(false);
        }
        // Both views come from confirm_dialog_layout, so these lookups must follow setContentView.
        TextView msgTV=customProgressDialog.findViewById(R.id.confirm_msg);
        TextView check=customProgressDialog.findViewById(R.id.confirm_tv);
        msgTV.setText(msg);
        check.setOnClickListener(onclicklistion);
        return customProgressDialog;
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (customProgressDialog == null)
        {
            return;
        }
        else
        {
            return;
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Only the dialog still held by the static field clears it, so stopping an older dialog
        // leaves a newer one in place.
        if (customProgressDialog == this)
        {
            customProgressDialog = null;
        }
    }

    public CustomconfirmDialog setTitile(String strTitle)
    {
        return customProgressDialog;
    }

    public CustomconfirmDialog setMessage(String strMessage)
    {
        return customProgressDialog;
    }

    private static CustomconfirmDialog customProgressDialog = null;

}
