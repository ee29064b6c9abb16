/*
 * Shows a set of pictures in a full-screen dialog as swipeable pages with a dot indicator. A
 * caller hands over a start position, a type and a picture array through setUIArguments, which
 * stores the array in one of three fields by type. onCreate repeats that from the fragment
 * arguments when the fragment is recreated. onCreateDialog inflates the layout and keeps the
 * inflater that the page adapters later use. onResume then picks the adapter for the type, binds
 * pager and indicator, and moves to the start page. Tapping a picture closes the dialog, and the
 * local type also shows a delete button that reports the current index to an OnPicDeleteListener.
 */
package com.dranerex.admin.station.view;

import static com.dranerex.admin.station.tools.ViewUtil.GALLERY_TYPE_AVATAR_FEMALE;
import static com.dranerex.admin.station.tools.ViewUtil.GALLERY_TYPE_AVATAR_MALE;
import static com.dranerex.admin.station.tools.ViewUtil.GALLERY_TYPE_LOCAL;
import static com.dranerex.admin.station.tools.ViewUtil.GALLERY_TYPE_REMOTE;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dranerex.admin.station.R;
import com.dranerex.admin.station.tools.DataTools;
import com.dranerex.admin.station.tools.ImageLoaderOption;
import com.dranerex.admin.station.tools.ViewUtil;
import com.dranerex.admin.station.view.photoview.HackyViewPager;
import com.dranerex.admin.station.view.photoview.PhotoView;
import com.dranerex.admin.station.view.photoview.PhotoViewAttacher;
import com.dranerex.admin.station.view.viewpagerindicator.CirclePageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class GalleryDialogFragment extends DialogFragment {
    /**
     * Only the array matching mType is filled, by setUIArguments; the two avatar types share
     * mAvatarPictureArray.
     */
    private String[] mRemotePictureArray;
    private String[] mLocalPictureArray;
    private String[] mAvatarPictureArray;
    private PagerAdapter mAdapter;

    private ViewPager mGallery;
    private CirclePageIndicator mIndicator;
    private ImageButton mDeleteBtn;
    /**
     * Page shown when the pager is bound. It is set only by setUIArguments from the "pos" argument
     * and defaults to 0.
     */
    private int mReEnterPos = 0;
    private String mType;
    /**
     * Set in onCreateDialog and used by every adapter to inflate pages, so pages can only be built
     * after the dialog exists.
     */
    private LayoutInflater mInflater;
    private OnPicDeleteListener mPicDeleteListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A gallery the system recreates gets its type and pictures back from the arguments.
        if (mType == null && getArguments() != null) {
            setUIArguments(getArguments());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mInflater = getActivity().getLayoutInflater();
        View containerView = mInflater.inflate(R.layout.fragment_gallery_prompt, null);
        initViews(containerView);

        Dialog dialog = new Dialog(getActivity(), R.style.dialog_no_dim);
        dialog.setContentView(containerView);
        Window window = dialog.getWindow();
        // The zoom window animation is written straight into the window attributes, which are then
        // set back together with the full-screen width and height.
        window.getAttributes().windowAnimations = R.style.dialog_photo_zoom;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        return dialog;
    }

    private void initViews(View pContainerView) {
        mGallery = (HackyViewPager) pContainerView.findViewById(R.id.gallery);
        mIndicator = (CirclePageIndicator) pContainerView.findViewById(R.id.gallery_indicator);
        mDeleteBtn = (ImageButton) pContainerView.findViewById(R.id.gallery_delete_btn);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter is built on every resume, so returning to the dialog shows page
        // mReEnterPos again rather than the page last viewed.
        if (GALLERY_TYPE_REMOTE.equals(mType)) {
            mAdapter = new RemoteImageAdapter();
        } else if (GALLERY_TYPE_LOCAL.equals(mType)) {
            mAdapter = new LocalImageAdapter();
            // The delete button reports the pager's current index, which matches the index in the
            // local array because pages map one to one to its entries, and then closes the dialog.
            // Removing the picture itself is left to the listener.
            mDeleteBtn.setVisibility(View.VISIBLE);
            mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPicDeleteListener != null) {
                        mPicDeleteListener.onPicDelete(mGallery.getCurrentItem());
                    }
                    dismiss();
                }
            });
        } else if (GALLERY_TYPE_AVATAR_FEMALE.equals(mType)) {
            mAdapter = new AvatarFemaleImageAdapter();
        } else if (GALLERY_TYPE_AVATAR_MALE.equals(mType)) {
            mAdapter = new AvatarMaleImageAdapter();
        }
        mGallery.setAdapter(mAdapter);
        mIndicator.setViewPager(mGallery);
        // With exactly one picture the dots are hidden but still take their space, since INVISIBLE
        // keeps the view in the layout.
        if (mAdapter.getCount() == 1) {
            mIndicator.setVisibility(View.INVISIBLE);
        }
        mGallery.setCurrentItem(mReEnterPos);
    }

    /**
     * Reads the "pos", "type" and "pics" keys written by ViewUtil.showGalleryDialog. A type other
     * than the four known values sets mType but leaves every array untouched.
     */
    public void setUIArguments(Bundle pBundle) {
        mReEnterPos = pBundle.getInt("pos");
        mType = pBundle.getString("type");
        if (mType.equals(GALLERY_TYPE_REMOTE)) {
            mRemotePictureArray = pBundle.getStringArray("pics");
        } else if (mType.equals(GALLERY_TYPE_LOCAL)) {
            mLocalPictureArray = pBundle.getStringArray("pics");
        } else if (mType.equals(GALLERY_TYPE_AVATAR_FEMALE)) {
            mAvatarPictureArray = pBundle.getStringArray("pics");
        } else if (mType.equals(GALLERY_TYPE_AVATAR_MALE)) {
            mAvatarPictureArray = pBundle.getStringArray("pics");
        }

    }

    public void setOnPicDeleteListener(OnPicDeleteListener pPicDeleteListener) {
        mPicDeleteListener = pPicDeleteListener;
    }

    /**
     * Receives the index of the picture shown when the delete button was pressed; only the local
     * type offers the button.
     */
    public interface OnPicDeleteListener {
        public void onPicDelete(int pos);
    }

    /**
     * Pages for picture URLs, each with a loading view that stays until the image load ends.
     */
    private class RemoteImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mRemotePictureArray == null ? 0 : mRemotePictureArray.length;
        }

        @Override
        public boolean isViewFromObject(View pView, Object pObject) {
            // Pages are identified by their own view because instantiateItem returns the inflated
            // layout itself as the key; the other adapters below do the same.
            return pView == pObject;
        }

        @Override
        public Object instantiateItem(ViewGroup pContainer, int pPosition) {
            // Every page is inflated fresh, and its tap listener makes a single tap on the photo
            // dismiss the whole gallery.
            View layout = mInflater.inflate(R.layout.gallery_image, null);
            final PhotoView imageView = (PhotoView) layout.findViewById(R.id.gallery_img);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }
            });
            final LinearLayout loadingLayout = (LinearLayout) layout.findViewById(R.id.gallery_loading_layout);
            // The loading view is removed on failure, completion or cancellation, so it disappears
            // whichever way the load ends; nothing is done when loading starts.
            View loadingView = ViewUtil.createRefreshingView(mInflater, R.string.loading);
            loadingLayout.addView(loadingView);
            String imgUrl = mRemotePictureArray[pPosition];
            ImageLoader.getInstance().displayImage(imgUrl, imageView, new ImageLoaderOption(ImageLoaderOption.TYPE.GALLERY).build(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    loadingLayout.removeAllViews();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    loadingLayout.removeAllViews();
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    loadingLayout.removeAllViews();
                }
            });
            pContainer.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup pContainer, int pPosition, Object pObject) {
            // Removes the page view that instantiateItem added once the pager drops that page.
            pContainer.removeView((View) pObject);
        }
    }

    /**
     * Pages for picture files on the device; unlike the remote adapter, these pages have no
     * loading view.
     */
    private class LocalImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mLocalPictureArray == null ? 0 : mLocalPictureArray.length;
        }

        @Override
        public boolean isViewFromObject(View pView, Object pObject) {
            return pView == pObject;
        }

        @Override
        public Object instantiateItem(ViewGroup pContainer, int pPosition) {
            View layout = mInflater.inflate(R.layout.gallery_image, null);
            final PhotoView imageView = (PhotoView) layout.findViewById(R.id.gallery_img);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }
            });
            String urlString = mLocalPictureArray[pPosition];
            String imgUrl = "file://" + urlString;
            ImageLoader.getInstance().displayImage(imgUrl, imageView, new ImageLoaderOption(ImageLoaderOption.TYPE.GALLERY).build());
            pContainer.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup pContainer, int pPosition, Object pObject) {
            pContainer.removeView((View) pObject);
        }
    }

    /**
     * Pages for avatars whose array entries are ids. Each id is turned into a URL by DataTools and
     * loaded with the female avatar options.
     */
    private class AvatarFemaleImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mAvatarPictureArray == null ? 0 : mAvatarPictureArray.length;
        }

        @Override
        public boolean isViewFromObject(View pView, Object pObject) {
            return pView == pObject;
        }

        @Override
        public Object instantiateItem(ViewGroup pContainer, int pPosition) {
            View layout = mInflater.inflate(R.layout.gallery_image, null);
            final PhotoView imageView = (PhotoView) layout.findViewById(R.id.gallery_img);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }
            });
            String urlString = mAvatarPictureArray[pPosition];
            String imgUrl = DataTools.convertIdToAvatarUrl(urlString);
            ImageLoader.getInstance().displayImage(imgUrl, imageView, new ImageLoaderOption(ImageLoaderOption.TYPE.AVATAR_FEMALE).build());
            pContainer.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup pContainer, int pPosition, Object pObject) {
            pContainer.removeView((View) pObject);
        }
    }

    /**
     * Same as the female adapter, except that images load with the male avatar options.
     */
    private class AvatarMaleImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mAvatarPictureArray == null ? 0 : mAvatarPictureArray.length;
        }

        @Override
        public boolean isViewFromObject(View pView, Object pObject) {
            return pView == pObject;
        }

        @Override
        public Object instantiateItem(ViewGroup pContainer, int pPosition) {
            View layout = mInflater.inflate(R.layout.gallery_image, null);
            final PhotoView imageView = (PhotoView) layout.findViewById(R.id.gallery_img);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }
            });
            String urlString = mAvatarPictureArray[pPosition];
            String imgUrl = DataTools.convertIdToAvatarUrl(urlString);
            ImageLoader.getInstance().displayImage(imgUrl, imageView, new ImageLoaderOption(ImageLoaderOption.TYPE.AVATAR_MALE).build());
            pContainer.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup pContainer, int pPosition, Object pObject) {
            pContainer.removeView((View) pObject);
        }
    }

}
