package com.telnetia.simoo.ezshare.handler;

import com.telnetia.simoo.ezshare.EZShare;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A folder of an ezShare card, as listed by GetFolders: name, number of files, path and type.
 */
public class EZFolder {

    /** Files per page when a folder is read page by page. */
    public static final int PAGE_SIZE = 20;

    private String name;
    private int count;
    private String path;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The path URL-encoded, for request parameters. */
    public String getEncodePath() {
        try {
            return URLEncoder.encode(path != null ? path : "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return path;
        }
    }

    /** The last page of this folder (at least 1) with PAGE_SIZE files per page. */
    public int getPageId() {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** The folder tree under root + path, one level deep, read from the card. */
    public EZFile getFolder(EZShare ezShare, String root, String path) {
        String dir = (root != null ? root : "") + ("/".equals(path) ? "" : path);
        EZFile file = new EZFile(dir);
        for (EZFolder f : ezShare.getFolders(0, dir, s -> {
        })) {
            file.folders.add(new EZFile(f.getName()));
        }
        return file;
    }

    @Override
    public String toString() {
        return "EZFolder{name='" + name + "', count=" + count + ", path='" + path + "', type=" + type + "}";
    }

    /** A node of a card's folder tree. */
    public static class EZFile {
        private final String name;
        private final List<EZFile> folders = new ArrayList<>();

        public EZFile(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<EZFile> getFolders() {
            return folders;
        }
    }
}
