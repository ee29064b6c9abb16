/*
 * Loads images from file paths at a reduced size chosen by a type string, and turns them upright
 * using the EXIF orientation tag. It also resolves content Uris to file paths through MediaStore
 * and writes bitmaps or raw bytes to disk. getImageFromPath runs getSampleBitmap, which measures
 * the image and asks calculateInSampleSize for a scale factor, and then runs getRotationBitmap,
 * which reads getDegree. Both writers call BaseApplication's initLiZhiFolder before opening a
 * stream. I/O failures are printed and swallowed rather than thrown.
 */
package com.dranerex.admin.station.tools;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;

import com.dranerex.admin.station.BaseApplication;
import com.dranerex.admin.station.tags.Tags;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 图片工具类
 */
public class PhotoUtils {

    /**获取照片被旋转的角度**/

    private static int getDegree(String pPath) {

        // Stays 0 when the file cannot be read or the tag holds any value other than the three
        // rotations, such as a flip, so callers then apply no turn.
        int degree = 0;

        try {

            ExifInterface exifInterface = new ExifInterface(pPath);

            // A missing tag counts as ORIENTATION_NORMAL, which falls through the switch to 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:

                    degree = 90;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:

                    degree = 180;

                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:

                    degree = 270;

                    break;

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;

    }

    /**
     * Builds a new bitmap turned by the file's EXIF angle, with filtering on; a 90 or 270 turn
     * swaps the sides, so a 400x300 bitmap comes back 300x400.
     */
    private static Bitmap getRotationBitmap(String pPath, Bitmap bitmap) {

        int angle = getDegree(pPath);

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Turns the bitmap upright, overwrites the file at pPath with those turned pixels through
     * saveBitmapToFile, and returns the turned bitmap.
     */
    private static Bitmap saveRotationBitmap(Bitmap bitmap, String pPath) {

        Bitmap rotatedBitmap = getRotationBitmap(pPath, bitmap);

        PhotoUtils.saveBitmapToFile(rotatedBitmap, pPath);

        return rotatedBitmap;

    }

    /**
     * Writes pBitmap as JPEG to pPath, replacing any file already there.
     */
    public static void saveBitmapToFile(Bitmap pBitmap, String pPath) {

        BaseApplication.getApp().initLiZhiFolder();

        //保存到本地
        File file = new File(pPath);

        try {

            // Deleting and recreating drops whatever the old file held before the new bytes go in.
            if (file.exists()) {

                file.delete();

            }

            file.createNewFile();

        } catch (IOException e) {

            // A failure to create the file is only logged; opening the stream below still gets a
            // try.
            e.printStackTrace();

        }

        FileOutputStream outputStream = null;

        try {

            outputStream = new FileOutputStream(file);

        } catch (FileNotFoundException e) {

            e.printStackTrace();

            // If the stream cannot open, the method returns without writing and the caller is not
            // told.
            return;

        }

        // Always JPEG at quality 100, whatever extension pPath carries.
        pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        try {

            outputStream.flush();

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            try {

                outputStream.close();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }

    /**
     * Maps an image Uri to a file path by reading the MediaStore DATA column; returns null when
     * the lookup finds no row.
     */
    public static String getPathFromUri(Context pContext, Uri pUri) {

        String filePath = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (DocumentsContract.isDocumentUri(pContext, pUri)) {

                String docId = DocumentsContract.getDocumentId(pUri);

                // Document ids look like "image:42", giving "42"; with no colon, indexOf is -1 and
                // the whole id is kept.
                String id = docId.substring(docId.indexOf(':') + 1);

                String[] column = {MediaStore.Images.Media.DATA};

                String sel = MediaStore.Images.Media._ID + "=?";

                Cursor cursor = pContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[] {id}, null);

                int columnIndex = cursor.getColumnIndex(column[0]);

                if (cursor.moveToFirst()) {

                    filePath = cursor.getString(columnIndex);

                }

                cursor.close();

            } else {

                // A Uri that is not a document Uri is queried directly for the DATA column.
                String[] projection = { MediaStore.Images.Media.DATA };

                Cursor cursor = pContext.getContentResolver().query(pUri, projection, null, null, null);

                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                cursor.moveToFirst();

                filePath = cursor.getString(column_index);

                cursor.close();

            }

        } else {

            // Before KitKat there are no document Uris, so every Uri takes the direct query.
            String[] projection = { MediaStore.Images.Media.DATA };

            Cursor cursor = pContext.getContentResolver().query(pUri, projection, null, null, null);

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            cursor.moveToFirst();

            filePath = cursor.getString(column_index);

            cursor.close();

        }

        return filePath;

    }

    //从地址获取了图片
    public static Bitmap getImageFromPath(Context pContext, String pPath, String pType) {

        // Sampling first keeps the decoded bitmap small before the rotation makes its own copy.
        Bitmap photoBitmap = PhotoUtils.getSampleBitmap(pContext, pPath, pType);

        if (photoBitmap != null) {

            photoBitmap = PhotoUtils.getRotationBitmap(pPath, photoBitmap);

        }

        return photoBitmap;

    }

    /**
     * Decodes pPath in two passes, scaled down to a target size picked by pType; returns null when
     * the file cannot be decoded.
     */
    public static Bitmap getSampleBitmap(Context pContext, String pPath, String pType) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // This pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pPath, options);

        WindowManager wm = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        // "avatar" targets 200x200, "pic" a quarter of the screen, "author" 480x320, and any other
        // type, null included, a third of the screen.
        if ("avatar".equals(pType)) {

            options.inSampleSize = PhotoUtils.calculateInSampleSize(options, 200, 200);

        } else if ("pic".equals(pType)) {

            options.inSampleSize = PhotoUtils.calculateInSampleSize(options, display.getWidth() / 4, display.getHeight() / 4);

        } else if ("author".equals(pType)) {

            options.inSampleSize = PhotoUtils.calculateInSampleSize(options, 480, 320);

        } else {

            options.inSampleSize = PhotoUtils.calculateInSampleSize(options, display.getWidth() / 3, display.getHeight() / 3);

        }

        // The second pass decodes the pixels using the chosen inSampleSize.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pPath, options);
    }



    /**
     * Returns 1 when the image already fits the target. Otherwise it returns the larger of the
     * rounded side ratios: a 4000x3000 image against 200x200 gives height 15 and width 20, so 20.
     */
    public static int calculateInSampleSize(BitmapFactory.Options pOptions, int pTargetWidth, int pTargetHeight) {

        final int height = pOptions.outHeight;

        final int width = pOptions.outWidth;

        int inSampleSize = 1;

        if (height > pTargetHeight || width > pTargetWidth) {

            final int heightRatio = Math.round((float) height / (float) pTargetHeight);

            final int widthRatio = Math.round((float) width / (float) pTargetWidth);

            // Taking the larger ratio makes both sides shrink to about the target or below.
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }

        return inSampleSize;

    }

    /**
     * Names the file from the current time in milliseconds, so two calls in the same millisecond
     * share a path and the second overwrites the first.
     */
    public static String saveTempFile(Bitmap pBitmap) {

        Date date = new Date();

        String tempFilePath = Tags.PHOTO_PATH_HEAD + date.getTime() + ".jpg";

        saveBitmapToFile(pBitmap, tempFilePath);

        return tempFilePath;

    }

    /**
     * Writes pArray as-is to pPath, truncating an existing file; errors are only logged, and the
     * stream is closed only if it was opened.
     */
    public static void saveByteArrayToFile(byte[] pArray, String pPath) {

        BaseApplication.getApp().initLiZhiFolder();

        FileOutputStream outputStream = null;

        try {

            outputStream = new FileOutputStream(pPath);

            outputStream.write(pArray);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

}
