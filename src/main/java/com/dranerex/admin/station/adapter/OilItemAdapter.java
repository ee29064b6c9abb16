/*
 * Shows a list of strings as grid cells with one text label each. refresh swaps the whole list and
 * calls notifyDataSetChanged so the grid re-reads the count and views. Each cell is inflated once
 * and reused through a holder kept in the view's tag.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranerex.admin.station.R;

import java.util.List;

public class OilItemAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<String> mItemArray;

    public OilItemAdapter(Context pContext, List<String> items) {
        mContext = pContext;
        mItemArray = items;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    /**
     * The new list takes the old one's place as given, and the grid rebuilds from it on the notify
     * call.
     */
    public void refresh(List<String> pList){
        mItemArray = pList;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return mItemArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItem viewItem;
        if (convertView == null) {
            viewItem = new ViewItem();
            convertView = mLayoutInflater.inflate(R.layout.adapter_oil_gridview, null);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.adapter_oil_name_txt);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }

        // The position indexes the current list directly, so getItem(position) and the shown label
        // always match.
        viewItem.mTitleTxt.setText(mItemArray.get(position));
        return convertView;
    }

    private class ViewItem {
        private TextView mTitleTxt;
    }

}
