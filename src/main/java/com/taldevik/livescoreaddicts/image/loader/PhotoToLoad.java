/*
 * Pairs a URL with the view it was requested for, so later jobs can compare it with the view's
 * latest request.
 */
package com.taldevik.livescoreaddicts.image.loader;

import android.widget.ImageView;

class PhotoToLoad {
 final ImageLoader imageLoader;
  public String url;
  public ImageView imageView;

  public PhotoToLoad(ImageLoader imageLoader, String url, ImageView imageView) {
    this.imageLoader = imageLoader;
    this.url = url;
    this.imageView = imageView;
  }
}
