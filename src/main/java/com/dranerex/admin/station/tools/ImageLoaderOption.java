/*
 * Builds Universal Image Loader display options for one kind of picture, chosen when the object is
 * made. The kind picks a single placeholder drawable that is shown while loading, for an empty URI
 * and on failure. Every kind is cached in memory and on disk.
 */
package com.dranerex.admin.station.tools;

import com.dranerex.admin.station.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the image loader, with the placeholder that fits each kind of picture.
 */
public class ImageLoaderOption {

    public enum TYPE {
        AVATAR_FEMALE, AVATAR_MALE, GIFT, SPLASH, GALLERY
    }

    private final TYPE mType;

    public ImageLoaderOption(TYPE type) {
        mType = type;
    }

    public DisplayImageOptions build() {
        int placeholder;
        // GIFT, GALLERY and any later kind fall to the default empty-picture placeholder. A null
        // mType would throw a NullPointerException in this switch.
        switch (mType) {
            case AVATAR_FEMALE:
                placeholder = R.drawable.my_def_head_girl;
                break;
            case AVATAR_MALE:
                placeholder = R.drawable.my_def_head_man;
                break;
            case SPLASH:
                placeholder = R.drawable.res_default_adver_small;
                break;
            default:
                placeholder = R.drawable.btn_pic_empty_normal;
                break;
        }
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
