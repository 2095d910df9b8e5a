/*
 * Shows web images in ImageViews with a file cache on disk. displayImage records the URL as the
 * view's latest request and decodes any cached file on the calling thread. On a miss it shows the
 * not-found drawable and queues a PhotosLoader on a five-thread pool, which downloads through
 * getBitmap and posts a BitmapDisplayer to the UI thread. Both jobs use isImageViewReused to drop
 * results the view no longer wants.
 */
package com.taldevik.livescoreaddicts.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.taldevik.livescoreaddicts.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
  MemoryCache memoryCache = new MemoryCache();
  DiskCache fileCache;
  /**
   * Weak keys let an entry go once its view is collected; each value is the URL last asked for
   * that view.
   */
  private Map imageViews = Collections.synchronizedMap(new WeakHashMap());
  ExecutorService executor;
  Context context;

  public ImageLoader(Context context) {
    this.context = context;
    fileCache = new DiskCache(context);
    this.executor = Executors.newFixedThreadPool(5);
  }


  private Bitmap decodeFile(File f) {
    Bitmap bmp = null;
    try {
      // decode image size
      BitmapFactory.Options o = new BitmapFactory.Options();
      o.inJustDecodeBounds = true;
      FileInputStream stream = new FileInputStream(f);
      BitmapFactory.decodeStream(stream, null, o);
      stream.close();

      // find desired scale
      final int REQUIRED_SIZE = 100;
      // Halves until a further halving would drop a side below 100: 800x600 becomes 400x300, then
      // 200x150, then stops since 75 < 100, giving scale 4.
      int width_tmp = o.outWidth, height_tmp = o.outHeight;
      int scale = 1;
      while (true) {
        if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
          break;
        }
        width_tmp /= 2;
        height_tmp /= 2;
        scale *= 2;
      }

      // decode with desired scale
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = scale;
      stream = new FileInputStream(f);
      bmp = BitmapFactory.decodeStream(stream, null, options);
      stream.close();
    } catch (IOException e) {}

    return bmp;
  }


  public Bitmap getBitmap(String url) {
    // from disk cache
    File f = this.fileCache.fileFor(url);
    // A file that exists but fails to decode falls through to a new download, which overwrites it.
    Bitmap b = decodeFile(f);
    if (b != null) {
      return b;
    }

    // from web
    try {
      URL imageUrl = new URL(url);
      HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
      conn.setConnectTimeout(30000);
      conn.setReadTimeout(30000);
      conn.setInstanceFollowRedirects(true);

      try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(f)) {
        StreamUtils.copyStream(is, os);
      } finally {
        conn.disconnect();
      }
      return decodeFile(f);
    } catch (Exception ex) {
      // A download cut off midway must not stay as the cached file.
      f.delete();
      Log.i("ImageLoader", "Error when get bitmap for Url :" + url + " : " + ex.getMessage());
      return null;
    }
  }

  public void displayImage(String url, ImageView imageView) {
    // Recorded first, so any job already running for this view sees that it is out of date.
    this.imageViews.put(imageView, url);
    // Only the disk cache is read here; the network load runs on the pool.
    Bitmap bitmap = decodeFile(this.fileCache.fileFor(url));
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    } else {
      queuePhoto(url, imageView);
      imageView.setImageResource(R.drawable.img_notfound);
    }
  }

  final int placeholderResId = R.drawable.img_notfound;



  boolean isImageViewReused(PhotoToLoad photoToLoad) {
    String tag = (String) imageViews.get(photoToLoad.imageView);
    // True when the view was never registered or now wants a different URL.
    if (tag == null || !tag.equals(photoToLoad.url)) {
      return true;
    }
    return false;
  }


  /**
   * The URL isn't recorded here, so the view must already map to it or the job exits as reused.
   */
  public void queuePhoto(String url, ImageView imageView) {
    PhotoToLoad p = new PhotoToLoad(this, url, imageView);
    executor.submit(new PhotosLoader(this, p));
  }


}
