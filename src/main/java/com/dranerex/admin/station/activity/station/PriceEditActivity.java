/*
 * Shows one editable price row for each of six fixed fuel grades, filled from the locally stored
 * oil prices. On confirm it sends every non-zero price to OilServer and closes. initData builds
 * mList, which PriceAdapter displays, and onRButtonClickAction reads the rows back through the
 * adapter.
 */
package com.dranerex.admin.station.activity.station;

import android.os.Bundle;
import android.widget.ListView;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.adapter.PriceAdapter;
import com.dranerex.admin.station.dao.local.OilPriceBean;
import com.dranerex.admin.station.dao.local.helper.OilPriceDBHelper;
import com.dranerex.admin.station.dao.model.PriceItem;
import com.dranerex.admin.station.dao.net.OilServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PriceEditActivity extends BaseActivity {

    private ListView mListView;
    private PriceAdapter mAdapter;

    private List<OilPriceBean> mList = new ArrayList<>();
    /**
     * mOilMap maps a stored grade name such as "92#" to its price as text. If the database holds
     * the same name twice, the later row overwrites the earlier one.
     */
    private HashMap<String, String> mOilMap = new HashMap<>();
    private int[] mOilArray = new int[]{0, 92, 93, 95, 97, 98};
    private String[] mOilNameArray = new String[]{"0#", "92#", "93#", "95#", "97#", "98#"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_station_price);
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initListener();
    }

    private void initData() {

        List<OilPriceBean> list = OilPriceDBHelper.getInstance(BaseApplication.getApp()).loadAll();

        for (OilPriceBean bean : list) {
            mOilMap.put(bean.getOilname(), "" + bean.getMyprice());
        }

        // Rows are built in the fixed order of mOilNameArray, with mOilArray giving the matching
        // type number. Stored grades outside these six are ignored, and grades with no stored
        // price show 0.
        for (int i = 0; i < mOilNameArray.length; i++) {

            if (mOilMap.get(mOilNameArray[i]) == null) {
                OilPriceBean bean = new OilPriceBean();
                bean.setOilname(mOilNameArray[i]);
                bean.setType(mOilArray[i]);
                bean.setMyprice(0.0f);
                mList.add(bean);
            } else {
                OilPriceBean bean = new OilPriceBean();
                bean.setOilname(mOilNameArray[i]);
                bean.setType(mOilArray[i]);
                bean.setMyprice(Float.parseFloat(mOilMap.get(mOilNameArray[i])));
                mList.add(bean);
            }
        }
    }

    private void initViews() {

        mListView = (ListView) findViewById(R.id.price_listview);
        mAdapter = new PriceAdapter(this, mList);
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {

    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.station_price);
    }

    @Override
    protected boolean supportRText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return getString(R.string.sure);
    }

    @Override
    protected void onRButtonClickAction() {

        int size = mList.size();

        List<PriceItem> priceItemList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            OilPriceBean priceItem = (OilPriceBean) mAdapter.getItem(i);

            // A price of 0 counts as unset, so rows left at zero are not sent.
            if (priceItem.getMyprice() != null && priceItem.getMyprice() != 0.0f) {

                PriceItem item = new PriceItem();

                // The name is read from mList at the same index as the adapter item, so the
                // adapter's items must line up with mList.
                String name = mList.get(i).getOilname();
                // The server key is "type" plus the text before "#": for example "95#" becomes
                // "type95" and "0#" becomes "type0".
                name = "type" + name.substring(0, name.indexOf("#"));
                item.mName = name;
                item.mValue = "" + priceItem.getMyprice();
                priceItemList.add(item);
            }
        }

        OilServer.updateOilPrice(priceItemList);
        // The screen closes right after the update call, without waiting for a reply.
        finish();
    }
}
