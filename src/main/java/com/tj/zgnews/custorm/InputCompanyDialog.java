/*
 * Builds a centered form with company name, address and phone fields, and hands the three texts to
 * the caller's listener when confirm is clicked. Cancel dismisses the dialog held in the static
 * field. Confirm leaves the dialog open, so closing it after a successful entry is the listener's
 * job. Each createDialog call replaces the static field, and onStop clears it only for the dialog
 * it still holds.
 */
package com.tj.zgnews.custorm;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.zgnews.R;

public class InputCompanyDialog extends Dialog
{

    public InputCompanyDialog(Context context)
    {
        super(context);
    }

    public InputCompanyDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static InputCompanyDialog createDialog(Context context, boolean cancelable, final CompanyListener listener)
    {
        customProgressDialog = new InputCompanyDialog(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.input_company_layout, null);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        if (!cancelable)
        {
            customProgressDialog.setCanceledOnTouchOutside(false);
            customProgressDialog.setCancelable(false);
        }
        TextView check = customProgressDialog.findViewById(R.id.confirm_tv);
        TextView cancel = customProgressDialog.findViewById(R.id.cancel_tv);
        final EditText company_edit = customProgressDialog.findViewById(R.id.company_edit);
        final EditText company_add_edit = customProgressDialog.findViewById(R.id.company_add_edit);
        final EditText company_tel_edit = customProgressDialog.findViewById(R.id.company_tel_edit);
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismisses whichever dialog the static field holds at click time, which is this
                // one unless a later createDialog call has replaced it.
                customProgressDialog.dismiss();
            }
        });
        check.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The texts are read at click time, untrimmed and unchecked, so empty fields reach
                // the listener as empty strings.
                listener.doselect(company_edit.getText().toString(), company_add_edit.getText().toString(), company_tel_edit.getText().toString());
            }
        });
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
        if (customProgressDialog == this)
        {
            customProgressDialog = null;
        }
    }

    public InputCompanyDialog setTitile(String strTitle)
    {
        return customProgressDialog;
    }

    public InputCompanyDialog setMessage(String strMessage)
    {
        return customProgressDialog;
    }

    /**
     * Callback for the confirm button; its arguments come in the order name, address, phone, as
     * read from the three fields.
     */
    public interface CompanyListener
    {
        void doselect(String company_name, String company_address, String company_tel);
    }

    private static InputCompanyDialog customProgressDialog = null;

}
