/*
 * Provides shared view helpers: sizing a picture grid for one to four images, opening
 * GalleryDialogFragment with its arguments bundled, and building an animated loading view.
 * GalleryDialogFragment reads the gallery type strings declared here to pick its picture array and
 * pager adapter, so the two classes must agree on these values and on the bundle keys.
 */
package com.dranerex.admin.station.tools;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.view.GalleryDialogFragment;

public class ViewUtil {

    /**
     * Each type value goes into the "type" argument. In GalleryDialogFragment it decides which
     * array holds the pictures and which adapter shows them.
     */
    public static final String GALLERY_TYPE_LOCAL = "local"; //gallery: local
    public static final String GALLERY_TYPE_REMOTE = "remote"; //gallery: remote
    public static final String GALLERY_TYPE_AVATAR_FEMALE = "avatar_female"; //gallery: avatar_female
    public static final String GALLERY_TYPE_AVATAR_MALE = "avatar_male"; //gallery: avatar_male


    /**
     * Resizes the grid to fit pNum images using the write_img dimensions: one image gets a single
     * big cell, two or three sit in one row, and four form a two-by-two block. For example, with a
     * diameter of 80 px and spacing of 10 px, three images give a width of 80*3 + 10*2 = 260 and a
     * height of 80. Any other count leaves the current size unchanged, though the params are still
     * set back.
     */
    public static void formatGridView(Resources pResources, GridView pGridView, int pNum) {
        int imageDiameter = (int) pResources.getDimension(R.dimen.write_img_diameter);
        int imageBigDiameter = (int) pResources.getDimension(R.dimen.write_img_diameter_big);
        int imageSpacing = (int) pResources.getDimension(R.dimen.write_img_spacing);
        ViewGroup.LayoutParams layoutParams = pGridView.getLayoutParams();
        switch(pNum) {
            case 1:
                layoutParams.width = imageBigDiameter;
                layoutParams.height = imageBigDiameter;
                pGridView.setNumColumns(1);
                break;
            case 2:
                layoutParams.width = imageDiameter * 2 + imageSpacing;
                layoutParams.height = imageDiameter;
                pGridView.setNumColumns(2);
                break;
            case 3:
                layoutParams.width = imageDiameter * 3 + imageSpacing * 2;
                layoutParams.height = imageDiameter;
                pGridView.setNumColumns(3);
                break;
            case 4:
                layoutParams.width = imageDiameter * 2 + imageSpacing;
                layoutParams.height = imageDiameter * 2 + imageSpacing;
                pGridView.setNumColumns(2);
                break;
            default:
                break;
        }
        pGridView.setLayoutParams(layoutParams);
    }

    public static GalleryDialogFragment showGalleryDialog(FragmentManager pFragmentManager, int pStartPosition, String[] pPictures, String pType) {
        GalleryDialogFragment galleryDialogFragment = new GalleryDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones setUIArguments reads.
        args.putInt("pos", pStartPosition);
        args.putStringArray("pics", pPictures);
        args.putString("type", pType);

        // The arguments go through setUIArguments, and are kept as the fragment's arguments too,
        // so that a recreated gallery gets them back.
        galleryDialogFragment.setUIArguments(args);
        galleryDialogFragment.setArguments(args);
        galleryDialogFragment.show(pFragmentManager, "gallery_dialog_fragment");

        return galleryDialogFragment;
    }

    /**
     * Inflates the loading layout without a parent, so the caller must add the returned view to a
     * container itself.
     */
    public static View createRefreshingView(LayoutInflater pInflater, int pTextId) {
        View layout = pInflater.inflate(R.layout.loading_empty_view, null);
        TextView textView = (TextView) layout.findViewById(R.id.loading_txt);
        textView.setText(pTextId);
        ImageView refreshImg = (ImageView) layout.findViewById(R.id.loading_img);
        Animation operatingAnim = AnimationUtils.loadAnimation(BaseApplication.getApp(), R.anim.lizhi_rotate);
        // A linear interpolator keeps the animation's rate even through each cycle.
        operatingAnim.setInterpolator(new LinearInterpolator());
        refreshImg.startAnimation(operatingAnim);
        return layout;
    }
}
