/*
 * Runs on the pool thread to download one image through getBitmap and store it in the memory
 * cache. It then hands the bitmap to a BitmapDisplayer on the UI thread.
 */
package com.taldevik.livescoreaddicts.image.loader;

import android.app.Activity;
import android.graphics.Bitmap;

class PhotosLoader implements Runnable {
 final ImageLoader imageLoader;
  PhotoToLoad photoToLoad;

  PhotosLoader(ImageLoader imageLoader, PhotoToLoad photoToLoad) {
    this.imageLoader = imageLoader;
    this.photoToLoad = photoToLoad;
  }

  @Override
  public void run() {
    if (imageLoader.isImageViewReused(photoToLoad)) {
      return;
    }
    Bitmap bmp = imageLoader.getBitmap(photoToLoad.url);
    imageLoader.memoryCache.put(photoToLoad.url, bmp);
    // Checked again after the slow download, since the view may have been reused while it ran.
    if (imageLoader.isImageViewReused(photoToLoad)) {
      return;
    }

    BitmapDisplayer bd = new BitmapDisplayer(imageLoader, bmp, photoToLoad);
    // The view's context must be an Activity, or this cast throws.
    Activity act = (Activity) photoToLoad.imageView.getContext();
    act.runOnUiThread(bd);
  }



}
