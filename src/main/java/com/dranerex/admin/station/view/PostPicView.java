/*
 * Horizontal strip of picked pictures for a post, shown with a trailing add tile while there is
 * room for another picture. mPicList is the one list behind the grid adapter, and the add tile is
 * a PictureItem with id ID_ADD_ITEM placed at its end. Every change rebalances that tile, resizes
 * the grid and refreshes the adapter. initUI must run before any other method, since the
 * constructors build nothing.
 */
package com.dranerex.admin.station.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.adapter.PicturePostAdapter;
import com.dranerex.admin.station.dao.model.PictureItem;

import java.util.ArrayList;

public class PostPicView extends LinearLayout {
    private static final String TAG = "PPPostPicView";

    private static final int ID_ADD_ITEM = -1;
    private static final int ID_PIC_ITEM = 0;
    private static final int MAX_NUMBER = 4;
    private View mLayout;
    private HorizontalScrollView mPictureScrollView;
    private NoMoveGridView mPictureGridView;
    private PicturePostAdapter mPictureAdapter;
    /**
     * Picture items in display order; the add tile, when present, is only ever appended at the
     * end.
     */
    private ArrayList<PictureItem> mPicList = new ArrayList<PictureItem>();
    private OnPicClickListener mOnPicClickListener;

    public PostPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PostPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostPicView(Context context) {
        super(context);
    }

    public void initUI() {
        mLayout = LayoutInflater.from(getContext()).inflate(
                R.layout.pp_view_pic, this, true);
        mPictureScrollView = (HorizontalScrollView) mLayout
                .findViewById(R.id.picture_scrollview);
        mPictureGridView = (NoMoveGridView) mLayout
                .findViewById(R.id.picture_gridview);
        // The list starts with the add tile alone, so the grid first shows a single add cell.
        addAddPicData();
        mPictureAdapter = new PicturePostAdapter(getContext(), mPicList);
        mPictureGridView.setAdapter(mPictureAdapter);
        refreshGridWidth(false);
        mPictureGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Clicking the add tile asks for a new picture, and any other cell passes
                        // its position, which equals the picture's index because the tile sits
                        // after all pictures. The listener must be set before the first click.
                        PictureItem item = (PictureItem) parent.getAdapter()
                                .getItem(position);
                        if (item != null) {
                            if (item.mId == ID_ADD_ITEM) {
                                mOnPicClickListener.onAddClick();
                            } else {
                                mOnPicClickListener.showImage(position);
                            }
                        }
                    }
                });
    }

    public void setOnPicClickListener(OnPicClickListener pListener) {
        mOnPicClickListener = pListener;
    }

    private void refreshGridWidth(boolean pScrollToLast) {
        ViewGroup.LayoutParams params = mPictureGridView.getLayoutParams();
        // The width covers every list entry including the add tile, so two pictures and the tile
        // give 3 * dp_post_item_total_width.
        params.width = (mPicList.size()) *
                getResources().getDimensionPixelSize(R.dimen.dp_post_item_total_width);
        if (pScrollToLast) {
            // Scrolling to the right edge brings the newest entry into view after a change.
            mPictureScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }
    }

    public void addItem(PictureItem pItem) {
        // The add tile is taken off first so the new picture lands before it;
        // onPictureItemListChanged puts the tile back if fewer than four entries remain.
        removeButton();
        mPicList.add(pItem);
        onPictureItemListChanged(true);
    }

    public void deleteItem(int pPos) {
        mPicList.remove(pPos);
        onPictureItemListChanged(true);
    }

    protected void onPictureItemListChanged(boolean pScrollToLast) {
        // With fewer than four entries a missing add tile is appended: three pictures become three
        // plus the tile, while four pictures leave no room for one.
        if (mPicList.size() < MAX_NUMBER) {
            if (mPicList.get(mPicList.size() - 1).mId == ID_ADD_ITEM) {
                //donothing
            } else {
                addAddPicData();
            }
        } else {
            // The tile is removed only when it pushes the list past four entries.
            if (mPicList.size() > MAX_NUMBER &&
                    mPicList.get(mPicList.size() - 1).mId == ID_ADD_ITEM) {
                mPicList.remove(mPicList.size() - 1);
            }
        }
        refreshGridWidth(pScrollToLast);
        mPictureAdapter.refresh(mPicList);
    }

    private void addAddPicData() {
        mPicList.add(new PictureItem(ID_ADD_ITEM, null, null));
    }

    private void removeButton() {
        if (mPicList.get(mPicList.size() - 1).mId == ID_ADD_ITEM) {
            mPicList.remove(mPicList.size() - 1);
        }
    }

    public ArrayList<PictureItem> getPicList() {
        ArrayList<PictureItem> picList = null;
        // When the add tile is last, a copy without it is returned. Otherwise the live list itself
        // is returned, so changes made by the caller alter this view's list.
        if (mPicList.get(mPicList.size() - 1).mId == ID_ADD_ITEM) {
            picList = new ArrayList<PictureItem>();
            for (PictureItem item : mPicList) {
                picList.add(item);
            }
            picList.remove(picList.size() - 1);
        } else {
            picList = mPicList;
        }
        return picList;
    }

    public interface OnPicClickListener {
        void onAddClick();

        void showImage(int pPos);
    }
}
