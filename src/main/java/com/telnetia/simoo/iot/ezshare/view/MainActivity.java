/*
 * Test screen whose buttons each start a new thread that calls the shared EZShare singleton and
 * logs the results. The folders button fills ezfolders, the files button reads ezfolders and fills
 * ezfiles, and the download and image handlers read ezfiles, so those buttons do something only
 * after the earlier steps have run. Other buttons log in, push a share configuration, list all
 * files, or poll for new files with no end.
 */
package com.telnetia.simoo.iot.ezshare.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnetia.simoo.R;
import com.telnetia.simoo.iot.ezshare.handler.EZFolder;
import com.telnetia.simoo.iot.ezshare.handler.EZUtil;
import com.telnetia.simoo.iot.opt.EZShare;
import com.telnetia.simoo.model.ImgM;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public class MainActivity extends Activity {
    public static EZShare ezShare;
    public List<ImgM> ezfiles = null;
    List<EZFolder> ezfolders = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ezshare);
        // These static fields are reset on each creation, before any button can send a request.
        ezShare = EZShare.getInstance();
        EZShare.wifiChange = true;
        EZShare.wifichange2 = true;
        EZShare.mac = null;
        findViewById(R.id.gotoBtn_folders).setOnClickListener(v -> new Thread() {
            @Override
            public void run() {
                super.run();
                // The result replaces the shared folder list that the files button reads.
                ezfolders = ezShare.getFolders(0, "", o -> {});
                for (int i=0; i<ezfolders.size(); i++){
                    Log.v("folder info",ezfolders.get(i).toString());
                }
            }
        }.start());

        findViewById(R.id.gotoBtn_files).setOnClickListener(v -> new Thread() {
            @Override
            public void run() {
                super.run();
                // With no folder list loaded yet, nothing is requested.
                if (ezfolders == null){
                    return;
                }

                for (EZFolder folder : ezfolders) {
                    // This local list shadows the field, so the field is written through
                    // MainActivity.this.
                    List<ImgM> ezfiles = ezShare.getFiles(folder, 0, 1, 20, 0, o -> {});
                    if (ezfiles != null){
                        for (int i=0; i<ezfiles.size(); i++){
                            Log.v("file info",ezfiles.get(i).toString());
                        }
                        // Only a non-empty result is stored, so the field ends up holding the last
                        // folder that returned files, and empty folders do not clear it.
                        if (!ezfiles.isEmpty()){
                            MainActivity.this.ezfiles = ezfiles;
                        }
                    }
                    Log.v("______","_________________________");
                }
            }
        }.start());

        findViewById(R.id.gotoBtn_down).setOnClickListener(v -> new Thread() {
            @Override
            public void run() {
                super.run();
                // Only the first loaded file is opened, and any failure from getInputStream is
                // silently swallowed.
                if (ezfiles != null){
                    try {
                        getInputStream(ezfiles.get(0));
                    }catch (Exception ignore){}
                }
            }
        }.start());

        // Runs on the UI thread and does nothing until at least four files are loaded, because it
        // reads index 3.
        findViewById(R.id.img).setOnClickListener(v -> {
            if (ezfiles != null && ezfiles.size() > 3) Glide
                    .with(this)
                    .load(ezfiles.get(3).getThumb())
                    .into((ImageView) v);
        });

        findViewById(R.id.gotoBtn_login).setOnClickListener(v -> new Thread() {
            @Override
            public void run() {
                super.run();
                String mac = ezShare.login("auth", o -> {});
                Log.v("login is",mac);
            }
        }.start());

        findViewById(R.id.gotoBtn_config).setOnClickListener(v -> new Thread() {
            @Override
            public void run() {
                super.run();
                String mac = ezShare.login("admin", o -> {});
                // The configuration is sent only when the admin login returns more than two
                // characters.
                if (mac.length() > 2) {
                    boolean isOk = ezShare.shareConfig("ezShare",
                            "password", 11, "auth", o -> {});
                    if (isOk){
                        Log.v("config","config ok!");
                    }
                }
                Log.v("login is",mac);
            }
        }.start());

        findViewById(R.id.gotoBtn_autodown).setOnClickListener(v -> new Thread() {
            @Override
            public void run() {
                super.run();
                // When no result comes back, the cursor stays at time 0 and an empty name, so the
                // first update query starts from the beginning.
                EZUtil util = ezShare.shareMaxTime(o -> {});
                long latestFileCTime = 0;
                String latestFileName = "";
                if (util != null) {
                    latestFileCTime = util.getLatestFileCTime();
                    latestFileName = util.getLatestFileName();
                }
                // Polls every three seconds and never exits; an interrupt is only printed, and the
                // loop goes on.
                while (true) {
                    List<ImgM> photos = ezShare.shareUpdate(0, latestFileCTime, latestFileName, o -> {
                    });
                    long tempTime;
                    if (photos != null && photos.size() > 0) {
                        for (int i = 0; i < photos.size(); i++) {
                            // keep the newest file (by creation time, then name) as the next query start
                            tempTime = photos.get(i).getCreateTime();
                            // With a cursor of (100, "b"), a photo (100, "c") moves the cursor
                            // because "c" sorts after "b", while a photo (90, "z") leaves it
                            // unchanged.
                            if (tempTime > latestFileCTime || (tempTime == latestFileCTime &&
                                    photos.get(i).getName().compareTo(latestFileName) > 0)) {
                                latestFileCTime = tempTime;
                                latestFileName = photos.get(i).getName();
                            }
                        }
                    }
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start());

        findViewById(R.id.gotoBtn_allfiles).setOnClickListener(v -> new Thread() {
            @Override
            public void run() {
                super.run();
                // This list stays local and does not change the ezfiles field used by the other
                // buttons.
                List<ImgM> ezfiles = ezShare.shareAllFile(0, o -> {});
                if (ezfiles != null){
                    for (int i=0; i < ezfiles.size(); i++){
                        Log.v("share file is", ezfiles.get(i).getName());
                    }
                }
            }
        }.start());
    }

    /**
     * Opens the file's directory path over HTTP and returns the response stream; a 404 or a zero
     * or unknown length becomes FileNotFoundException, and a 503 becomes a plain Exception.
     */
    final InputStream getInputStream(ImgM ezFile) throws Exception {
        int resCode;
        InputStream is;
        String urlpath = ezFile.getDirPath();
        long downLength = 0;
        if(downLength == 0){
            HttpURLConnection http = ezShare.DownloadConn(urlpath);
            resCode = http.getResponseCode();
            if(resCode == 404) {
                throw new FileNotFoundException();
            }else if(resCode == 503){
                throw new Exception();
            }
            // getContentLength returns -1 when the server sends no length, and that case is
            // rejected the same way as an empty body.
            int filesize = http.getContentLength();
            if(filesize > 0){
                is = http.getInputStream();
            }else{
                throw new FileNotFoundException();
            }
        }else{
            int size = ezShare.shareHead(urlpath).getContentLength();
            if(size > 0 && size != ezFile.getSize()-1){
                throw new FileNotFoundException();
            }else{
                is = ezShare.shareGetDownload(urlpath, downLength);
            }
        }
        return is;
    }
}
