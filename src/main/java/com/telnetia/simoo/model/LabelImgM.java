/*
 * Describes one row of a grouped photo grid, holding the photo, its id, date and folder text, a
 * selection flag and a group count, all through plain getters and setters.
 */
package com.telnetia.simoo.model;

/**
 * 照片网格的一行：item 为空时是日期分组的标题行，size 为该组照片数。
 */
public class LabelImgM {

    /**
     * Check for null before reading any photo data, since header rows carry none.
     */
    private ImgM item;
    private int imgId;
    private String dateStr;
    private String dirStr;
    /**
     * False until set, because booleans default to false.
     */
    private boolean checked;
    private int size;

    public ImgM getItem() {
        return item;
    }

    public void setItem(ImgM item) {
        this.item = item;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDirStr() {
        return dirStr;
    }

    public void setDirStr(String dirStr) {
        this.dirStr = dirStr;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
