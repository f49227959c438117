/*
 * Each getdialog call builds a new Dialog from the shared item picker layout, fills its list from
 * one of the fixed code/name tables and hands row taps to the listener held by this object.
 * Because the adapter's callback reads listener only when a row is tapped, setlistener may be
 * called before or after getdialog but must come before the first tap. toBeans is shared with
 * MianmaoDiaolog to turn such a table into beans.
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
import com.tj.zgnews.model.laborunion.MiaomaoBean;
import com.tj.zgnews.module.laborunion.adapter.KetiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list picker of the psychological consultation and booking forms. The type given to
 * getdialog picks the items: 1 consultation type, 2 sex, 3 age group, 4 Tianjin district. A tapped
 * row goes to the listener set with setlistener; the caller dismisses the dialog.
 */
public class KeTiTypeDiaolog {
    /**
     * Each row is {code, name}; the code comes back to the caller as the bean's itemcode, the name
     * is the shown text.
     */
    private static final String[][] TYPES = {{"1", "情绪压力"}, {"2", "婚恋情感"}, {"3", "家庭关系"},
            {"4", "亲子教育"}, {"5", "职场人际"}, {"6", "其他"}};
    private static final String[][] SEXES = {{"1", "男"}, {"2", "女"}};
    private static final String[][] AGES = {{"1", "18岁以下"}, {"2", "18-30岁"}, {"3", "31-40岁"},
            {"4", "41-50岁"}, {"5", "51-60岁"}, {"6", "60岁以上"}};
    private static final String[][] DISTRICTS = {{"120101", "和平区"}, {"120102", "河东区"},
            {"120103", "河西区"}, {"120104", "南开区"}, {"120105", "河北区"}, {"120106", "红桥区"},
            {"120110", "东丽区"}, {"120111", "西青区"}, {"120112", "津南区"}, {"120113", "北辰区"},
            {"120114", "武清区"}, {"120115", "宝坻区"}, {"120116", "滨海新区"}, {"120117", "宁河区"},
            {"120118", "静海区"}, {"120119", "蓟州区"}};

    private KetiAdapter.onItemClick listener;

    /**
     * Any type other than 2, 3 or 4, including 1 and 0, falls to the consultation type list.
     */
    public Dialog getdialog(Context context, int type) {
        String title;
        String[][] items;
        switch (type) {
            case 2:
                title = "请选择性别";
                items = SEXES;
                break;
            case 3:
                title = "请选择年龄段";
                items = AGES;
                break;
            case 4:
                title = "请选择所在区域";
                items = DISTRICTS;
                break;
            default:
                title = "请选择咨询类型";
                items = TYPES;
                break;
        }
        Dialog dialog = new Dialog(context, R.style.Sharedialog);
        // Inflated without a parent; setContentView on the dialog gives it its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_picker, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        RecyclerView rv_list_id = (RecyclerView) view.findViewById(R.id.rv_list_id);
        rv_list_id.setLayoutManager(new LinearLayoutManager(context));
        KetiAdapter adapter = new KetiAdapter(context, toBeans(items));
        // The lambda looks up listener when a row is tapped, not when the dialog is built.
        adapter.setonItemClickListener((v, data) -> listener.doitemclick(v, data));
        rv_list_id.setAdapter(adapter);
        dialog.setContentView(view);
        // Places the dialog's window at the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    public void setlistener(KetiAdapter.onItemClick listener) {
        this.listener = listener;
    }

    /**
     * Keeps the table's order; an empty table gives an empty list, and a row with fewer than two
     * entries throws ArrayIndexOutOfBoundsException.
     */
    static List<MiaomaoBean> toBeans(String[][] items) {
        List<MiaomaoBean> list = new ArrayList<>();
        for (String[] item : items) {
            MiaomaoBean bean = new MiaomaoBean();
            bean.setItemcode(item[0]);
            bean.setItemname(item[1]);
            list.add(bean);
        }
        return list;
    }
}
