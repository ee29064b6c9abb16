/*
 * Shows one advertisement chosen by the "id" intent extra. The value "-1" shows a bundled default
 * image; any other value loads a detail page for that id in a WebView with JavaScript enabled.
 */
package com.dranerex.admin.station.activity.others;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.BaseActivity;

/**
 * 广告
 * 
 */
public class AdverActivity extends BaseActivity {
	
	/** UI **/
	private ImageView mImageView;
	private WebView mWebView;

	/** Variable **/
	private String mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_adver);
		super.onCreate(savedInstanceState);
		
		initData();
		initViews();
		initListener();
	}

	private void initData() {
		mId = getIntent().getStringExtra("id");
	}

	private void initViews() {
		mImageView = (ImageView) findViewById(R.id.adver_img);
		mWebView = (WebView) findViewById(R.id.adver_webview);
		// The id extra is expected to be present, since it is compared without a null check.
		// Exactly one of the two views stays visible.
		if(mId.equals("-1")){
			mWebView.setVisibility(View.GONE);
			mImageView.setImageResource(R.drawable.res_default_adver_large);
		}else{
			mImageView.setVisibility(View.GONE);
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.loadUrl("http://www.ad-portal.example:9999/manager/media/detailPage.html?id=" + mId); 
			
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.setWebViewClient(new WebViewClient() {
				// Loading the URL in this same view and returning true keeps link navigation
				// inside this screen instead of handing it to another app.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// 这行一定要，意思是用当前WebView对象加载请求的网页
					view.loadUrl(url);
					return true;
				}
			}); 
			
		}
	}

	private void initListener() {

	}

	@Override
	protected String getHeadTitle() {
		return "广告";
	}
}
