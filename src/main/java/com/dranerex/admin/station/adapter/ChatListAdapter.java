/*
 * Binds contacts into chat-list rows showing avatar, name, last content and time. Rows are
 * recycled through a ViewItem holder kept as the view tag. Each bind loads the avatar
 * asynchronously with Universal Image Loader, using options built for the female-avatar type, and
 * formats the time through TimeTools. refresh swaps the whole list.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.local.ContactBean;
import com.dranerex.admin.station.tools.ImageLoaderOption;
import com.dranerex.admin.station.tools.TimeTools;
import com.dranerex.admin.station.view.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Universal Image Loader's shared instance; it must be initialised with a configuration before
     * the first displayImage call, or that call throws.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private List<ContactBean> mContactList;

    public ChatListAdapter(final Context pContext, final List<ContactBean> list) {
        mContext = pContext;
        mContactList = list;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    /**
     * Swaps the list by reference and redraws. The list must not be null, since getCount sizes it.
     */
    public void refresh(List<ContactBean> pList) {
        this.mContactList = pList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mContactList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mContactList.get(position);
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
            convertView = mLayoutInflater.inflate(R.layout.adapter_chat_list_listview, null);
            viewItem.mAvatarImg = (RoundedImageView) convertView.findViewById(R.id.adapter_chat_avatar_img);
            viewItem.mNameTxt = (TextView) convertView.findViewById(R.id.adapter_chat_name_txt);
            viewItem.mDateTxt = (TextView) convertView.findViewById(R.id.adapter_chat_date_txt);
            viewItem.mContentTxt = (TextView) convertView.findViewById(R.id.adapter_chat_content_txt);
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }
        ContactBean bean = mContactList.get(position);
        // A fresh options object is built on every bind. Calling displayImage again on a reused
        // view gives that view the new contact's avatar request.
        mImageLoader.displayImage(bean.getAvatar(), viewItem.mAvatarImg, new ImageLoaderOption(ImageLoaderOption.TYPE.AVATAR_FEMALE).build());
        viewItem.mNameTxt.setText(bean.getName());
        viewItem.mContentTxt.setText(bean.getContent());
        // A null time shows "刚刚"; any other value is formatted by TimeTools.getTimeByLong.
        if (bean.getTime() != null) {
            viewItem.mDateTxt.setText(TimeTools.getTimeByLong(bean.getTime()));
        } else {
            viewItem.mDateTxt.setText("刚刚");
        }

        return convertView;
    }

    private class ViewItem {
        private RoundedImageView mAvatarImg;
        private TextView mNameTxt;
        private TextView mDateTxt;
        private TextView mContentTxt;
    }

}
