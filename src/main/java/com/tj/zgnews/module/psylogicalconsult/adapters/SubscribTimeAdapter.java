/*
 * A BaseAdapter of SubscribeTimeBean time slots, where each row shows its period with booked and
 * maximum counts. setList replaces the data and setSelectedPosition marks one row. getView then
 * calls displayView, which styles each row as selected, full or open. The selection is held only
 * in selectedPosition, and the adapter does not check it against full slots.
 */
package com.tj.zgnews.module.psylogicalconsult.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.module.psylogicalconsult.model.SubscribeTimeBean;

import java.util.ArrayList;
import java.util.List;

public class SubscribTimeAdapter extends BaseAdapter {
	private List<SubscribeTimeBean> listdata;
	/**
	 * -1 means no row is selected, since it never matches a real position.
	 */
	private int selectedPosition = -1;
	private Context context;

	public SubscribTimeAdapter(Context context) {
		this.context = context;
		this.listdata = new ArrayList<>();

	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Stores the index only and does not call notifyDataSetChanged, so the caller must refresh the
	 * list before the highlight moves.
	 */
	public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

	public int getSelectedPosition() {
        return selectedPosition;
    }
    public void setList( List<SubscribeTimeBean> list){
		// A null or empty list is ignored, and the previous slots stay shown.
		if (list==null||list.size()==0){
			return;
		}
		if (this.listdata != null) {
			listdata.clear();
		} else {
			this.listdata = new ArrayList<>();
		}
		listdata.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view is reused only if it carries a ViewHolder tag. Otherwise a new row is
		// inflated and its views are cached in the tag.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribtime_layout, null);
			holder.time_ll = convertView.findViewById(R.id.time_ll);
			holder.timetv = convertView.findViewById(R.id.time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		displayView(holder, position);

		return convertView;
	}

	class ViewHolder {
		LinearLayout time_ll;
		TextView timetv;
	}

	private void displayView(ViewHolder holder, int position) {
		// Selection takes priority over fullness, so the selected row is highlighted whatever its
		// counts.
		if (selectedPosition == position) {
			holder.time_ll.setBackground(context.getResources().getDrawable(R.drawable.bg_10_corner_primary));
            holder.timetv.setTextColor(Color.WHITE);
		} else {
            // A slot is full once num reaches maxnum: num 5 with maxnum 5 disables it, while num 4
            // leaves it enabled.
            if(listdata.get(position).getNum()>=listdata.get(position).getMaxnum()){
                holder.time_ll.setBackgroundResource(R.drawable.bg_10_corner_f7f7f7_with_border);
                holder.timetv.setTextColor(Color.parseColor("#AAAAAA"));
                holder.time_ll.setEnabled(false);
            }else{
                holder.time_ll.setBackgroundResource(R.drawable.bg_10_corner_white_with_primaryborder);
                holder.timetv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.time_ll.setEnabled(true);
            }
		}
		// With period P, num 2 and maxnum 5, the label reads P【2/5】.
		holder.timetv.setText(listdata.get(position).getPeriod()+"【"+listdata.get(position).getNum()+"/"
                +listdata.get(position).getMaxnum()+"】");
	}

}
