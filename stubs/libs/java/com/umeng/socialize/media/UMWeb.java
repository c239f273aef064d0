// Stand-in for Umeng Share's UMWeb (com.umeng.socialize.media), written for this project: the
// Umeng share SDK is not served by any registry. The web page to share: URL, title, description,
// thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    final String url;
    String title;
    String description;
    UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
