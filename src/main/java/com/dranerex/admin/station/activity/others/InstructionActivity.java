/*
 * Displays a fixed layout under the title "用户协议" (user agreement); no data is loaded and no
 * listeners are attached.
 */
package com.dranerex.admin.station.activity.others;

import android.os.Bundle;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;

/**
 * 网页
 * 
 */
public class InstructionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_instruction);
		super.onCreate(savedInstanceState);
		
		initViews();
		initListener();
	}

	private void initViews() {

	}

	private void initListener() {

	}

	@Override
	protected String getHeadTitle() {
		return "用户协议";
	}
}
