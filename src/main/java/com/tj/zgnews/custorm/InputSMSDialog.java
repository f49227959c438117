/*
 * Builds a centered dialog with a phone field, a code field and a get-code button. A get-code
 * click sends the trimmed phone to dogetcode, and confirm sends phone and code, untrimmed and
 * unchecked, to docheck. The caller fills in the phone with setphone and drives a countdown with
 * settime and settimeclickable. The static field tracks the latest dialog, and dismiss clears it
 * only when it still holds that dialog.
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

/**
 * Dialog that asks for an SMS code for a phone number. The phone field and code button are held by
 * each dialog, so setphone, settime and settimeclickable act on the dialog they are called on.
 */
public class InputSMSDialog extends Dialog
{

    public InputSMSDialog(Context context)
    {
        super(context);
    }

    public InputSMSDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static InputSMSDialog createDialog(Context context,boolean cancelable,final Checklistener listener)
    {
        customProgressDialog = new InputSMSDialog(context, R.style.CustomDialog);
        // The cancel listener captures this local, so the button closes its own dialog even after
        // the static field has moved to a newer one.
        final InputSMSDialog dialog = customProgressDialog;
        View view = LayoutInflater.from(context).inflate(R.layout.input_sms_layout, null);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        if(!cancelable){
            customProgressDialog.setCanceledOnTouchOutside(false);
            customProgressDialog.setCancelable(false);
        }
        TextView check=customProgressDialog.findViewById(R.id.confirm_tv);
        TextView cancel=customProgressDialog.findViewById(R.id.cancel_tv);
        // The field is stored on the dialog so setphone can fill it after creation.
        final EditText phone_et = customProgressDialog.findViewById(R.id.account_et_register_fragment);
        customProgressDialog.phone_et = phone_et;
        final EditText code_et = customProgressDialog.findViewById(R.id.code_et_register_fragment);
        customProgressDialog.code_tv_registre_fragment =customProgressDialog.findViewById(R.id.code_tv_registre_fragment);
        // Clicks keep reaching dogetcode while a countdown runs unless settimeclickable(false) has
        // been called.
        customProgressDialog.code_tv_registre_fragment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.dogetcode(phone_et.getText().toString().trim());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        check.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Confirm leaves the dialog open; the listener decides when to dismiss it.
                listener.docheck(phone_et.getText().toString(),code_et.getText().toString());
            }
        });
        return customProgressDialog;
    }
    /**
     * Expects a dialog built by createDialog, the only place phone_et is set; the number is then
     * locked against edits but still read back on each click.
     */
    public void setphone(String phone){
        phone_et.setText(phone);
        phone_et.setEnabled(false);
    }

    /**
     * Shows countdown text on this dialog's get-code button.
     */
    public void settime(String time){
        code_tv_registre_fragment.setText(time);
    }
    /**
     * Pass false while a countdown runs so taps are ignored, and true to allow them again.
     */
    public void settimeclickable(boolean flag){
        code_tv_registre_fragment.setClickable(flag);
    }
    /**
     * Dialog.cancel also reaches this method, so back-key and outside-touch cancels clear the
     * static field too.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        if (customProgressDialog == this)
        {
            customProgressDialog = null;
        }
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

    public InputSMSDialog setTitile(String strTitle)
    {
        return customProgressDialog;
    }

    public InputSMSDialog setMessage(String strMessage)
    {
        return customProgressDialog;
    }

    private static InputSMSDialog customProgressDialog = null;
    /**
     * Set by createDialog.
     */
    private EditText phone_et=null;
    /**
     * Set by createDialog alongside phone_et; it stays null on dialogs built with the constructors
     * alone.
     */
    private TextView code_tv_registre_fragment=null;

    /**
     * dogetcode gets the trimmed phone; docheck gets phone and code as typed.
     */
    public interface Checklistener{
        void docheck(String phone,String code);
        void dogetcode(String phone);
    }
}
