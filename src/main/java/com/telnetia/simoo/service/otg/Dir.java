package com.telnetia.simoo.service.otg;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A folder of a camera or card: a USB storage (storage id + its name), or an ezShare/Canon folder
 * (index + folder name). Saved per job by the ezShare service.
 */
@Table(name = "dir_info")
public class Dir {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "storage_id")
    private long storageId;
    @Column(name = "name")
    private String name;
    @Column(name = "job")
    private String job;

    public Dir() {
    }

    public Dir(long storageId, String name) {
        this.storageId = storageId;
        this.name = name;
    }

    public long getStorageId() {
        return storageId;
    }

    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /** The folder name, shown as the dir's name. */
    public void setFolder(String folder) {
        this.name = folder;
    }
}
