/*
 * Binds account history records into rows with an icon, a title, a formatted creation time and an
 * amount. Rows are recycled through a ViewItem holder kept as the view tag. Records of type 1 load
 * a remote icon through Universal Image Loader; every other type gets a local image resource from
 * Tools.getDefaultColor. UserHistoryActivity creates it from the local history table and calls
 * refresh after each reload.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.local.HistoryBean;
import com.dranerex.admin.station.tools.ImageLoaderOption;
import com.dranerex.admin.station.tools.TimeTools;
import com.dranerex.admin.station.tools.Tools;
import com.dranerex.admin.station.view.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private List<HistoryBean> mHistoryList;

    public HistoryAdapter(final Context pContext, List<HistoryBean> list) {
        mContext = pContext;
        mHistoryList = list;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    /**
     * Swaps the list by reference and redraws; the list must not be null, since getCount sizes it.
     */
    public void refresh(List<HistoryBean> pList) {
        this.mHistoryList = pList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHistoryList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewItem viewItem;

        if (convertView == null) {
            viewItem = new ViewItem();
            convertView = mLayoutInflater.inflate(R.layout.adapter_history_gridview, null);
            viewItem.mIconImg = (RoundedImageView) convertView.findViewById(R.id.adapter_history_icon_img);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.adapter_history_title_txt);
            viewItem.mTimeTxt = (TextView) convertView.findViewById(R.id.adapter_history_time_txt);
            viewItem.mMoneyTxt = (TextView) convertView.findViewById(R.id.adapter_history_money_txt);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }
        HistoryBean bean = mHistoryList.get(position);
        // Only type 1 uses the network icon. Example: a type 2 record gets the resource from
        // Tools.getDefaultColor and makes no image request.
        if (1 == bean.getType()) {
            mImageLoader.displayImage(bean.getIconurl(), viewItem.mIconImg, new ImageLoaderOption(ImageLoaderOption.TYPE.AVATAR_FEMALE).build());
        } else {
            viewItem.mIconImg.setImageResource(Tools.getDefaultColor());
        }
        viewItem.mTitleTxt.setText(bean.getTitle());
        // Creation time goes through getTrueTimeByLong, a different TimeTools formatter from the
        // getTimeByLong used by the chat list.
        viewItem.mTimeTxt.setText(TimeTools.getTrueTimeByLong(bean.getCreatetime()));
        // The amount becomes text by string concatenation, with no currency sign and no rounding.
        viewItem.mMoneyTxt.setText("" + bean.getMoney());
        return convertView;
    }

    private class ViewItem {
        private RoundedImageView mIconImg;
        private TextView mTitleTxt;
        private TextView mTimeTxt;
        private TextView mMoneyTxt;
    }

}
