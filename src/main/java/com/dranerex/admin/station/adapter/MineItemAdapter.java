/*
 * Binds a caller-supplied list of IconItem entries to grid cells showing each item's title and
 * icon. A cell is inflated once, and a ViewItem holder kept in the view's tag holds its child
 * views, so each later getView call only rebinds text and image.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.model.IconItem;

import java.util.ArrayList;

public class MineItemAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<IconItem> mMineitemArray;

    /**
     * The list is stored as given and has no refresh method; getCount reads its size on every
     * call.
     */
    public MineItemAdapter(Context pContext, ArrayList<IconItem> mineitems) {
        mContext = pContext;
        mMineitemArray = mineitems;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    @Override
    public int getCount() {
        return mMineitemArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mMineitemArray.get(position);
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
            convertView = mLayoutInflater.inflate(R.layout.adapter_mine_gridview, null);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.adapter_mine_name_txt);
            viewItem.mIconImg = (ImageView) convertView.findViewById(R.id.adapter_mine_icon_img);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }

        IconItem item = mMineitemArray.get(position);
        viewItem.mTitleTxt.setText(item.mTitle);
        // The icon goes in as the image content, and each bind sets it afresh so a recycled cell
        // never keeps the previous icon.
        viewItem.mIconImg.setImageResource(item.mResourcesId);
        return convertView;
    }

    private class ViewItem {
        private TextView mTitleTxt;
        private ImageView mIconImg;
    }

}
