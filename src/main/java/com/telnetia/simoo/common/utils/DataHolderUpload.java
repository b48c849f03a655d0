/*
 * Process-wide singleton that holds the current upload list together with references to the camera
 * connection services (EzShare, Canon Wi-Fi, PTP over USB), the upload service and a job id, so
 * separate screens can share them. save replaces the list contents and then calls the single
 * update listener. retrieve hands out the live list itself. The delete listener is only stored
 * here, and callers invoke it themselves.
 */
package com.telnetia.simoo.common.utils;

import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.service.canon.CanonWifiOpt;
import com.telnetia.simoo.service.canon.CanonWifiService;
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.service.ezshare.EzshareOpt;
import com.telnetia.simoo.service.otg.PtpUsbService;
import com.telnetia.simoo.iot.opt.UploadService;

import java.util.ArrayList;
import java.util.List;

public class DataHolderUpload {
    /**
     * The list object is never replaced, only cleared and refilled, so a reference obtained from
     * retrieve keeps tracking later saves.
     */
    List<UploadM> data = new ArrayList<>();//保存上传的数据
    static DataHolderUpload instance;
    private EzShareService ezShareService;

    private EzshareOpt ezshareOpt;
    private CanonWifiOpt canonWifiOpt;
    private CanonWifiService canonWifiService;

    private PtpUsbService ptp;
    private String jobId;
    UploadService uploadService;

    /**
     * Creates the instance on the first call; every later call returns the same object.
     */
    public static DataHolderUpload getInstance() {
        if (instance == null) {
            synchronized (DataHolderUpload.class) {
                if (instance == null) {
                    instance = new DataHolderUpload();
                }
            }
        }
        return instance;
    }

    public void save(List<UploadM> list) {
        // Clearing runs first, so passing the very list returned by retrieve leaves the data
        // empty. A null list throws on addAll after the old contents are already cleared.
        data.clear();
        data.addAll(list);
        // The update listener is called synchronously, after the new contents are in place.
        if (listener != null) listener.upDate();
    }

    private upDateListener listener;

    public void setListener(upDateListener listener) {
        // Only one update listener is held, and setting a new one replaces the previous one.
        this.listener = listener;
    }

    public interface upDateListener {
        void upDate();

    }

    public List<UploadM> retrieve() {
        // Returns the internal list and not a copy, so changes made by the caller alter the held
        // data directly.
        return data;
    }

    public void clear() {
        // Unlike save, clearing does not call the update listener.
        data.clear();
    }

    public void setPtp(PtpUsbService ptp) {
        this.ptp = ptp;
    }

    public void setEzshareOpt(EzshareOpt ezshareOpt) {
        this.ezshareOpt = ezshareOpt;
    }

    public void setEzShareService(EzShareService ezShareService) {
        this.ezShareService = ezShareService;
    }

    public EzShareService getEzShareService() {
        return ezShareService;
    }

    public void setCanonWifiOpt(CanonWifiOpt canonWifiOpt) {
        this.canonWifiOpt = canonWifiOpt;
    }

    public CanonWifiService getCanonWifiService() {
        return canonWifiService;
    }

    public void setCanonWifiService(CanonWifiService canonWifiService) {
        this.canonWifiService = canonWifiService;
    }

    public PtpUsbService getPtp() {
        return ptp;
    }

    public EzshareOpt getEzshareOpt() {
        return ezshareOpt;
    }

    public CanonWifiOpt getCanonWifiOpt() {
        return canonWifiOpt;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }

    public UploadService getUploadService() {
        return uploadService;
    }

    public void setUploadService(UploadService uploadService) {
        this.uploadService = uploadService;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Public and called nowhere in this class; it stays null until set.
     */
    public DeleteListener deleteListener;

    public interface DeleteListener {
        void deleteUploadM(UploadM uploadM);
    }
}
