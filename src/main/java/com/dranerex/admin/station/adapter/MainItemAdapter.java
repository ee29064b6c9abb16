/*
 * Binds a caller-supplied list of IconItem entries to grid cells, each showing the item's title
 * and its icon as the cell background. A cell is inflated once, and a ViewItem holder stored as
 * the view's tag keeps its child views, so later getView calls only rebind data. Each item's
 * mIsSelected flag sets the selected state of both the title and the icon.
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

public class MainItemAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<IconItem> mItemArray;

    public MainItemAdapter(Context pContext, ArrayList<IconItem> items) {
        mContext = pContext;
        mItemArray = items;
        mLayoutInflater = LayoutInflater.from(pContext);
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
            // Inflated with no parent, so the grid supplies the cell's layout params rather than
            // the layout's root.
            convertView = mLayoutInflater.inflate(R.layout.adapter_main_gridview, null);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.adapter_main_name_txt);
            viewItem.mIconImg = (ImageView) convertView.findViewById(R.id.adapter_main_icon_img);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }

        IconItem item = mItemArray.get(position);
        viewItem.mTitleTxt.setText(item.mTitle);
        // The icon is set as the view's background, not its image content.
        viewItem.mIconImg.setBackgroundResource(item.mResourcesId);
        
        // Both branches are needed because a recycled cell may still carry the selected state of
        // the item it showed before.
        if(item.mIsSelected){
        	viewItem.mTitleTxt.setSelected(true);
        	viewItem.mIconImg.setSelected(true);
        }else{
        	viewItem.mTitleTxt.setSelected(false);
        	viewItem.mIconImg.setSelected(false);
        }
        
        return convertView;
    }

    private class ViewItem {
        private TextView mTitleTxt;
        private ImageView mIconImg;
    }

}
