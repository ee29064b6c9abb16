/*
 * Shows a list of StationBean entries, each row with the station's title and address. refresh
 * replaces the list and notifies the list view to rebuild. Each row is inflated once and reused
 * through a holder on the view's tag, and getView rebinds both texts for the row's position.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.local.StationBean;

import java.util.List;

public class StationAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<StationBean> mStationList;

    public StationAdapter(Context pContext, List<StationBean> list) {
        mContext = pContext;
        mStationList = list;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    /**
     * Takes the new list as given and notifies the list view, so the count and rows come from it
     * afterwards.
     */
    public void refresh(List<StationBean> pList){
        mStationList = pList;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return mStationList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStationList.get(position);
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
            // Inflated with no parent, so the list view supplies the row's layout params.
            convertView = mLayoutInflater.inflate(R.layout.adapter_station_listview, null);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.adapter_station_name_txt);
            viewItem.mLocationTxt = (TextView) convertView.findViewById(R.id.adapter_station_location_txt);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }

        StationBean item = mStationList.get(position);
        // Both texts are set on every bind, so a recycled row never shows the previous station's
        // title or address.
        viewItem.mTitleTxt.setText(item.getTitle());
        viewItem.mLocationTxt.setText(item.getAddress());
        return convertView;
    }

    private class ViewItem {
        private TextView mTitleTxt;
        private TextView mLocationTxt;
    }

}
