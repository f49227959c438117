/*
 * Builds a centered dialog that shows the given phone and ID card in locked fields, takes a
 * password twice, and passes all four strings to the listener on confirm without comparing or
 * checking them. Confirm leaves the dialog open, while cancel dismisses it. The overridden dismiss
 * clears the static field, so the field is released on dismiss rather than on stop.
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
 * Dialog that sets a password for a phone number and ID card that are already known. The static
 * field holds only the most recently created dialog, until that dialog is dismissed.
 */
public class InputPasswordDialog extends Dialog
{

    public InputPasswordDialog(Context context)
    {
        super(context);
    }

    public InputPasswordDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static InputPasswordDialog createDialog(Context context,boolean cancelable,final CheckPwdlistener listener,String phone,String idcard)
    {
        customProgressDialog = new InputPasswordDialog(context, R.style.CustomDialog);
        // The cancel listener captures this local, so it closes this dialog even after a later
        // createDialog call has replaced the static field.
        final InputPasswordDialog dialog = customProgressDialog;
        View view = LayoutInflater.from(context).inflate(R.layout.input_pwd_layout, null);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        if(!cancelable){
            customProgressDialog.setCanceledOnTouchOutside(false);
            customProgressDialog.setCancelable(false);
        }
        TextView check=customProgressDialog.findViewById(R.id.confirm_tv);
        TextView cancel=customProgressDialog.findViewById(R.id.cancel_tv);
        final EditText phone_et = customProgressDialog.findViewById(R.id.account_et_register_fragment);
        final EditText idcard_et = customProgressDialog.findViewById(R.id.et_idcard);
        final EditText pw1 = customProgressDialog.findViewById(R.id.pw_et_register_fragment);
        final EditText pw2 = customProgressDialog.findViewById(R.id.pw2_et_register_fragment);
        // The fields are filled and then disabled, so the given values show but cannot be edited;
        // docheck still reads them back from the fields.
        phone_et.setText(phone);
        idcard_et.setText(idcard);
        phone_et.setEnabled(false);
        idcard_et.setEnabled(false);
        check.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // pw1 and pw2 are sent as typed; any rule about matching or length is left to the
                // listener.
                listener.docheck(phone_et.getText().toString(),idcard_et.getText().toString(),pw1.getText().toString(),pw2.getText().toString());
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
        return customProgressDialog;
    }

    /**
     * Dialog.cancel also ends in dismiss, so a back-key cancel clears the field too; the identity
     * check keeps a newer dialog stored when an older one is dismissed.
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

    public InputPasswordDialog setTitile(String strTitle)
    {
        return customProgressDialog;
    }

    public InputPasswordDialog setMessage(String strMessage)
    {
        return customProgressDialog;
    }

    private static InputPasswordDialog customProgressDialog = null;


    /**
     * Arguments come in the order phone, ID card, first password, second password.
     */
    public interface CheckPwdlistener{
        void docheck(String phone,String idcard,String pw1,String pw2);
    }
}
