package com.galridor.hindinews;

/**
 * One site of a news grid: its name, home page and logo.
 */
public class DataHolder {

    String title;
    String url;
    int image;

    public DataHolder(String title, String url, int image) {
        this.title = title;
        this.url = url;
        this.image = image;
    }
}
