/*
 * Stand-in for the Meiqia customer-service SDK (not served by any registry): names the image loader
 * (Universal Image Loader) its chat screens would use.
 */
package com.meiqia.meiqiasdk.uilimageloader;

public class UILImageLoader {
}
