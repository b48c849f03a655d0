/*
 * Process-wide singleton: save copies a list's elements into one shared list, replacing the
 * previous ones, and retrieve hands back that same live list cast to the caller's type.
 */
package com.telnetia.simoo.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the image list of one screen to the image-detail screen it opens.
 */
public class DataHolder {
    private static DataHolder instance;
    private final List<Object> data = new ArrayList<>();

    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    public void save(List<?> list) {
        data.clear();
        data.addAll(list);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> retrieve() {
        // Unchecked cast: a wrong element type fails only when an element is read.
        return (List<T>) (List<?>) data;
    }

    public void clear() {
        data.clear();
    }
}
