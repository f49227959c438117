/*
 * Shows one round avatar and nickname per SubscribeListSecondBean in an AdapterView, reading
 * directly from the list passed to the constructor. getView inflates item_city_top only when no
 * recycled row is offered, caches its child views in a ViewHolder stored as the row's tag, and
 * then rebinds image and text for the requested position on every call.
 */
package com.tj.zgnews.module.zhengwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.subscribe.SubscribeListSecondBean;

import java.util.List;

public class BumenFabuTopViewAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference, so count and items follow the caller's list; a change to it shows after
	 * notifyDataSetChanged.
	 */
	private List<SubscribeListSecondBean> fuwulist;

	public BumenFabuTopViewAdapter(Context context,  List<SubscribeListSecondBean> list)
	{
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fuwulist=list;
	}

	public int getCount()
	{
		return fuwulist.size();
	}

	public Object getItem(int position)
	{
		return fuwulist.get(position);
	}

	public long getItemId(int position)
	{
		// The position serves as the id, so an id belongs to a slot, not to a particular bean.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_city_top, null);
			holder.mImage = (CircleImageView) convertView.findViewById(R.id.top_view_nanning_item_iv);
			holder.mTitle = (TextView) convertView.findViewById(R.id.top_view_nanning_item_tv);
			holder.root=(LinearLayout)convertView.findViewById(R.id.top_view_nanning_item_root);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Glide replaces any pending load on this ImageView, so a recycled row does not end up
		// with the previous item's avatar.
		Glide.with(mContext).load(fuwulist.get(position).getAvatarPath()).crossFade().into(holder.mImage);
		holder.mTitle.setText(fuwulist.get(position).getNickname());
		return convertView;
	}

	private static class ViewHolder
	{
		private ImageView mImage;
		private TextView mTitle;
		private LinearLayout root;
	}
}
