/*
 * Lets the user type a price for each oil entry and writes every edit straight back into the
 * matching OilPriceBean; getData returns those beans. Each row's EditText carries its current list
 * position as a tag. A watcher, attached once when the row is created, reads that tag on each
 * change, so a recycled row updates the bean it now shows. getView fills the field from the bean:
 * an empty field for a price of 0, the formatted value otherwise.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.local.OilPriceBean;
import com.dranerex.admin.station.tools.Tools;

import java.util.List;

public class PriceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<OilPriceBean> mPriceList;

    public PriceAdapter(Context pContext, List<OilPriceBean> list) {
        mContext = pContext;
        mPriceList = list;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    @Override
    public int getCount() {
        return mPriceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPriceList.get(position);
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
            convertView = mLayoutInflater.inflate(R.layout.adapter_price_listview, null);
            viewItem.mTitleTxt = (TextView) convertView.findViewById(R.id.adapter_price_title_txt);
            viewItem.mValueEdt = (EditText) convertView.findViewById(R.id.adapter_price_value_edt);
            viewItem.mValueEdt.setTag(position);
            // One watcher per created row; recycled rows keep it, so no watchers pile up on the
            // same field.
            viewItem.mValueEdt.addTextChangedListener(new MyTextWatcher(viewItem));
            convertView.setTag(viewItem);
        } else {
            viewItem = (ViewItem) convertView.getTag();
            // The new position must be set before the setText below, since that setText fires the
            // watcher, which would otherwise write into the bean of the row shown before.
            viewItem.mValueEdt.setTag(position);
        }

        OilPriceBean bean = mPriceList.get(position);
        viewItem.mTitleTxt.setText(bean.getOilname());
        // A stored 0 shows as an empty field, and the watcher stores an empty field back as 0, so
        // both directions agree.
        if(bean.getMyprice()== 0.0f){
            viewItem.mValueEdt.setText("");
        }else{
            viewItem.mValueEdt.setText(Tools.getIntegerFromDouble(bean.getMyprice().floatValue()));
        }
        return convertView;
    }

    private class ViewItem {
        private TextView mTitleTxt;
        private EditText mValueEdt;
    }
    
    /**
     * Holds the row's holder rather than a position, because the row, and so the position it
     * shows, changes as rows are recycled.
     */
    class MyTextWatcher implements TextWatcher {
        private ViewItem mHolder;

        public MyTextWatcher(ViewItem holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Read from the tag at change time so the edit lands on the bean this row shows
                // now.
                int position = (Integer) mHolder.mValueEdt.getTag();
                OilPriceBean oilPriceBean = mPriceList.get(position);
                // An empty field stores 0.0f, and so does text that is not yet a number, such as a
                // lone ".".
                if(TextUtils.isEmpty(s.toString())){
                    oilPriceBean.setMyprice(0.0f);
                }else{
                    try {
                        oilPriceBean.setMyprice(Float.parseFloat(s.toString()));
                    } catch (NumberFormatException e) {
                        oilPriceBean.setMyprice(0.0f);
                    }
                }
            }
        }
    }

    /**
     * Returns the list the adapter edits in place, so callers read the typed prices straight from
     * its beans.
     */
    public List<OilPriceBean> getData(){
        return mPriceList;
    }
    
}
