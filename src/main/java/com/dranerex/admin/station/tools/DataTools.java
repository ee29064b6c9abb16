package com.dranerex.admin.station.tools;

public class DataTools {

    /** Pictures uploaded to the back office are served under this address by their id. */
    private static final String PICTURE_URL_HEAD = "https://api.station.example:9999/manager/attach/";

    /**
     * The id is appended as is; a null id gives an address ending in "null".
     */
    public static String convertIdToAvatarUrl(String id) {
        return PICTURE_URL_HEAD + id;
    }
}
