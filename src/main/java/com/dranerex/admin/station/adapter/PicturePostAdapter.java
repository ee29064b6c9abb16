package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.model.PictureItem;

import java.util.List;

/**
 * Adapter over PictureItem entries that reuses the oil grid cell layout.
 */
public class PicturePostAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<PictureItem> mItemArray;

    public PicturePostAdapter(Context pContext, List<PictureItem> items) {
        mContext = pContext;
        mItemArray = items;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    public void refresh(List<PictureItem> pList){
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
            // Same layout and ids as OilItemAdapter; the cell text is never bound from the item
            // here.
            convertView = mLayoutInflater.inflate(R.layout.adapter_oil_gridview, null);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.adapter_oil_name_txt);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }

        return convertView;
    }

    private class ViewItem {
        private TextView mTitleTxt;
    }

}
