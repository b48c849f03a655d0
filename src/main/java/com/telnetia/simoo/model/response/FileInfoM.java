/*
 * Reply from the file center's lookup by file info. It holds an integer code, a message and a list
 * of matched files, each with an id, name, url, thumbnail, size, md5 and a list of file-list
 * numbers.
 */
package com.telnetia.simoo.model.response;

import java.util.List;

/**
 * 文件中心按文件信息查询的应答：code 为 200 时 data 为匹配的文件(空表示尚未上传)。
 */
public class FileInfoM {

    private int code;
    private String msg;
    /**
     * Null, not empty, when the reply omits it, so check for both before reading the first entry.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fileName;
        private String fileId;
        private String thumbs;
        private String url;
        /**
         * A long, so sizes above the int limit of about 2 GB still fit.
         */
        private long size;
        private String md5;
        private List<String> fileListNos;

        public String getFileName() {
            return fileName;
        }

        public String getFileId() {
            return fileId;
        }

        public String getThumbs() {
            return thumbs;
        }

        public String getUrl() {
            return url;
        }

        public long getSize() {
            return size;
        }

        public String getMd5() {
            return md5;
        }

        public List<String> getFileListNos() {
            return fileListNos;
        }
    }
}
