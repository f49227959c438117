/*
 * Subclasses fill list and build rows in getMyView; count, items and ids all come straight from
 * list, so a subclass changes the rows by editing list and then notifying the adapter.
 */
package com.tj.zgnews.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the simple list adapters: holds the rows in list and builds each row view in getMyView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected LayoutInflater inflater;

    public ListBaseAdapter(Activity activity) {
        list = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    public abstract View getMyView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getMyView(position, convertView, parent);
    }
}
