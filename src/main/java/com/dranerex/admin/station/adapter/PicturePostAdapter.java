/*
 * Feeds a grid of picture cells from a list that refresh can replace, notifying the grid each
 * time. Each cell is inflated once and reused through a holder on the view's tag. getView chooses,
 * per entry, between the add selector and the entry's own bitmap.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.model.PictureItem;

import java.util.List;

/**
 * Adapter over PictureItem entries: each cell shows its picture, and the add item (id -1) the add
 * button.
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

    /**
     * Replaces the list as given and notifies the grid, so count and cells come from the new list.
     */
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
            // Inflated with no parent, so the grid supplies the cell's layout params.
            convertView = mLayoutInflater.inflate(R.layout.adapter_image_gridview, null);
            viewItem.mImageView = (ImageView) convertView.findViewById(R.id.image_imageview);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }

        PictureItem item = mItemArray.get(position);
        // Each branch sets the image, so a recycled cell never keeps the previous entry's picture.
        if (item.mId == -1) {
            viewItem.mImageView.setImageResource(R.drawable.selector_icon_add_pic);
        } else {
            // The bitmap is shown as the item holds it; no loading or scaling happens here.
            viewItem.mImageView.setImageBitmap(item.mBitmap);
        }
        return convertView;
    }

    private class ViewItem {
        private ImageView mImageView;
    }

}
