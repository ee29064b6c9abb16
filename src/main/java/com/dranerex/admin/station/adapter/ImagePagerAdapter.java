/*
 * Feeds a recycling pager with one full-size ImageView per advert, loads each advert's picture,
 * and opens the advert screen on tap. The constructor sets the list and a cached size, and refresh
 * replaces both. getPosition uses that size to turn every pager position into a list index. With
 * the loop flag on, the pager reports a huge count and positions wrap round the list; with it off,
 * positions index the list directly. Each view's holder records the position the view shows now,
 * and the click listener reads it from there.
 */
package com.dranerex.admin.station.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.trinea.android.common.util.ListUtils;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.others.AdverActivity;
import com.dranerex.admin.station.dao.local.AdverBean;
import com.dranerex.admin.station.tools.ImageLoaderOption;
import com.dranerex.admin.station.view.salvage.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private List<AdverBean> mAdverBeanList;

    /**
     * Cached list size that getPosition divides by; the constructor and refresh keep it in step
     * with the list.
     */
    private int size;
    private boolean isInfiniteLoop;
    
    public ImagePagerAdapter(Context context, List<AdverBean> adverBeanList) {
        mContext = context;
        mAdverBeanList = adverBeanList;
        size = ListUtils.getSize(adverBeanList);
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(mAdverBeanList);
    }

    public void refresh(List<AdverBean> pList){
        mAdverBeanList = pList;
        size = ListUtils.getSize(pList);
        notifyDataSetChanged();
    }
    
    /**
     * Maps a pager position to an index in the advert list.
     */
    private int getPosition(int position) {
        // Zero adverts would make the modulo below throw ArithmeticException, so index 0 is
        // returned instead.
        if (size == 0) {
            return 0;
        }
        // With looping on and three adverts, position 7 maps to 7 % 3 = 1, so the pager cycles
        // through indexes 0, 1, 2 over and over.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = holder.imageView = new ImageView(mContext);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener is attached only when the view is created; it reads the position the
            // view shows now from its holder, as the view is recycled for other positions.
            view.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	
                	int shown = ((ViewHolder) v.getTag()).position;
                	// The bound check keeps the tap from reading past the end of the list that is
                	// current at click time.
                	if(getPosition(shown) < mAdverBeanList.size()){
                	    
                	    Long adverId = mAdverBeanList.get(getPosition(shown)).getId();
                	    // An id of -2 opens nothing; any other id is passed to AdverActivity as a
                	    // string extra under "id".
                	    if(adverId != -2){
                	        Intent intent = new Intent(mContext, AdverActivity.class);
                            intent.putExtra("id", adverId + "");
                            mContext.startActivity(intent);
                	    }
                        
                	}
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every bind, new or recycled, so the click listener sees the position this view
        // shows now.
        holder.position = position;

        // With an empty list nothing is bound, and a recycled view keeps the image it last showed.
        if(mAdverBeanList.size() != 0){
            AdverBean adverBean = mAdverBeanList.get(getPosition(position));
            // A picture value of "-1" shows the bundled default advert image instead of an image
            // loaded by the image loader.
            if(!adverBean.getPic().equals("-1")){
                mImageLoader.displayImage(adverBean.getPic(), holder.imageView,
                        new ImageLoaderOption(ImageLoaderOption.TYPE.SPLASH).build());
            }else{
                holder.imageView.setImageResource(R.drawable.res_default_adver_small);
            }
        }
        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so it can be chained after the constructor. It only stores the flag, and
     * getCount and getPosition read it on their next call.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private static class ViewHolder {
        ImageView imageView;
        int position;
    }
}
