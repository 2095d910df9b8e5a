/*
 * Chooses one image cache folder per instance: "ImageStore" on external storage when mounted,
 * otherwise the app's cache directory. It creates the folder if needed.
 */
package com.taldevik.livescoreaddicts.image.loader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache {
 private File directory;
  public DiskCache(Context context) {
    // find directory
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      this.directory = new File(Environment.getExternalStorageDirectory(), "ImageStore");
    } else {
      this.directory = context.getCacheDir();
    }
    if (!this.directory.exists()) {
      this.directory.mkdirs();
    }
  }

  public File fileFor(String url) {
    // Files are named by the URL's hashCode as a decimal string, so "a" maps to "97"; URLs with
    // equal hashes share one file.
    String filename = String.valueOf(url.hashCode());
    return new File(this.directory, filename);
  }
}
