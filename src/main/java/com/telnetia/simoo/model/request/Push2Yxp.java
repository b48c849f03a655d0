package com.telnetia.simoo.model.request;

/**
 * Setters store fileListNo, fileNo and jobId exactly as given, with no checks; unset fields stay
 * null.
 */
public class Push2Yxp {

    private String fileListNo;
    private String fileNo;
    private String jobId;
    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setFileListNo(String fileListNo) {
        this.fileListNo = fileListNo;
    }

    public String getFileListNo() {
        return fileListNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public String getFileNo() {
        return fileNo;
    }
}
