/*
 * Works like KeTiTypeDiaolog with one fixed list: every getdialog call builds a new Dialog at the
 * bottom of the screen from the same item picker layout, with rows made from ITEMS by toBeans, and
 * row taps go to the listener as the adapter reports them.
 */
package com.tj.zgnews.custorm;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.module.laborunion.adapter.MianmaoAdapter;

/**
 * Bottom list picker of political status (政治面貌) for the union membership form, with the
 * GB/T 4762 codes. A tapped row goes to the listener set with setlistener; the caller dismisses
 * the dialog.
 */
public class MianmaoDiaolog {
    /**
     * Rows appear in this order; the two-digit code is returned as itemcode and the name as
     * itemname.
     */
    private static final String[][] ITEMS = {{"01", "中共党员"}, {"02", "中共预备党员"},
            {"03", "共青团员"}, {"04", "民革党员"}, {"05", "民盟盟员"}, {"06", "民建会员"},
            {"07", "民进会员"}, {"08", "农工党党员"}, {"09", "致公党党员"}, {"10", "九三学社社员"},
            {"11", "台盟盟员"}, {"12", "无党派人士"}, {"13", "群众"}};

    private MianmaoAdapter.onItemClick listener;

    public Dialog getdialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Sharedialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_picker, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("请选择政治面貌");
        RecyclerView rv_list_id = (RecyclerView) view.findViewById(R.id.rv_list_id);
        rv_list_id.setLayoutManager(new LinearLayoutManager(context));
        MianmaoAdapter adapter = new MianmaoAdapter(context, KeTiTypeDiaolog.toBeans(ITEMS));
        // The listener field is read at tap time, so setlistener must have been called before a
        // row is tapped, whether before or after getdialog.
        adapter.setonItemClickListener((v, data) -> listener.doitemclick(v, data));
        rv_list_id.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    public void setlistener(MianmaoAdapter.onItemClick listener) {
        this.listener = listener;
    }
}
