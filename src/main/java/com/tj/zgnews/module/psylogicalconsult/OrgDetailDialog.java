/*
 * Builds a centred dialog that shows an organisation's name, introduction, address and phone from
 * an OrgBean. Its back button dismisses the dialog, and its subscribe button hands the bean to the
 * caller's SubscribeListener and then dismisses. createDialog inflates orgdetail_dialog_layout,
 * fills it and returns it without showing it. The latest dialog is also held in a static field
 * that the button handlers and the two setters use.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.module.psylogicalconsult.model.OrgBean;

public class OrgDetailDialog extends Dialog {

    /**
     * Last dialog built by createDialog; each call replaces it, and both click handlers dismiss
     * whatever it holds.
     */
    private static OrgDetailDialog orgDetailDialog;

    private SubscribeListener listener;

    /**
     * Callback for the subscribe button, receiving the bean the dialog was built from.
     */
    public interface SubscribeListener {
        void dosubscribe(OrgBean bean);
    }


    public OrgDetailDialog(Context context) {
        super(context);
    }

    public OrgDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * When flag is false, outside touches and the back key no longer cancel the dialog; when it is
     * true, the Dialog defaults stay. The caller must call show on the returned dialog.
     */
    public static OrgDetailDialog createDialog(Context context, boolean flag, final SubscribeListener listener, final OrgBean bean) {

        orgDetailDialog = new OrgDetailDialog(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.orgdetail_dialog_layout, null);
        orgDetailDialog.setContentView(view);

        Window window = orgDetailDialog.getWindow();
        // Gravity is set through the window attributes so the dialog sits in the centre of the
        // screen.
        window.getAttributes().gravity = Gravity.CENTER;


        // 设置是否点击外部取消
        if (!flag) {
            orgDetailDialog.setCanceledOnTouchOutside(false);
            orgDetailDialog.setCancelable(false);
        }

        // The views are looked up on the dialog only after setContentView has attached the
        // inflated layout.
        TextView orgnamel = (TextView) orgDetailDialog.findViewById(R.id.org_detail_orgname);
        TextView desc = (TextView) orgDetailDialog.findViewById(R.id.org_detail_desc);
        TextView add = (TextView) orgDetailDialog.findViewById(R.id.org_detail_add);
        TextView phone = (TextView) orgDetailDialog.findViewById(R.id.org_detail_phone);
        TextView back = (TextView) orgDetailDialog.findViewById(R.id.org_detail_back);
        TextView subscrib = (TextView) orgDetailDialog.findViewById(R.id.org_detail_subscrib);

        orgnamel.setText(bean.getName());
        desc.setText(bean.getIntroduction());
        add.setText(bean.getAdderess());
        phone.setText(bean.getPhone());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orgDetailDialog.dismiss();
            }
        });

        subscrib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it receives the bean while the dialog is
                // still showing.
                listener.dosubscribe(bean);
                orgDetailDialog.dismiss();
            }
        });

        return orgDetailDialog;
    }


    public OrgDetailDialog setTitile(String str) {
        return orgDetailDialog;
    }

    public OrgDetailDialog setMessage(String str) {

        return orgDetailDialog;
    }

}
