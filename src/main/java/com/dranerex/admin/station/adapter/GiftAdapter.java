/*
 * Binds gift records into grid cells with a logo, a title taken from the description, a time text
 * and a review status, plus a delete button on each cell. Cells are recycled through a ViewItem
 * holder kept as the view tag. The holder carries the current position, so the one delete listener
 * per cell sends the id of whichever gift the cell now shows. The logo loads asynchronously with
 * the gift options. Deleting only calls the server, and the list changes only through refresh.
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
import com.dranerex.admin.station.dao.local.GiftBean;
import com.dranerex.admin.station.dao.net.GiftServer;
import com.dranerex.admin.station.tools.ImageLoaderOption;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Kept by reference and replaced whole in refresh; never edited here.
     */
    private List<GiftBean> mGiftList;

    public GiftAdapter(final Context pContext, final List<GiftBean> list) {
        mContext = pContext;
        mGiftList = list;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    public void refresh(List<GiftBean> pList) {
        this.mGiftList = pList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGiftList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mGiftList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewItem viewItem;

        if (convertView == null) {
            viewItem = new ViewItem();
            convertView = mLayoutInflater.inflate(R.layout.adapter_gift_gridview, null);
            viewItem.mIconImg = (ImageView) convertView.findViewById(R.id.adapter_gift_image);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.adapter_gift_title_txt);
            viewItem.mDescTxt = (TextView) convertView.findViewById(R.id.adapter_gift_desc_txt);
            viewItem.mStatusTxt = (TextView) convertView.findViewById(R.id.adapter_gift_status_txt);
            viewItem.mDeleteTxt = (TextView) convertView.findViewById(R.id.adapter_gift_delete_txt);

            // recycled rows must delete the item they currently show
            final ViewItem holder = viewItem;
            viewItem.mDeleteTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder when clicked. A recycled or refreshed
                    // cell therefore deletes the gift now at that index in mGiftList.
                    GiftBean giftBean = (GiftBean) getItem(holder.mPosition);
                    GiftServer.deleteGift(""+giftBean.getId());
                }
            });

            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }
        // Updated on every bind so the click listener made at inflation follows reuse.
        viewItem.mPosition = position;
        GiftBean bean = mGiftList.get(position);
        mImageLoader.displayImage(bean.getLogo(), viewItem.mIconImg, new ImageLoaderOption(ImageLoaderOption.TYPE.GIFT).build());
        // A null description gives the title "无标题"; any other value is shown unchanged.
        if(bean.getDesc()==null){
            viewItem.mTitleTxt.setText("无标题");
        }else{
            viewItem.mTitleTxt.setText(bean.getDesc());
        }

        // The time string is set as is, with no formatting, unlike the time fields in the other
        // adapters.
        viewItem.mDescTxt.setText(bean.getTime());
        // Status mapping: 1 gives status_ok, 2 gives status_reject, and every other value falls
        // back to status_commit. Example: status 3 shows status_commit.
        String msg = mContext.getString(R.string.status_commit);
        if(bean.getStatus()==1){
            msg=  mContext.getString(R.string.status_ok);
        }else if(bean.getStatus()==2){
            msg=  mContext.getString(R.string.status_reject);
        }
        viewItem.mStatusTxt.setText(msg);
        return convertView;
    }

    private class ViewItem {
        private ImageView mIconImg;
        private TextView mTitleTxt;
        private TextView mDescTxt;
        private TextView mStatusTxt;
        private TextView mDeleteTxt;
        private int mPosition;
    }

}
