package com.dranerex.admin.station.tags;

import android.os.Environment;

import java.io.File;

/**
 * These paths are computed once when the class loads. A later change of storage is not seen.
 */
public class Tags {

    /** The app's folder on external storage, made at start-up */
    public static final String PHOTO_FOLDER = Environment.getExternalStorageDirectory().getPath() + File.separator
            + "LiZhi";

    /** Where the camera puts the pictures it takes */
    public static final String PHOTO_DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .getPath();

    /** Start of the path of each temporary picture */
    public static final String PHOTO_PATH_HEAD = PHOTO_FOLDER + File.separator + "temp_";
}
