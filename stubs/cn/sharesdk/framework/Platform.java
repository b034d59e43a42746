// Stand-in for ShareSDK (cn.sharesdk.framework, not served by Maven here): only the members this app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

/** A share target, known by name. */
public class Platform {

    /** Parameters of one share. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
