// Stand-in for Glide's image request: shows the placeholder, then the image read from the URL.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class RequestBuilder {
    public final String url;
    public int placeholder;
    public boolean centerCrop;

    public RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder placeholder(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }

    public RequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    /**
     * into returns nothing here, unlike Glide, which returns its view target; each call rereads
     * the URL on a new thread with no cache.
     */
    public void into(ImageView view) {
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (placeholder != 0) view.setImageResource(placeholder);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                // An unreadable URL leaves the placeholder.
            }
        }).start();
    }
}
