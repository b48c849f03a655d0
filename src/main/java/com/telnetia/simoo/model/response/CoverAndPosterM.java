/*
 * Response holding two image urls, a cover url and a poster url, matching the coverUrl and
 * posterUrl fields sent in CloudAlbumSetB.
 */
package com.telnetia.simoo.model.response;

/**
 * 封面图和导览图
 */
public class CoverAndPosterM {

    private String coverUrl;
    private String posterUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }
}
