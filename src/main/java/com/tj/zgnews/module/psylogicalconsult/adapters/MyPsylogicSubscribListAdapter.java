/*
 * Binds each MyPsySubscribeBean to an item_mysubscrib_layout row for one appointment. The title
 * joins the order time and the start time, and the row also shows the company, the person's name
 * and the creation date. A switch on the status code styles the title colour, the title_left
 * marker and the status badge's background, text and text colour. The row root is registered as a
 * child click target for the host.
 */
package com.tj.zgnews.module.psylogicalconsult.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.module.psylogicalconsult.model.MyPsySubscribeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyPsylogicSubscribListAdapter extends BaseQuickAdapter<MyPsySubscribeBean, BaseViewHolder> {

    /**
     * Formats creation times as year-month-day only, so the time of day is not shown.
     */
    String format = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(format);

    public MyPsylogicSubscribListAdapter(List<MyPsySubscribeBean> data) {
        super(R.layout.item_mysubscrib_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder innertHolder, MyPsySubscribeBean item) {
        // The title is the order time, a space, the start time and a fixed suffix. Both values are
        // concatenated as returned, so a null one shows as the text null.
        innertHolder.setText(R.id.item_mysubscrib_title,item.getOrder_time()+" "+item.getStarttime()+" 前到达预约机构");
        innertHolder.setText(R.id.item_mysubscrib_add,"咨询机构："+item.getCompany());
        innertHolder.setText(R.id.item_mysubscrib_name,"预约人："+item.getName());
        innertHolder.setText(R.id.item_mysubscrib_time, sdf.format( new Date(item.getCreatetime())));
        // Statuses are string codes compared by value. Codes "1" and "2" keep the title
        // highlighted and the title_left marker visible. Codes "3" to "7" use a muted title and
        // hide the marker.
        switch (item.getStatus()) {
            case "1":
                innertHolder.setTextColor(R.id.item_mysubscrib_title, Color.parseColor("#47A4E4"));
                innertHolder.setVisible(R.id.title_left,true);
                innertHolder.setBackgroundRes(R.id.item_mysubscrib_status, R.drawable.bg_4_corner_0f339b_slide);
                innertHolder.setText(R.id.item_mysubscrib_status,"待回访");
                innertHolder.setTextColor(R.id.item_mysubscrib_status,Color.parseColor("#0f339b"));
                break;
            // Only code "2" gets the primary-colour badge with white text.
            case "2":
                innertHolder.setTextColor(R.id.item_mysubscrib_title, Color.parseColor("#47A4E4"));
                innertHolder.setVisible(R.id.title_left,true);
                innertHolder.setBackgroundRes(R.id.item_mysubscrib_status, R.drawable.bg_4_corner_primary);
                innertHolder.setText(R.id.item_mysubscrib_status,"待赴约");
                innertHolder.setTextColor(R.id.item_mysubscrib_status,Color.parseColor("#ffffff"));
                break;
            // Codes "3", "4" and "7" share the outlined grey badge and grey text, and differ only
            // in their label.
            case "3":
                innertHolder.setTextColor(R.id.item_mysubscrib_title, Color.parseColor("#777777"));
                innertHolder.setVisible(R.id.title_left,false);
                innertHolder.setBackgroundRes(R.id.item_mysubscrib_status, R.drawable.bg_4_corner_cccccc_slide);
                innertHolder.setText(R.id.item_mysubscrib_status,"不符合咨询服务范围");
                innertHolder.setTextColor(R.id.item_mysubscrib_status,Color.parseColor("#cccccc"));
                break;
            case "4":
                innertHolder.setTextColor(R.id.item_mysubscrib_title, Color.parseColor("#777777"));
                innertHolder.setVisible(R.id.title_left,false);
                innertHolder.setBackgroundRes(R.id.item_mysubscrib_status, R.drawable.bg_4_corner_cccccc_slide);
                innertHolder.setText(R.id.item_mysubscrib_status,"已撤销");
                innertHolder.setTextColor(R.id.item_mysubscrib_status,Color.parseColor("#cccccc"));
                break;
            // Codes "5" and "6" fall through to one shared branch, and both show as completed with
            // a filled grey badge and white text.
            case "5":
            case "6":
                innertHolder.setTextColor(R.id.item_mysubscrib_title, Color.parseColor("#777777"));
                innertHolder.setVisible(R.id.title_left,false);
                innertHolder.setBackgroundRes(R.id.item_mysubscrib_status, R.drawable.bg_4_corner_cccccc);
                innertHolder.setText(R.id.item_mysubscrib_status,"已完成");
                innertHolder.setTextColor(R.id.item_mysubscrib_status,Color.parseColor("#ffffff"));
                break;
            case "7":
                innertHolder.setTextColor(R.id.item_mysubscrib_title, Color.parseColor("#777777"));
                innertHolder.setVisible(R.id.title_left,false);
                innertHolder.setBackgroundRes(R.id.item_mysubscrib_status,R.drawable.bg_4_corner_cccccc_slide);
                innertHolder.setText(R.id.item_mysubscrib_status,"爽约");
                innertHolder.setTextColor(R.id.item_mysubscrib_status,Color.parseColor("#cccccc"));
                break;
            // Any other code leaves the title colour, the marker and the badge untouched. Only the
            // text fields set above are updated.
            default:
                break;
        }

        // Registered after styling for every status, so the row stays tappable even for an unknown
        // code.
        innertHolder.addOnClickListener(R.id.item_mysubscrib_root);

    }

}
