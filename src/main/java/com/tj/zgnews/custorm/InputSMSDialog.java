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
 * Dialog that asks for an SMS code for a phone number. The phone field and code button are static,
 * so setphone, settime and settimeclickable always act on the most recently created dialog.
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
        View view = LayoutInflater.from(context).inflate(R.layout.input_sms_layout, null);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        if(!cancelable){
            customProgressDialog.setCanceledOnTouchOutside(false);
            customProgressDialog.setCancelable(false);
        }
        TextView check=customProgressDialog.findViewById(R.id.confirm_tv);
        TextView cancel=customProgressDialog.findViewById(R.id.cancel_tv);
        // The field is stored statically so setphone can fill it after creation.
        phone_et = customProgressDialog.findViewById(R.id.account_et_register_fragment);
        final EditText code_et = customProgressDialog.findViewById(R.id.code_et_register_fragment);
        code_tv_registre_fragment =customProgressDialog.findViewById(R.id.code_tv_registre_fragment);
        code_tv_registre_fragment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The phone is trimmed here but passed untrimmed to docheck.
                listener.dogetcode(phone_et.getText().toString().trim());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                customProgressDialog.dismiss();
            }
        });
        check.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Values are passed unchecked and the dialog stays open. Validation and dismissal
                // are up to the listener.
                listener.docheck(phone_et.getText().toString(),code_et.getText().toString());
            }
        });
        return customProgressDialog;
    }
    /**
     * Call this only after createDialog, because phone_et is null until then. The phone is locked
     * once set.
     */
    public void setphone(String phone){
        phone_et.setText(phone);
        phone_et.setEnabled(false);
    }

    /**
     * Shows countdown text on the get-code button of the last created dialog.
     */
    public void settime(String time){
        code_tv_registre_fragment.setText(time);
    }
    /**
     * Passing false blocks further code requests until it is re-enabled.
     */
    public void settimeclickable(boolean flag){
        code_tv_registre_fragment.setClickable(flag);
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
     * Replaced by every createDialog call.
     */
    private static EditText phone_et=null;
    private static TextView code_tv_registre_fragment=null;

    public interface Checklistener{
        void docheck(String phone,String code);
        void dogetcode(String phone);
    }
}
