/*
 * Collects a face value, a real price and a description for a station card, and once the header's
 * right button is pressed sends them to CardServer and closes. The base activity takes the header
 * title and right-hand text from the overridden getters.
 */
package com.dranerex.admin.station.activity.station;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;
import com.dranerex.admin.station.dao.net.CardServer;
import com.dranerex.admin.station.tools.ToastTools;

public class CardAddActivity extends BaseActivity {

    private EditText mValuePriceEdit;
    private EditText mRealPriceEdit;
    private EditText mDescEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_station_card);
        super.onCreate(savedInstanceState);
        initViews();
        initListener();
    }

    private void initViews() {
        mValuePriceEdit = (EditText) findViewById(R.id.station_card_value_txt);
        mRealPriceEdit = (EditText) findViewById(R.id.station_card_real_txt);
        mDescEdit = (EditText) findViewById(R.id.station_card_desc_txt);
    }

    private void initListener() {

    }

    @Override
    protected String getHeadTitle() {
        return getString(R.string.station_card);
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

        String valuePrice = mValuePriceEdit.getText().toString();
        String realPrice = mRealPriceEdit.getText().toString();
        String desc = mDescEdit.getText().toString();

        // All three fields must be non-empty. TextUtils.isEmpty only rejects zero-length text, so
        // the two prices reach the server exactly as typed, with no numeric parsing.
        if (!TextUtils.isEmpty(valuePrice) && !TextUtils.isEmpty(realPrice) && !TextUtils.isEmpty(desc)) {
            CardServer.createCard(desc, valuePrice, realPrice);
            // The screen closes right after the call is made, without waiting for any reply from
            // the server.
            finish();
        } else {
            ToastTools.showToast(getString(R.string.error_station_card));
        }
    }
}
