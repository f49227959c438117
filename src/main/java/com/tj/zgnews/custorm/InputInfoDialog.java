/*
 * Builds a centered dialog that collects a phone number, an SMS code and an ID card number. It
 * asks the listener for a code, and after local checks passes the three values on. Both
 * createDialog overloads store the new dialog and its get-code button in static fields. onStart
 * points those fields at the starting dialog, and onStop clears them only if that dialog is still
 * stored, so settime and settimeclickable drive the button of the current dialog.
 */
package com.tj.zgnews.custorm;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.TUtils;

public class InputInfoDialog extends Dialog {

  public InputInfoDialog(Context context) {
    super(context);
  }

  public InputInfoDialog(Context context, int theme) {
    super(context, theme);
  }

  /**
   * Reassigning both fields here lets a dialog shown again after another was created take back the
   * countdown button.
   */
  @Override
  protected void onStart() {
    super.onStart();
    customProgressDialog = this;
    code_tv_registre_fragment = findViewById(R.id.code_tv_registre_fragment);
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (customProgressDialog == this) {
      customProgressDialog = null;
      code_tv_registre_fragment = null;
    }
  }

  /**
   * In this version the ID card row stays as the layout defines it, and an ID number is always
   * required.
   */
  public static InputInfoDialog createDialog(Context context, boolean cancelable,
                                             final Checklistener listener) {
    customProgressDialog = new InputInfoDialog(context, R.style.CustomDialog);
    View view = LayoutInflater.from(context).inflate(R.layout.input_info_layout, null);
    customProgressDialog.setContentView(view);
    customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    if (!cancelable) {
      customProgressDialog.setCanceledOnTouchOutside(false);
      customProgressDialog.setCancelable(false);
    }
    TextView check = customProgressDialog.findViewById(R.id.confirm_tv);
    TextView cancel = customProgressDialog.findViewById(R.id.cancel_tv);
    final EditText phone_et = customProgressDialog.findViewById(R.id.account_et_register_fragment);
    final EditText code_et = customProgressDialog.findViewById(R.id.code_et_register_fragment);
    final EditText idcard_et = customProgressDialog.findViewById(R.id.et_idcard);
    // When no user is stored, the phone field stays editable, and whatever is typed there is what
    // dogetcode and docheck receive.
    if (SPUtil.getInstance().getUser() != null) {
      phone_et.setText(SPUtil.getInstance().getUser().getMobile());
      phone_et.setEnabled(false);
    }
    code_tv_registre_fragment = customProgressDialog.findViewById(R.id.code_tv_registre_fragment);
    code_tv_registre_fragment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The phone is trimmed for dogetcode but passed to docheck as typed.
        listener.dogetcode(phone_et.getText().toString().trim());
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        customProgressDialog.dismiss();
      }
    });

    check.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String idcardNum = idcard_et.getText().toString();
        String codeStr = code_et.getText().toString();
        // The checks run in order: code, ID number, last character. The first one that fails shows
        // a toast and stops before docheck.
        if (codeStr == null || "".equals(codeStr)) {
          TUtils.toast("验证码不能为空!");
        } else {
          if (TextUtils.isEmpty(idcardNum)) {
            TUtils.toast("身份证号不能为空!");
            return;
          }
          int length = idcardNum.length();
          // The ID number is known to be non-empty here, so the last index is valid. For 12345x
          // the final x is lowercase and is refused, while 12345X passes.
          char a = idcardNum.charAt(length - 1);
          if (Character.isLowerCase(a) == true) {
            TUtils.toast("身份证最后一位若为X，请输入大写X。");
            return;
          }
          // None of the three values is trimmed before it reaches the listener.
          listener.docheck(phone_et.getText().toString(), code_et.getText().toString(), idcard_et.getText().toString());
        }
      }
    });
    return customProgressDialog;
  }

  /**
   * With showIdCard false, the ID row is hidden and its required check is dropped; in this version
   * tip_info is always made visible.
   */
  public static InputInfoDialog createDialog(Context context, boolean cancelable,
                                             final Checklistener listener, boolean showIdCard) {
    customProgressDialog = new InputInfoDialog(context, R.style.CustomDialog);
    View view = LayoutInflater.from(context).inflate(R.layout.input_info_layout, null);
    customProgressDialog.setContentView(view);
    customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    if (!cancelable) {
      customProgressDialog.setCanceledOnTouchOutside(false);
      customProgressDialog.setCancelable(false);
    }
    TextView check = customProgressDialog.findViewById(R.id.confirm_tv);
    TextView cancel = customProgressDialog.findViewById(R.id.cancel_tv);
    final EditText phone_et = customProgressDialog.findViewById(R.id.account_et_register_fragment);
    final EditText code_et = customProgressDialog.findViewById(R.id.code_et_register_fragment);
    final EditText idcard_et = customProgressDialog.findViewById(R.id.et_idcard);
    RelativeLayout idcard_root= customProgressDialog.findViewById(R.id.idcard_root);
    TextView tip_info=customProgressDialog.findViewById(R.id.tip_info);
    tip_info.setVisibility(View.VISIBLE);
    if (showIdCard){
      idcard_root.setVisibility(View.VISIBLE);
    }else {
      idcard_root.setVisibility(View.GONE);
    }
    if (SPUtil.getInstance().getUser() != null) {
      phone_et.setText(SPUtil.getInstance().getUser().getMobile());
      phone_et.setEnabled(false);
    }
    code_tv_registre_fragment = customProgressDialog.findViewById(R.id.code_tv_registre_fragment);
    code_tv_registre_fragment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.dogetcode(phone_et.getText().toString().trim());
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        customProgressDialog.dismiss();
      }
    });

    check.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String idcardNum = idcard_et.getText().toString();
        String codeStr = code_et.getText().toString();
        if (codeStr == null || "".equals(codeStr)) {
          TUtils.toast("验证码不能为空!");
        } else {
          // The ID card row is hidden without showIdCard, and then no number is asked for.
          if (showIdCard && TextUtils.isEmpty(idcardNum)) {
            TUtils.toast("身份证号不能为空!");
            return;
          }
          int length = idcardNum.length();
          // The length guard lets an empty number through when the row is hidden, in which case
          // docheck receives an empty ID string.
          if (length > 0 && Character.isLowerCase(idcardNum.charAt(length - 1))) {
            TUtils.toast("身份证最后一位若为X，请输入大写X。");
            return;
          }
          listener.docheck(phone_et.getText().toString(), code_et.getText().toString(), idcard_et.getText().toString());
        }
      }
    });
    return customProgressDialog;
  }

  /**
   * Used to display a countdown on the get-code button. It acts on the last created dialog, and
   * does nothing while no dialog is shown.
   */
  public void settime(String time) {
    if (code_tv_registre_fragment != null) {
      code_tv_registre_fragment.setText(time);
    }
  }

  /**
   * Stops or allows taps on the get-code button, for example during a countdown; like settime it
   * acts on the static button and does nothing when none is held.
   */
  public void settimeclickable(boolean flag) {
    if (code_tv_registre_fragment != null) {
      code_tv_registre_fragment.setClickable(flag);
    }
  }

  public void setNeedCheckPw(boolean flag) {
    InputInfoDialog.needcheckpw = flag;
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    if (customProgressDialog == null) {
      return;
    } else {
      return;
    }
  }

  public InputInfoDialog setTitile(String strTitle) {
    return customProgressDialog;
  }

  public InputInfoDialog setMessage(String strMessage) {
    return customProgressDialog;
  }

  private static InputInfoDialog customProgressDialog = null;
  /**
   * Because this field is static, it points at the button of the dialog most recently created or
   * started, no matter which instance the setters are called on.
   */
  private static TextView code_tv_registre_fragment = null;
  private static boolean needcheckpw = false;

  /**
   * dogetcode gets the trimmed phone on a get-code click; docheck gets phone, code and ID number
   * once the checks pass.
   */
  public interface Checklistener {
    void docheck(String phone, String code, String idcard);

    void dogetcode(String phone);
  }
}
