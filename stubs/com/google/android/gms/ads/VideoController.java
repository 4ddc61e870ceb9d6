// Stand-in for the Google Mobile Ads SDK: the video controller (there is video content only for video ads).
package com.google.android.gms.ads;

public class VideoController {
    private final Object lock = new Object();
    private Object videoContent;
    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        synchronized (lock) {
            return videoContent != null;
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (lock) {
            this.callbacks = callbacks;
        }
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
