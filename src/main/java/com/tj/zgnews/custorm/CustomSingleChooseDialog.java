/*
 * Builds a centered dialog with a vertical list that has one row per given string, and routes
 * child-view clicks inside the rows to the caller's listener. createDialog stores the new dialog
 * in a static field before filling it. onStop clears that field only when the stopping dialog is
 * still the one stored, so a newer dialog is never dropped by an older one stopping.
 */
package com.tj.zgnews.custorm;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.module.oa.adapters.SingleChooserDialogAdapter_adapter;

import java.util.List;

public class CustomSingleChooseDialog extends Dialog
{

    public CustomSingleChooseDialog(Context context)
    {
        super(context);
    }

    public CustomSingleChooseDialog(Context context, int theme)
    {
        super(context, theme);
    }

    /**
     * The listener is set as the adapter's item-child click listener, not an item click listener,
     * so which views inside a row report clicks depends on the adapter; the dialog never dismisses
     * itself on a choice.
     */
    public static CustomSingleChooseDialog createDialog(Context context,boolean cancelable,List<String> data, BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener)
    {
        customProgressDialog = new CustomSingleChooseDialog(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.single_dialog_layout, null);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // With cancelable false, setCancelable(false) blocks both the back key and outside
        // touches; with true the platform defaults stay.
        if(!cancelable){
            customProgressDialog.setCancelable(false);
        }
        SingleChooserDialogAdapter_adapter adapter =new SingleChooserDialogAdapter_adapter(data);
        // The list view is found only because setContentView has already run, so the lookup must
        // stay after it.
        RecyclerView choose_list=customProgressDialog.findViewById(R.id.my_choose_list);
        LinearLayoutManager linearManager = new LinearLayoutManager(context);
        linearManager .setOrientation(LinearLayoutManager.VERTICAL);
        choose_list.setLayoutManager(linearManager);
        choose_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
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
        // leaves a newer one stored.
        if (customProgressDialog == this)
        {
            customProgressDialog = null;
        }
    }

    public CustomSingleChooseDialog setTitile(String strTitle)
    {
        return customProgressDialog;
    }

    public CustomSingleChooseDialog setMessage(String strMessage)
    {
        return customProgressDialog;
    }

    private static CustomSingleChooseDialog customProgressDialog = null;

}
