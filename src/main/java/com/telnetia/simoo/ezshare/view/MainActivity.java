/*
 * A test screen for an EZShare client. Each button click starts a background thread that calls one
 * operation on the shared EZShare instance and logs the result. Results pass between threads
 * through instance fields: the folder button fills ezfolders, the file button needs ezfolders and
 * fills ezfiles, and the download button needs ezfiles. So the buttons are meant to be pressed in
 * that order. A downloaded image is decoded off the UI thread and posted to the handler, which
 * shows it. Each callback passed as (o)->{} ignores whatever it receives.
 */
package com.telnetia.simoo.ezshare.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnetia.R;
import com.telnetia.simoo.ezshare.EZShare;
import com.telnetia.simoo.ezshare.handler.EZFolder;
import com.telnetia.simoo.ezshare.handler.EZUtil;
import com.telnetia.simoo.model.ImgM;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public class MainActivity extends Activity {
    /**
     * Static, so every instance of this activity shares one handle, and each onCreate replaces it
     * with the result of EZShare.getInstance().
     */
    public static EZShare ezShare=null;
    /**
     * Written only by the file-button thread, and only with a nonempty list. It stays null until
     * that thread has run, so the download button does nothing before then.
     */
    public List<ImgM> ezfiles=null;
    List<EZFolder> ezfolders=null;
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Success and failure both arrive with what set to 1. They differ only in obj: a
            // decoded bitmap, or null when decoding or the download failed.
            if(msg.what==1){
                Bitmap bitmap= (Bitmap) msg.obj;
                ImageView imageView= (ImageView) findViewById(R.id.img);
                if(bitmap!=null){
                    imageView.setImageBitmap(bitmap);
                }
                else
                {
                    imageView.setImageResource(R.mipmap.toast_tips);
                }
                //设置图片的点击事件
                findViewById(R.id.img).setOnClickListener((v -> {
                    // The click reloads the same bitmap captured from this message into the
                    // clicked view. Each new message replaces the listener.
                    Glide.with(MainActivity.this).load(bitmap).into((ImageView) v);
                }));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ezshare);
        //单例获取ezshare句柄,静态变量存储
        ezShare=EZShare.getInstance();
        //设置wifi改变标志，需要重新搜寻
        EZShare.wifiChange=true;EZShare.wifichange2=true;
        //设置本机的mac为null
        EZShare.mac=null;
        //获取目录
        findViewById(R.id.gotoBtn_folders).setOnClickListener((v -> {

            Thread thread=new Thread(){
                @Override
                public void run() {
                    super.run();

                    //这里不使用回调函数获取状态信息
                    ezfolders=ezShare.getFolders(0,"",(o)->{});
                    for(int i=0;i<ezfolders.size();i++){
                        Log.v("folder info",ezfolders.get(i).toString());
                    }
                }
            };
            thread.start();
        }));
        //获取文件
        findViewById(R.id.gotoBtn_files).setOnClickListener((v ->{

            Thread thread=new Thread(){
                @Override
                public void run() {
                    super.run();
                    //尚未获取目录时不获取文件
                    if (ezfolders==null||ezfolders.isEmpty()){
                        return;
                    }

                    // the files of the first folder listed (a new EZFolder has no name to ask for)
                    EZFolder ezFolder=ezfolders.get(0);
                    // The returned list is logged and kept only when it is non-null, so a null
                    // result leaves any earlier ezfiles in place.
                    List<ImgM> listimgs= ezShare.getFiles(ezFolder,0,1,20,0,(o)->{});

                    if(listimgs!=null){
                        for(int i=0;i<listimgs.size();i++){
                            Log.v("file info",listimgs.get(i).toString());
                        }
                        // An empty page also leaves the previous ezfiles untouched.
                        if(!listimgs.isEmpty()){
                            ezfiles=listimgs;
                            //这里将结果一次性放入实例文件表中
                        }
                    }
                    Log.v("______","_________________________" );
                }
            };
            thread.start();
        }));
        //文件的下载，
        findViewById(R.id.gotoBtn_down).setOnClickListener((v->{
            Thread thread=new Thread(){
                @Override
                public void run() {
                    super.run();
                    //当ezfile不为空，则开始下载
                    if(ezfiles!=null){
                        //开始下载文件
                        InputStream inputStream = null;
                        try {
                            // Index 3 needs at least four listed files. A shorter list throws
                            // here, and the catch below sends the handler a null bitmap so the
                            // tips image is shown.
                            inputStream = getInputStream(ezfiles.get(3));
                            // BitmapFactory.decodeStream returns null when the bytes are not an
                            // image it can read. In that case the message below carries null and
                            // the handler falls back to the tips image.
                            Bitmap bitmap= BitmapFactory.decodeStream(inputStream);

                            Message message=Message.obtain();
                            message.obj=bitmap;
                            message.what=1;
                            //通过Handler把Bitmap传给UI线程
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            Log.e("download", "download failed", e);
                            // A message obtained with only a what value has a null obj, which
                            // selects the tips image in the handler.
                            handler.obtainMessage(1).sendToTarget();
                        } finally {
                            // If getInputStream threw, inputStream is still null. Otherwise the
                            // stream is closed here, after decoding, whether or not decoding
                            // worked.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            };
            thread.start();
        }));


//       文件下载后查看路径下载的文件
        if(ezfiles!=null&&ezfiles.size()>=4) {
            findViewById(R.id.img).setOnClickListener((v -> {
                Glide.with(MainActivity.this).load(ezfiles.get(3).getThumb()).into((ImageView) v);
            }));
        }

//        登录服务器
        findViewById(R.id.gotoBtn_login).setOnClickListener((v)->{
            Thread thread=new Thread(){
                @Override
                public void run() {
                    super.run();
                    //开始验证登录
                    String logstate = ezShare.login("auth",(o)->{});
                    Log.v("login is",logstate);
                }
            };
            thread.start();
        });
//修改共享配置
        findViewById(R.id.gotoBtn_config).setOnClickListener((v)->{
            Thread thread =new Thread(){
                @Override
                public void run() {
                    super.run();
                    String shareString="ezShare";
                    // The && short-circuits. A login result of two characters or fewer skips
                    // shareConfig entirely, and only a true return from shareConfig logs success.
                    String logstate = ezShare.login("admin",(o)->{});
                    //登录成功后修改配置，11:share共享权限
                    if(logstate.length()>2&&ezShare.shareConfig(shareString,"password",11,"auth",(o)->{})){
                        Log.v("config","config ok!");
                    }
                    Log.v("login is",logstate);
                }
            };
            thread.start();
        });
//        wifi的自动下载
        //自动下载文件
        findViewById(R.id.gotoBtn_autodown).setOnClickListener((v)->{
            Thread thread=new Thread(){
                @Override
                public void run() {
                    super.run();
                    // Starting cursor for the polling loop, used as-is when shareMaxTime returns
                    // null.
                    long timeUp=0;
                    String nameUp="";
                    EZUtil ezUtil=null;
                    ezUtil=ezShare.shareMaxTime((o)->{});
                    if(ezUtil!=null){
                        //共享文件存在，获取当前共享文件的最新时间和名字
                        timeUp=ezUtil.getLatestFileCTime();
                        nameUp=ezUtil.getLatestFileName();
                    }
                    while (true){
                        // Each poll asks for files relative to the current cursor (timeUp,
                        // nameUp). The loop below then moves the cursor forward.
                        List<ImgM> files=ezShare.shareUpdate(0,timeUp,nameUp,(o)->{});
                        if(files!=null&&files.size()>0){
                            //当共享文件列表不为空，比较获取最新的时间和文件名称
                            for (int i=0;i<files.size();i++){
                                long time=files.get(i).getCreateTime();
                                // The cursor moves to the newest (time, name) pair. A larger time
                                // wins, and on equal times the name later in String order wins.
                                // Example: with cursor (100, "b") and files (100, "c") and (90,
                                // "z"), the first qualifies because "c" > "b", and the second is
                                // older, so the cursor becomes (100, "c").
                                if (time>timeUp||(time==timeUp&&files.get(i).getName().compareTo(nameUp)>0)){
                                    timeUp=time;
                                    nameUp=files.get(i).getName();
                                }
                            }
                        }
                        // The loop has no exit, so this thread keeps polling every three seconds
                        // for as long as the process lives. An interrupt is only printed and
                        // polling continues.
                        try {
                            //每三秒一次更新
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            //开启任务线程
            thread.start();
        });
        //wifi获取本机全部共享文件
        findViewById(R.id.gotoBtn_allfiles).setOnClickListener((v)->{
            Thread thread=new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Lists every shared file reachable from the start index 0 and logs only the
                    // names.
                    List<ImgM> files=ezShare.shareAllFile(0,(o)->{});
                    if (files!=null){
                        for (int i=0;i<files.size();i++){
                            Log.v("share file is",files.get(i).getName());
                        }
                    }
                }
            };
            thread.start();
        });


    }
    //下载函数，返回文件的流，需要经过Bitmap识别
    final InputStream getInputStream(ImgM file) throws Exception {
        // The item's directory path is used as the download URL handed to DownloadConn.
        String url=file.getDirPath();
        HttpURLConnection url_con=ezShare.DownloadConn(url);

        //      获取连接状态
        int statecode=url_con.getResponseCode();
        //文件不存在产生异常
        if(statecode==404){
            throw new FileNotFoundException();
        }
        else if(statecode==503) {
            throw new Exception();
        }
//          服务器文件允许下载
        int fileLengh=url_con.getContentLength();
        //返回的长度小于等于0,产生错误，终结此次下载
        if(fileLengh<=0){
            throw new FileNotFoundException();
        }
        //连接成功直接返回
        return url_con.getInputStream();
    }
}
