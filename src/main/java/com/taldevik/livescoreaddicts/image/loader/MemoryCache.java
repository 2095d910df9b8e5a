/*
 * Holds bitmaps by URL behind soft references in a synchronized map, so the garbage collector may
 * clear them when memory runs low.
 */
package com.taldevik.livescoreaddicts.image.loader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
 private Map cache = Collections.synchronizedMap(new HashMap());

  public void put(String id, Bitmap bitmap) {
    cache.put(id, new SoftReference(bitmap));
  }
}
