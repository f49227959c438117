/*
 * Builds a centered progress dialog from the load_progress_index layout and starts the frame
 * animation in its image view once the window gets focus. createDialog and onStart both put a
 * dialog into the shared static field. onStop clears it only when the stopping dialog is still the
 * one stored. onWindowFocusChanged reads that field rather than this, so the animation it starts
 * belongs to the stored dialog.
 */
package com.tj.zgnews.custorm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tj.zgnews.R;

/**
 * Progress dialog whose layout holds a frame animation. Every instance method works on the static
 * dialog field, which holds the most recently created or shown dialog until it stops.
 */
public class CustomProgressInDexDialog extends Dialog
{

    public CustomProgressInDexDialog(Context context)
    {
        super(context);
    }

    public CustomProgressInDexDialog(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * With cancelable false, only cancelling by an outside touch is turned off; the back key can
     * still cancel the dialog.
     */
    public static CustomProgressInDexDialog createDialog(Context context,boolean cancelable)
    {
        customProgressDialog = new CustomProgressInDexDialog(context, R.style.progressDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.load_progress_index, null);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        if(!cancelable){
            customProgressDialog.setCanceledOnTouchOutside(false);
        }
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
            // The image view's background must be an AnimationDrawable or the cast fails; the view
            // is looked up in the stored dialog, which may be a different instance from the one
            // gaining focus.
            ImageView loadingImageView = (ImageView) customProgressDialog.findViewById(R.id.loadingImageView);
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
            animationDrawable.start();
            return;
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        customProgressDialog = this;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The identity check keeps a newer dialog stored when an older one stops.
        if (customProgressDialog == this)
        {
            customProgressDialog = null;
        }
    }

    public CustomProgressInDexDialog setTitile(String strTitle)
    {
        return customProgressDialog;
    }

    public CustomProgressInDexDialog setMessage(String strMessage)
    {
        return customProgressDialog;
    }

    private static CustomProgressInDexDialog customProgressDialog = null;

}
