/*
 * Runs on the UI thread to put a finished download into its view. It shows the bitmap, or the
 * not-found drawable when the download gave null.
 */
package com.taldevik.livescoreaddicts.image.loader;

import android.graphics.Bitmap;

import com.taldevik.livescoreaddicts.R;

class BitmapDisplayer implements Runnable {
 final ImageLoader imageLoader;
  Bitmap bitmap;
  PhotoToLoad photoToLoad;

  public BitmapDisplayer(ImageLoader imageLoader, Bitmap bitmap, PhotoToLoad photoToLoad) {
    this.imageLoader = imageLoader;
    this.bitmap = bitmap;
    this.photoToLoad = photoToLoad;
  }

  @Override
  public void run() {
    // Skips the view if it has since been asked for another URL, so a stale image can't overwrite
    // the newer one.
    if (imageLoader.isImageViewReused(photoToLoad)) {
      return;
    }
    if (bitmap != null) {
      photoToLoad.imageView.setImageBitmap(bitmap);
    } else {
      photoToLoad.imageView.setImageResource(R.drawable.img_notfound);
    }
  }
}
