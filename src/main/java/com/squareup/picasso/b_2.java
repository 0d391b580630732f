package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import base64.o_2;
import base64.z_2;

import java.io.IOException;

/** A {@link RequestHandler} for loading assets. */
class b_2 extends RequestHandler {
  // length of the "file:///android_asset/" prefix
  private static final int d = 22;

  private final Context a;

  private AssetManager c;
  /**
   * Lock guarding the one-time fetch of c.
   */
  private final Object b = new Object();

  b_2(Context a) {
    this.a = a;
  }

  static String j(Request request) {
    return request.uri.toString().substring(d);
  }

  @Override public boolean canHandleRequest(Request request) {
    Uri uri = request.uri;
    return ("file".equals(uri.getScheme())
            && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public Result load(Request request, int networkPolicy) throws IOException {
    // Checked again inside the lock, so only the first loads take the lock and the assets are
    // fetched once.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }

    String filePath = j(request);
    // An asset that cannot be opened raises IOException from open, and load passes it on to the
    // caller.
    z_2 source = o_2.l(c.open(filePath));
    return new Result(source, Picasso.LoadedFrom.DISK);
  }
}
