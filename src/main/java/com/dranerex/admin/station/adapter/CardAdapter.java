/*
 * Binds a list of cards into rows showing a title, a real price and a struck-through face price,
 * with a delete button on each row. Rows are recycled through a ViewItem holder kept as the view
 * tag. The holder records which position the row shows, so the one delete listener made per row
 * acts on that card. Deleting only sends the card id to the server; the list changes only when a
 * caller passes a new one to refresh.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.local.CardBean;
import com.dranerex.admin.station.dao.net.CardServer;
import com.dranerex.admin.station.tools.Tools;

import java.util.List;

public class CardAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Kept by reference and swapped whole by refresh; the adapter never edits it.
     */
    private List<CardBean> mCardList;

    public CardAdapter(final Context pContext, final List<CardBean> list) {
        mContext = pContext;
        mCardList = list;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    /**
     * Replaces the list and redraws the visible rows. getCount then sizes the new list, so it must
     * not be null.
     */
    public void refresh(List<CardBean> pList) {
        this.mCardList = pList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCardList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mCardList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so ids move when the list is refreshed or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewItem viewItem;

        if (convertView == null) {
            viewItem = new ViewItem();
            convertView = mLayoutInflater.inflate(R.layout.adapter_card_listview, null);
            viewItem.mIconImg = (ImageView) convertView.findViewById(R.id.station_card_icon_img);
            viewItem.mIconTitleTxt = (TextView) convertView.findViewById(R.id.station_card_icon_price_txt);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.station_card_title_txt);
            viewItem.mRealTxt = (TextView) convertView.findViewById(R.id.station_card_real_txt);
            viewItem.mValueTxt = (TextView) convertView.findViewById(R.id.station_card_value_txt);
            viewItem.mDeleteTxt = (TextView) convertView.findViewById(R.id.station_card_delete_txt);
            // recycled rows must delete the item they currently show
            final ViewItem holder = viewItem;
            viewItem.mDeleteTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position when the click happens, not when the listener
                    // was made. After a refresh the index is looked up in the new list.
                    CardBean cardBean = (CardBean) getItem(holder.mPosition);
                    CardServer.deleteCard("" + cardBean.getId());
                }
            });

            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
        }
        // Set on every bind, reuse included; otherwise the delete listener would act on the card
        // the row showed before.
        viewItem.mPosition = position;
        CardBean cardBean = mCardList.get(position);
        // Both prices pass through floatValue and Tools.getIntegerFromDouble. The face price fills
        // both the icon label, with no sign, and the struck-through label, with "¥".
        viewItem.mIconTitleTxt.setText(Tools.getIntegerFromDouble(cardBean.getValueprice().floatValue()));
        viewItem.mTitleTxt.setText(cardBean.getTitle());
        viewItem.mRealTxt.setText("¥" + Tools.getIntegerFromDouble(cardBean.getRealprice().floatValue()));
        viewItem.mValueTxt.setText("¥" + Tools.getIntegerFromDouble(cardBean.getValueprice().floatValue()));
        // The strike-through flag is added to the paint's other flags, again on every bind.
        viewItem.mValueTxt.getPaint().setFlags(viewItem.mValueTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        return convertView;
    }

    private class ViewItem {
        private ImageView mIconImg;
        private TextView mIconTitleTxt;
        private TextView mTitleTxt;
        private TextView mRealTxt;
        private TextView mValueTxt;
        private TextView mDeleteTxt;
        private int mPosition;
    }

}
