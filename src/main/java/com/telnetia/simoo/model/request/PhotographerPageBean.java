/*
 * Holds a page number, page size and search keyword for a photographer query.
 */
package com.telnetia.simoo.model.request;

/**
 * 摄影师分页查询入参：page 从 1 开始，keyword 按手机号或姓名查找
 */
public class PhotographerPageBean {

    private int page;
    private int limit;
    private String keyword;
    /**
     * Marked transient so serializers that honour the keyword leave it out; it has a getter but no
     * setter here.
     */
    private transient long totalPage;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTotalPage() {
        return totalPage;
    }
}
