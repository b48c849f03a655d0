/*
 * Wraps the HTTP command set of a device reached at shareHost: each query builds a URL in one of
 * two dialects, sends it through the shared EZNetUtil, and turns the XML reply into model objects
 * with a SAX handler. The dialect comes from the flags pandoraSupported, isShare and isPandora:
 * pdclient.cgi commands when pandoraSupported is true and isShare false, otherwise /client,
 * /config or /publicdir paths, often with a time parameter. isShare(f) and isPandora(f) probe the
 * device and set those flags, and wifichange2 decides whether a probe is repeated. Because isShare
 * starts true, the second dialect is used until a probe clears it. Download helpers open raw
 * HttpURLConnection or Apache HttpClient streams instead of going through EZNetUtil.
 */
package com.telnetia.simoo.iot.opt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.loger.AppLogger;
import com.telnetia.simoo.iot.ezshare.handler.EZAction;
import com.telnetia.simoo.iot.ezshare.handler.EZActionHandler;
import com.telnetia.simoo.iot.ezshare.handler.EZDevice;
import com.telnetia.simoo.iot.ezshare.handler.EZDeviceHandler;
import com.telnetia.simoo.iot.ezshare.handler.EZFileHandler;
import com.telnetia.simoo.iot.ezshare.handler.EZFolder;
import com.telnetia.simoo.iot.ezshare.handler.EZFolderHandler;
import com.telnetia.simoo.iot.ezshare.handler.EZNetUtil;
import com.telnetia.simoo.iot.ezshare.handler.EZUtil;
import com.telnetia.simoo.iot.ezshare.handler.EZUtilHandler;
import com.telnetia.simoo.iot.ezshare.handler.PandoraVersionrHandler;
import com.telnetia.simoo.iot.ezshare.handler.StationInfo;
import com.telnetia.simoo.model.ImgM;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class EZShare {

    /**
     * Shared request helper used by almost every command method here; it is only assigned inside
     * getInstance, so an object built any other way has no helper to send requests through.
     */
    private static volatile EZNetUtil ezUtil;
    public static String SHARE_VERSION = "LZ1001MEAK:1.0.0:2013-1-5:00";
    /**
     * When true, the next getHttpClient call tries to drop the cached client and build a new one,
     * provided no use is counted.
     */
    public static boolean wifiChange = true;
    /**
     * Each non-null return from getHttpClient adds one; while the count is above zero, a pending
     * wifiChange makes getHttpClient return null instead of closing the client in use.
     */
    public static int httpClientUseNum = 0;// 当前这个HttpClient的使用次数,当为0的时候,才能销毁,使用时加一
    /**
     * Host name placed after preProtocol in every URL built here, except the fixed URL in
     * sharePush.
     */
    public static String shareHost = "ezshare.card";
    /**
     * Cached device MAC from deviceMac, reused while wifichange2 is false.
     */
    public static String mac = null;
    /**
     * When true, the cached results of isShare and deviceMac are ignored and the device is asked
     * again; isShare, isPandora and isCardTab reset it to false after sending their request.
     */
    public static boolean wifichange2 = true;

    /**
     * Zero-length array used only as a monitor for the cached HttpClient and its use count.
     */
    public final byte[] _writeLock = new byte[0];
    private static volatile EZShare instance = null;
    private Context context;
    private HttpClient httpClient;
    /**
     * Starts true, so until isShare(f) clears it, every dialect test "pandoraSupported &&
     * !isShare" fails and the /client style URLs are built.
     */
    boolean isShare = true; // 是否是share 版本
    boolean isPandora = true; // 是否是pandora 版本

    /**
     * Stays true within this class; setting it false forces the /client style for all queries and
     * stops isShare(f) from probing pdclient.cgi.
     */
    boolean pandoraSupported = true; // 在新方法中是否支持Pandora
    /**
     * Set by isShare(f) and isPandora(f) from the probe replies, and handed to EZFileHandler when
     * parsing file lists.
     */
    boolean newVersion = true; // 在本次wifi连接中是否为新版本
    private String preProtocol = "http://";

    /**
     * Lazily creates the single instance together with the EZNetUtil bound to it; the method is
     * already synchronized, so the inner lock and second null check only repeat that guard.
     */
    public static synchronized EZShare getInstance() {
        if (instance == null) {
            synchronized (EZShare.class) {
                if (instance == null) {
                    instance = new EZShare();
                    ezUtil = new EZNetUtil(instance);
                }
            }
        }
        return instance;
    }

    public HttpClient getHttpClient() {
        // Client replacement and the use count are both changed under this lock, so two callers
        // cannot shut down and rebuild the client at once.
        synchronized (_writeLock) {
            if (wifiChange) {
                // A pending Wi-Fi change with uses still counted returns null; callers must handle
                // that and try again later.
                if (httpClientUseNum != 0)
                    return null;
                // wifiChange is cleared only when an existing client is shut down here; if no
                // client exists yet, the flag stays true and the check runs again on the next
                // call.
                if (httpClient != null && httpClient.getConnectionManager() != null) {
                    httpClient.getConnectionManager().shutdown();
                    httpClient = null;
                    wifiChange = false;
                }
            }

            if (httpClient == null) {
                // New client: HTTP/1.1, UTF-8 content charset, Expect: 100-continue enabled, 3
                // second connect timeout and 60 second socket read timeout.
                HttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
                HttpProtocolParams.setUseExpectContinue(params, true);
                HttpConnectionParams.setConnectionTimeout(params, 3000);
                HttpConnectionParams.setSoTimeout(params, 60000);

                httpClient = new DefaultHttpClient(params);
            }

            // Counted on every successful return, including when the cached client is reused.
            httpClientUseNum++;

            return httpClient;
        }
    }

    /**
     * 只获取连接管理器，不关闭httpClient
     */
    public void shutdownHttpClient() {
        synchronized (_writeLock) {
            if (httpClient != null) {
                httpClient.getConnectionManager();
            }
        }
    }

    //----------------------------------------------------------------------------

    private String[] RAW_File_Class = new String[]{"RAW", "CRW", "DCR", "MRW", "ORF", "RAF", "X3F",
            "NEF", "KDC", "PTX", "PEF", "CR2", "TIF", "MOS", "K25", "MEF", "MPO", "SRF", "SR2",
            "DNG", "ARW", "RW2", "BAY", "DCS", "DRF", "NRW", "RWL", "SRW", "3FR", "PNG", "TIFF", "BMP"};

    /**
     * 判断是否为Raw
     *
     * @param fileName 文件名。
     */
    public boolean isRAW(String fileName) {
        if (null == fileName) {
            return false;
        } else {
            // Matching is a case-insensitive suffix test without a dot, so "IMG_01.cr2" becomes
            // "IMG_01.CR2" and matches "CR2", and any name ending in those letters matches as
            // well.
            for (int i = 0; i < RAW_File_Class.length; i++) {
                if (fileName.toUpperCase().endsWith(RAW_File_Class[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Upper-case suffixes tested by isVideo.
     */
    private String[] VIDEO_Class = new String[]{"AVI", "MOV", "MP4", "MPG", "MTS", "ASF", "3GP"};

    /**
     * 是否为影片档案
     */
    public boolean isVideo(String fileName) {
        if (null == fileName) {
            return false;
        } else {
            // Same suffix test as isRAW: "clip.mp4" upper-cases to "CLIP.MP4" and matches "MP4".
            for (int i = 0; i < VIDEO_Class.length; i++) {
                if (fileName.toUpperCase().endsWith(VIDEO_Class[i])) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 登录
     *
     * @param userPass
     * @param f
     * @return
     */
    public String login(String userPass, @NonNull Action1<String> f) {

        // The buffer is new, so the delete here clears nothing.
        StringBuffer shareURL = new StringBuffer();
        shareURL.delete(0, shareURL.length());

        // Pandora dialect escapes the password with dataReplace; the other dialect uses URLEncoder
        // with the platform default charset and appends a time parameter.
        if (pandoraSupported && !isShare) {
            if (isPandora) {
                shareURL.append(preProtocol);
                shareURL.append(shareHost);
                shareURL.append("/pdclient.cgi?command=Login&password=");
                shareURL.append(dataReplace(userPass));
            }
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/publicdir/sendurl?client=1&password=");
            shareURL.append(URLEncoder.encode(userPass));
            shareURL.append(getTimeParam());
        }

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, false, f);

        if (netData != null) {
            // Both sides are lower-cased, so the tag match ignores case; a value of 1 means the
            // login succeeded.
            if (netData.toLowerCase().contains("<clientLogin>1</clientLogin>".toLowerCase())) {
                // The 5 skips the five characters of "<mac>", so the text between the tags is
                // returned; a reply without those tags makes substring throw.
                return netData.substring(netData.indexOf("<mac>") + 5, netData.indexOf("</mac>"));
            } else if (netData.toLowerCase().contains("<clientLogin>-1</clientLogin>".toLowerCase())
                    || netData.toLowerCase().contains("<clientLogin>0</clientLogin>".toLowerCase())) {
                // "-1" means the device answered with 0 or -1, "-2" means any other reply, and ""
                // means no reply at all.
                return "-1";
            } else {
                return "-2";
            }
        }

        return "";
    }

    /**
     * 获取所有文件夹
     *
     * @param folderType
     * @param dir
     * @param f
     * @return
     */
    public List<EZFolder> getFolders(int folderType, String dir, Action1<String> f) {

        StringBuffer shareURL = new StringBuffer();

        // Pandora sends only the folder type; the other dialect also appends the time parameter
        // before any folderDir.
        if (pandoraSupported && !isShare) {
            if (isPandora) {
                shareURL.append(preProtocol);
                shareURL.append(shareHost);
                shareURL.append("/pdclient.cgi?command=GetFolders&FolderType=");
                shareURL.append(folderType);
            }
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/client?command=GetFolders&FolderType=");
            shareURL.append(folderType);
            shareURL.append(getTimeParam());
        }
        // dir is appended as given, without escaping, in both dialects.
        if (!TextUtils.isEmpty(dir)) {
            shareURL.append("&folderDir=");
            shareURL.append(dir);
        }

        List<EZFolder> folders = new ArrayList<EZFolder>();

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, false, f);
        shareURL.delete(0, shareURL.length());

        // No reply gives an empty list rather than null, unlike getFiles.
        if (netData == null) {
            return folders;
        }

        System.out.println(netData);

        // The reply is turned into bytes with the platform default charset and fed to
        // EZFolderHandler, which fills folders; a parse error is printed and whatever was added
        // before it is still returned.
        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            EZFolderHandler userhander = new EZFolderHandler(folders);
            reader.setContentHandler(userhander);
            InputStream in = new ByteArrayInputStream(netData.getBytes());
            InputSource is = new InputSource(in);
            reader.parse(is);
        } catch (Exception e) {
            String ex = e.getMessage();
            System.out.println(ex);
        }

        return folders;
    }

    /**
     * 获取文件夹内所有图片
     *
     * @param folderDir
     * @param showType
     * @param pageID
     * @param photoNum
     * @param flag
     * @param f
     * @return
     */
    public List<ImgM> getFiles(EZFolder folderDir, int showType, int pageID, int photoNum, int flag, Action1<String> f) {
        StringBuffer shareURL = new StringBuffer();
        boolean flag1 = false;
        // Pandora addresses the folder by its encoded path and sends doHttp a true flag; the other
        // dialect uses the plain folder name, adds folderFlag and the time parameter, and sends
        // false.
        if (pandoraSupported && !isShare) {
            if (isPandora) {
                try {
                    flag1 = true;
                    shareURL.append(preProtocol);
                    shareURL.append(shareHost);
                    shareURL.append("/pdclient.cgi?command=GetFiles&folderDir=");
                    shareURL.append(folderDir.getEncodePath());
                    shareURL.append("&showFileType=");
                    shareURL.append(showType);
                    shareURL.append("&pageId=");
                    shareURL.append(pageID);
                    shareURL.append("&pageNum=");
                    shareURL.append(photoNum);
                } catch (Exception e) {
                }
            }
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/client?command=GetFiles&folderDir=");
            shareURL.append(folderDir.getName());
            shareURL.append("&showFileType=");
            shareURL.append(showType);
            shareURL.append("&pageId=");
            shareURL.append(pageID);
            shareURL.append("&pageNum=");
            shareURL.append(photoNum);
            shareURL.append("&folderFlag=");
            shareURL.append(flag);
            shareURL.append(getTimeParam());
        }

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, flag1, f);


        shareURL.delete(0, shareURL.length());

        // Null means no reply; an empty list means a reply with no parsable files.
        if (netData == null) {
            return null;
        }
        try {
            String[] strArrays = netData.split("\n");
            String string = strArrays[0];
        } catch (Exception e) {
        }
        // Parsing is shared with shareUpdate through parserEZFile.
        List<ImgM> files = parserEZFile(netData);
        return files;
    }

    /**
     * 根据分享连接解析成wifi的URL，然后直接向wifi下载
     *
     * @param imgDownURL
     * @return
     */
    public String paraserURL(String imgDownURL) {
        // Rebuilds a direct file URL from the share link's parameters; the lower-case keys
        // folderflag, fdir and fname are read from the map returned by URLRequest.
        Map<String, String> params = EZNetUtil.URLRequest(imgDownURL);
        StringBuffer shareURL = new StringBuffer();
        shareURL.delete(0, shareURL.length());
        // 截取内网地址
        String downUrl = "";
        String folderFlag = params.get("folderflag");
        int flag = 0;
        // A folderflag that is not a number makes Integer.valueOf throw NumberFormatException; a
        // missing one counts as 0.
        if (folderFlag != null)
            flag = Integer.valueOf(folderFlag);
        String dir = ""; // 默认的目录前缀
        // Flag 0 gives "/dcim/", 1 gives "/private/avchd/bdmv/", 2 gives "/mp_root/", and any
        // other value leaves dir empty, so fdir follows the host directly.
        switch (flag) {
            case 0:
                dir = "/dcim/";
                break;
            case 1:
                dir = "/private/avchd/bdmv/";
                break;
            case 2:
                dir = "/mp_root/";
                break;
        }

        shareURL.append(preProtocol);
        shareURL.append(shareHost);
        shareURL.append(dir);
        // For folderflag=1, fdir=100 and fname=A.MTS the result is preProtocol + shareHost +
        // "/private/avchd/bdmv/100/A.MTS"; a missing fdir or fname is appended as the text "null".
        shareURL.append(params.get("fdir"));
        shareURL.append("/");
        shareURL.append(params.get("fname"));

        downUrl = shareURL.toString();
        return downUrl;

    }

    /**
     * 根据下载URL创建连接
     *
     * @param imgDownURL
     * @return
     */
    public HttpURLConnection DownloadConn(String imgDownURL) throws Exception {
        // Only creates the connection with a 5 second connect timeout; nothing is sent until the
        // caller connects or reads, and no read timeout is set.
        URL url = new URL(imgDownURL);
        HttpURLConnection httpc = (HttpURLConnection) url.openConnection();
        httpc.setConnectTimeout(5000);// 5秒
        return httpc;
    }

    /**
     * 根据分享下载地址下载,这里仅仅是获取下载的流
     *
     * @param imgDownURL
     * @param protocal
     * @return
     * @throws IOException
     */
    public InputStream shareDownload(String imgDownURL, int protocal) throws IOException {
        URL url = new URL(imgDownURL);
        // getInputStream performs the request, so a connect failure or an error status surfaces
        // here as an IOException.
        HttpURLConnection httpc = (HttpURLConnection) url.openConnection();
        httpc.setConnectTimeout(3000);// 3秒
        httpc.setRequestProperty("Content-type", "application/x-java-serialized-object");
        return httpc.getInputStream();
    }

    /**
     * 根据分享下载地址下载,这里仅仅是获取下载的流，使用get方法
     *
     * @param imgDownURL
     * @param startPos 下载的起始地址
     * @return
     * @throws IOException
     */
    public synchronized InputStream shareGetDownload(String imgDownURL, long startPos) throws IOException {
        URL url = new URL(imgDownURL);

        HttpURLConnection httpc = (HttpURLConnection) url.openConnection();
        httpc.setConnectTimeout(3000);// 3秒

        // Asks for the bytes from startPos to the end, so a partial file can be resumed: startPos
        // 1024 sends "bytes=1024-".
        httpc.setRequestProperty("RANGE", "bytes=" + startPos + "-");

        // getResponseCode sends the request; a 404 is turned into FileNotFoundException before any
        // stream is opened.
        if (httpc.getResponseCode() == 404) {
            throw new FileNotFoundException();
        }
        return httpc.getInputStream();
    }

    /**
     * 根据分享下载地址下载,这里仅仅是获取下载的流，使用post方法
     *
     * @param imgDownURL
     * @param startPos 下载的起始地址
     * @return
     * @throws IOException
     */
    public synchronized InputStream sharePostDownload(String imgDownURL, long startPos) throws IOException {
        // Each call builds its own client and connection manager with GBK charsets and 60 second
        // connect and read timeouts, independent of getHttpClient.
        String charSet = "GBK";

        HttpParams params = new BasicHttpParams();
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
        params.setParameter(CoreProtocolPNames.HTTP_ELEMENT_CHARSET, charSet);
        params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, charSet);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Only plain http on port 80 is registered in this client's scheme registry.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        final ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

        DefaultHttpClient client = new DefaultHttpClient(cm, params);

        // 问号前为请求地址，问号后为POST内容
        int i = imgDownURL.lastIndexOf('?');
        // The URL is split at its last '?': "x/dl?fn=a.jpg" posts to "x/dl" with body "fn=a.jpg".
        // A URL without '?' gives an index of -1, and substring throws.
        String url = imgDownURL.substring(0, i);
        HttpPost httppost = new HttpPost(url);

        String str = imgDownURL.substring(i + 1);

        StringEntity reqEntity = new StringEntity(str, charSet);
        httppost.setEntity(reqEntity);

        String range = "Range";
        String ranges = "bytes=" + startPos + "-";

        // The same "bytes=startPos-" range as shareGetDownload, sent on a POST.
        httppost.addHeader(range, ranges);

        InputStream is = null;

        HttpResponse response;
        try {
            response = client.execute(httppost);
        } catch (IOException e) {
            // The per-call manager is shut down before the failure is rethrown, so no connection
            // is left open.
            cm.shutdown();
            throw e;
        }
        int statusCode = response.getStatusLine().getStatusCode();
        // 200 is a full body and 206 a partial one; both are accepted.
        if (statusCode == 200 || statusCode == 206) {
            is = new FilterInputStream(response.getEntity().getContent()) {
                @Override
                public void close() throws IOException {
                    try {
                        super.close();
                    } finally {
                        cm.shutdown();
                    }
                }
            };
        } else {
            // Any other status releases the connection at once and returns null, so callers must
            // check for null.
            cm.shutdown();
        }
        return is;
    }

    /**
     * push 操作
     *
     * @param pushAction
     * @param f
     * @return
     */
    public boolean sharePush(boolean pushAction, Action1<String> f) {
        List<EZAction> pushFiles = new ArrayList<EZAction>();
        // Uses a fixed host in the URL rather than preProtocol and shareHost, and has no Pandora
        // variant.
        String httpURL = "http://ezshare.card/client?command=push&pushAction=";
        httpURL += (pushAction ? "1" : "0");

        String netData = ezUtil.doHttp(httpURL, false, f);

        if (netData == null) {
            return false;
        }

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            EZActionHandler userhander = new EZActionHandler(pushFiles);
            reader.setContentHandler(userhander);
            InputStream in = new ByteArrayInputStream(netData.getBytes());
            InputSource is = new InputSource(in);
            reader.parse(is);
        } catch (Exception e) {
            String ex = e.getMessage();
            System.out.println(ex);
        }

        // No parsed action, whether from an empty reply or a parse error, counts as failure.
        if (pushFiles.size() < 1) {
            return false;
        }

        // Only the first action is read; a pushStatus above zero means success.
        return (pushFiles.get(0).pushStatus() > 0);
    }

    /**
     * 获取文件的最大时间
     *
     * @param f
     * @return
     */
    public EZUtil shareMaxTime(Action1<String> f) {
        StringBuffer shareURL = new StringBuffer();
        shareURL.delete(0, shareURL.length());

        // Pandora asks with filetype 0; neither dialect appends the time parameter here.
        if (pandoraSupported && !isShare) {
            if (isPandora) {
                shareURL.append(preProtocol);
                shareURL.append(shareHost);
                shareURL.append("/pdclient.cgi?command=maxtime&filetype=0");
            }
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/client?command=maxtime");
        }

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, false, f);

        if (netData == null) {
            return null;
        }

        // The handler fills this object; after a parse error it is returned partly filled rather
        // than null.
        EZUtil util = new EZUtil();

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            EZUtilHandler userhander = new EZUtilHandler(util);
            reader.setContentHandler(userhander);
            InputStream in = new ByteArrayInputStream(netData.getBytes());
            InputSource is = new InputSource(in);
            reader.parse(is);
        } catch (Exception e) {
            String ex = e.getMessage();
            System.out.println(ex);
        }

        return util;
    }

    /**
     * 通过Getallfiles查询wifi上的所有文件列表
     *
     * @param fileType
     * @param f
     * @return
     */
    public List<ImgM> shareAllFile(int fileType, Action1<String> f) {

        // createTime 0 and an empty name ask for every file of the type; the empty name fails the
        // length check in shareUpdate, so no filename is sent.
        return shareUpdate(fileType, 0, "", f);
    }

    @SuppressWarnings("unused")
    /**
     * 更新fileType 类型创建时间大于时的文件
     * @param fileType  照片/视频
     * @param createTime  创建时间
     * @param name    文件名
     * @param f
     * @return
     */
    public List<ImgM> shareUpdate(int fileType, long createTime, String name, Action1<String> f) {

        // Pandora sends filetype and filetime with a true doHttp flag; the other dialect sends
        // fileType and ctime with false.
        StringBuffer shareURL = new StringBuffer();
        boolean flag = false;

        if (pandoraSupported && !isShare) {
            if (isPandora) {
                flag = true;
                shareURL.append(preProtocol);
                shareURL.append(shareHost);
                shareURL.append("/pdclient.cgi?command=Getallfiles&filetype=");
                shareURL.append(fileType);
                shareURL.append("&filetime=");
                shareURL.append(createTime);
            }
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/client?command=Getallfiles&fileType=");
            shareURL.append(fileType);
            shareURL.append("&ctime=");
            shareURL.append(createTime);
        }
        // Only names of at least two characters are sent, so both an empty name and a single
        // character are skipped.
        if (name != null && name.length() > 1) {
            shareURL.append("&filename=");
            shareURL.append(name);
        }
        // Same test as the else branch above, so the time parameter goes after the optional
        // filename only in the /client dialect.
        if (!pandoraSupported || isShare)
            shareURL.append(getTimeParam());

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, flag, f);
        shareURL.delete(0, shareURL.length());
        // Null means no reply; a reply always yields a list, possibly empty.
        if (netData == null) {
            return null;
        }
        List<ImgM> files = parserEZFile(netData);
        return files;
    }

    /**
     * 解析文件列表数据
     *
     * @param xmlData
     * @return
     */
    public List<ImgM> parserEZFile(String xmlData) {
        List<ImgM> files = new ArrayList<>();

        SAXParserFactory factory = SAXParserFactory.newInstance();
        // The whole reply is written to the log at error level before parsing.
        AppLogger.e(xmlData);
        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();

            // The handler adds to files and receives the static singleton and the current
            // newVersion value, which the probes in isShare and isPandora set.
            EZFileHandler userhander = new EZFileHandler(files, instance, newVersion);
            reader.setContentHandler(userhander);
            // Parsing from a StringReader skips any byte conversion; a parse error is printed and
            // the entries read so far are kept.
            InputSource is = new InputSource(new StringReader(xmlData));
            reader.parse(is);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return files;
    }

    //-----------------------------------------wifi config------------------------------

    /**
     * 获取wifi版本
     *
     * @param f
     * @return
     */
    public EZUtil shareVersion(Action1<String> f) {
        StringBuffer shareURL = new StringBuffer();
        // Neither dialect adds the time parameter.
        if (pandoraSupported && !isShare) {
            if (isPandora) {
                shareURL.append(preProtocol);
                shareURL.append(shareHost);
                shareURL.append("/pdclient.cgi?command=version");
            }
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/client?command=version");
        }

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, false, f);
        shareURL.delete(0, shareURL.length());

        if (netData == null) {
            return null;
        }

        // Filled by EZUtilHandler; a parse error leaves it partly filled but still returned.
        EZUtil util = new EZUtil();

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            EZUtilHandler userhander = new EZUtilHandler(util);
            reader.setContentHandler(userhander);
            InputStream in = new ByteArrayInputStream(netData.getBytes());
            InputSource is = new InputSource(in);
            reader.parse(is);
        } catch (Exception e) {
            String ex = e.getMessage();
            System.out.println(ex);
        }
        return util;
    }

    /**
     * 配置网络，兼容ST1
     *
     * @param username
     * @param password
     * @param chanel
     * @param auth
     * @param f
     * @return
     */
    public boolean shareConfig(String username, String password, int chanel, String auth, Action1<String> f) {
        // The /config form for ST1 devices: ssid, pass and auth are URL-encoded with the platform
        // default charset, and a null argument makes URLEncoder throw.
        StringBuffer shareURL = new StringBuffer();
        shareURL.append(preProtocol);
        shareURL.append(shareHost);
        shareURL.append("/config?client=1&ssid=");
        shareURL.append(URLEncoder.encode(username));
        shareURL.append("&pass=");
        shareURL.append(URLEncoder.encode(password));
        shareURL.append("&channel=");
        shareURL.append(chanel);
        shareURL.append("&auth=");
        shareURL.append(URLEncoder.encode(auth));
        shareURL.append(getTimeParam());

        String httpURL = shareURL.toString();
        String config = ezUtil.doHttp(httpURL, false, f);
        shareURL.delete(0, shareURL.length());

        // Any reply to the config request triggers a reset request; true is returned whatever the
        // reset returns.
        if (config != null) {
            StringBuffer shareURL2 = new StringBuffer();
            shareURL2.append(preProtocol);
            shareURL2.append(shareHost);
            shareURL2.append("/config?reset=1");
            ezUtil.doHttp(shareURL2.toString(), false, f);
            shareURL2.delete(0, shareURL2.length());
            return true;
        }
        return false;
    }

    /**
     * 配置网络，配置ST0
     *
     * @param username
     * @param password
     * @param chanel
     * @param auth
     * @param f
     * @return
     */
    public boolean shareConfig(String username, String password, int chanel, String auth, int mode, ArrayList<StationInfo> values, Action1<String> f) {
        // Null strings or a values list with fewer than three entries throw inside this block, are
        // caught below, and make the method return false.
        try {

            StringBuffer shareURL = new StringBuffer();
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            // pwtype is always sent as WPA2, whatever auth says; user-supplied text goes through
            // dataReplace.
            shareURL.append("/pdclient.cgi?command=sconfig&auth=");
            shareURL.append(dataReplace(auth));
            shareURL.append("&ssid=");
            shareURL.append(dataReplace(username));
            shareURL.append("&pwtype=WPA2&password=");
            shareURL.append(dataReplace(password));
            shareURL.append("&channel=");
            shareURL.append(chanel);
            shareURL.append("&repeater=");
            shareURL.append(mode);
            // Exactly three repeater slots are sent, taken from values 0, 1 and 2 in order; extra
            // entries are ignored.
            shareURL.append("&repeater_ap1=");
            shareURL.append(dataReplace(values.get(0).getSSID()));
            shareURL.append("&repeater_pwd1=");
            shareURL.append(dataReplace(values.get(0).getPassword()));
            shareURL.append("&repeater_ty1=");
            shareURL.append(values.get(0).getType());
            shareURL.append("&repeater_ap2=");
            shareURL.append(dataReplace(values.get(1).getSSID()));
            shareURL.append("&repeater_pwd2=");
            shareURL.append(dataReplace(values.get(1).getPassword()));
            shareURL.append("&repeater_ty2=");
            shareURL.append(values.get(1).getType());
            shareURL.append("&repeater_ap3=");
            shareURL.append(dataReplace(values.get(2).getSSID()));
            shareURL.append("&repeater_pwd3=");
            shareURL.append(dataReplace(values.get(2).getPassword()));
            shareURL.append("&repeater_ty3=");
            shareURL.append(values.get(2).getType());

            String httpURL = shareURL.toString();
            String config = ezUtil.doHttp(httpURL, false, f);
            shareURL.delete(0, shareURL.length());

            // On any reply the device is sent a reboot command, and true is returned without
            // checking the reboot's result.
            if (config != null) {
                shareURL = new StringBuffer();
                shareURL.append(preProtocol);
                shareURL.append(shareHost);
                shareURL.append("/pdclient.cgi?command=reboot");
                httpURL = shareURL.toString();
                ezUtil.doHttp(httpURL, false, f);
                shareURL.delete(0, shareURL.length());
                return true;
            }
        } catch (Exception e) {
            if (e != null)
                e.printStackTrace();
        }
        return false;
    }

    /**
     * 替换特殊字符
     *
     * @param data
     * @return
     */
    public String dataReplace(String data) {
        // "%" is replaced first so the "%" of later escapes is not escaped again: "a b%" becomes
        // "a b%25", then "a%20b%25". A null argument throws NullPointerException.
        return data.replace("%", "%25").replace(" ", "%20").replace("+", "%2B").replace("#", "%23").replace("&", "%26").replace("=", "%3D").replace("^", "%5E");
    }

    /**
     * 是否为中继模式
     *
     * @param f
     * @return
     */
    public boolean isRepeat(Action1<String> f) {
        EZDevice device = deviceInfo(f);
        // Work mode 1 means repeater; no reply gives null and so false.
        return device != null && device.getWorkmode() == 1;
    }

    /**
     * 获取分享wifi设置接口
     *
     * @param f
     * @return
     */
    public EZDevice deviceInfo(Action1<String> f) {
        StringBuffer shareURL = new StringBuffer();
        // Pandora uses gconfig; the other dialect reads /config?client=1, with no time parameter
        // in either.
        if (pandoraSupported && !isShare) {
            if (isPandora) {
                shareURL.append(preProtocol);
                shareURL.append(shareHost);
                shareURL.append("/pdclient.cgi?command=gconfig");
            }
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/config?client=1");
        }

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, false, f);
        shareURL.delete(0, shareURL.length());

        if (netData == null) {
            return null;
        }

        // Filled by EZDeviceHandler; after a parse error it is returned partly filled.
        EZDevice device = new EZDevice();

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            EZDeviceHandler userhander = new EZDeviceHandler(device);
            reader.setContentHandler(userhander);
            InputStream in = new ByteArrayInputStream(netData.getBytes());
            InputSource is = new InputSource(in);
            reader.parse(is);
        } catch (Exception e) {
            String ex = e.getMessage();
            System.out.println(ex);
        }

        return device;

    }

    /**
     * head 请求
     *
     * @param headURL
     * @return
     * @throws IOException
     */
    public HttpURLConnection shareHead(String headURL) throws IOException {
        URL url = new URL(headURL);
        // Only prepares a HEAD request with a 3 second connect timeout; the caller triggers it,
        // for example by reading the response code.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setRequestProperty("Content-type", "application/x-java-serialized-object");
        conn.setRequestMethod("HEAD");
        conn.setConnectTimeout(3000);
        return conn;
    }

    /**
     * 获取wifi mac地址
     *
     * @return
     */
    public String deviceMac(Action1<String> f) {

        // The cached MAC is reused until wifichange2 is set true again; this method never clears
        // wifichange2 itself.
        if (!wifichange2 && mac != null) {
            return mac;
        }

        StringBuffer shareURL = new StringBuffer();

        shareURL.delete(0, shareURL.length());

        if (pandoraSupported && !isShare) {
            if (isPandora) {
                shareURL.append(preProtocol);
                shareURL.append(shareHost);
                shareURL.append("/pdclient.cgi?command=devicemac");
            }
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/client?command=devicemac");
        }

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, false, f);
        shareURL.delete(0, shareURL.length());

        // No reply returns null and leaves the cached mac as it was.
        if (netData == null) {
            return null;
        }

        EZDevice device = new EZDevice();

        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            EZDeviceHandler userhander = new EZDeviceHandler(device);
            reader.setContentHandler(userhander);
            InputStream in = new ByteArrayInputStream(netData.getBytes());
            InputSource is = new InputSource(in);
            reader.parse(is);
        } catch (Exception e) {
            String ex = e.getMessage();
            System.out.println(ex);
        }

        // Overwrites the cache even when the reply held no MAC, so the cache may become null.
        mac = device.getMac();
        return mac;
    }

    /**
     * 退出接口
     *
     * @param f
     * @return
     */
    public boolean shareLogout(Action1<String> f) {
        StringBuffer shareURL = new StringBuffer();

        // Unlike the other commands this ignores isShare, so with the default flags (both true)
        // logout uses pdclient.cgi.
        if (pandoraSupported && isPandora) // 可以兼容share
        {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/pdclient.cgi?command=logout");
        } else {
            shareURL.append(preProtocol);
            shareURL.append(shareHost);
            shareURL.append("/logout");
        }
        String httpURL = shareURL.toString();
        // The reply is not checked; the method reports true in every case.
        ezUtil.doHttp(httpURL, false, f);
        shareURL.delete(0, shareURL.length());
        return true;
    }

    /**
     * 是否是Pandora版本
     *
     * @return -1:非法，0:ST1, 1:ST0
     */
    public int getCardType() {
        if (pandoraSupported && !isShare) {
            // -1 is returned when the Pandora dialect is selected but isPandora is false.
            return isPandora ? 1 : -1;
        } else {
            return 0;
        }
    }

    /**
     * 判断分享wifi是否为share版本
     *
     * @param f
     * @return
     */
    public boolean isShare(Action1<String> f) {

        // With no Wi-Fi change pending, a flag from the last probe is enough to answer true; a
        // negative result is always probed again.
        if (!wifichange2 && (isShare || isPandora))
            return true;
        StringBuffer shareURL = new StringBuffer();
        shareURL.append(preProtocol);
        shareURL.append(shareHost);
        // The /client devicemac command is always used for the probe, whatever the current flags
        // say.
        shareURL.append("/client?command=devicemac");

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, false, f);
        shareURL.delete(0, shareURL.length());
        // Cleared right after the request, so later calls can use the cached flags and MAC.
        wifichange2 = false;

        // A reply containing "mac" identifies the /client dialect and switches all builders to it.
        if (netData != null && netData.contains("mac")) {
            isShare = true;
            isPandora = false;
            newVersion = false;
            return true;
        } else {
            // A reply without "mac" marks the device as not a new version, though isPandora may
            // set newVersion again from its own reply.
            if (netData != null)
                newVersion = false;
            isShare = false;
            // With Pandora support off, anything but a "mac" reply is reported as false without a
            // second probe.
            if (!pandoraSupported)
                return false;
            if (isPandora(f)) {

                isPandora = true;
                isShare = false;
                return true;
            } else {
                isPandora = false;
                return false;
            }
        }
    }

    /**
     * 判断分享wifi是否为Pandora版本
     *
     * @param f
     * @return
     */
    public boolean isPandora(Action1<String> f) {
        StringBuffer shareURL = new StringBuffer();
        shareURL.append(preProtocol);
        shareURL.append(shareHost);
        shareURL.append("/pdclient.cgi");

        String httpURL = shareURL.toString();
        // The bare pdclient.cgi path is requested, with no command.
        String netData = ezUtil.doHttp(httpURL, false, f);

        shareURL.delete(0, shareURL.length());
        wifichange2 = false;

        // Any reply at all makes this return true; the parsed version only decides newVersion, and
        // a parse error leaves newVersion unchanged.
        if (netData != null) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                PandoraVersionrHandler versionrHandler = new PandoraVersionrHandler();
                SAXParser parser = factory.newSAXParser();
                XMLReader reader = parser.getXMLReader();
                reader.setContentHandler(versionrHandler);
                InputStream in = new ByteArrayInputStream(netData.getBytes());
                InputSource is = new InputSource(in);
                reader.parse(is);

                int version = versionrHandler.getVersion();

                // A version above zero marks a new version; zero or below clears it.
                newVersion = version > 0;

            } catch (Exception e) {
            }

            // 暂时无法判断
            if (netData.toLowerCase().contains("pandora")) {

            }
            return true;
        }
        return false;
    }

    public boolean isNewVersion() {
        // Reflects the last probe by isShare or isPandora; before any probe it is true.
        return newVersion;
    }


    /**
     * 判断卡盒中焦点是否在卡盒上
     *
     * @param f
     * @return
     */
    public boolean isCardTab(Action1<String> f) {
        StringBuffer shareURL = new StringBuffer();
        shareURL.append(preProtocol);
        shareURL.append(shareHost);
        shareURL.append("/pdclient.cgi?command=getcardmode");

        String httpURL = shareURL.toString();
        String netData = ezUtil.doHttp(httpURL, false, f);

        shareURL.delete(0, shareURL.length());
        wifichange2 = false;

        // Any reply that does not contain a USB mode tag, matched without regard to case, and also
        // no reply at all, returns true; only a USB reply returns false.
        if (netData == null || !netData.toLowerCase().contains("<mode>USB</mode>".toLowerCase())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 切换盒子上的卡盒
     *
     * @param isCardTab 卡盒
     * @param f
     * @return
     */
    public boolean cradSwitch(boolean isCardTab, Action1<String> f) {

        // true sends mode "usb" and false sends "sd".
        String mode = (!isCardTab ? "sd" : "usb");
        StringBuffer shareURL = new StringBuffer();
        shareURL.append(preProtocol);
        shareURL.append(shareHost);
        shareURL.append("/pdclient.cgi?command=setcardmode&mode=");
        shareURL.append(mode);

        String httpURL = shareURL.toString();
        String config = ezUtil.doHttp(httpURL, false, f);
        shareURL.delete(0, shareURL.length());

        // Success only means the device replied; the reply's content is not checked.
        return (config != null);
    }


    /**
     * http 请求
     *
     * @param url
     * @param f
     * @return
     */
    public String otherRquest(String url, Action1<String> f) {
        // Sends the URL as given through EZNetUtil with a false flag and returns the raw reply or
        // null.
        return ezUtil.doHttp(url, false, f);
    }


    /**
     * 判断文件是否存在
     *
     * @param urlHttp
     * @param f
     * @return
     */
    public boolean isExist(String urlHttp, Action1<String> f) {
        if (urlHttp == null) {
            return false;
        } else {
            String netData = ezUtil.doHttp(urlHttp, false, f);
            // Any reply, whatever its content, counts as the file existing.
            return netData != null;
        }
    }

    //---------------------------------------------------------------------------
    /**
     * 获取日期
     *
     */
    public String getDate(long creat_time) {
        // Decodes a timestamp packed in the DOS date and time layout: the upper 16 bits hold the
        // date and the lower 16 the time.
        String dateText = null;
        final int DAYMASK = 0x1f;
        final int MONTHMASK = 0x1e0;
        final int YEARMASK = 0xfe00;

        final int SECMASK = 0x1f;
        final int MINMASK = 0x7e0;
        final int HOURMASK = 0xf800;

        int fcrdate = (int) ((creat_time >> 16) & 0xffff);
        int fcrtime = (int) (creat_time & 0xffff);
        // The year field is seven bits counted from 1980; the month and day fields are four and
        // five bits.
        int tm_year = ((fcrdate & YEARMASK) >> 9) + 1980;
        int tm_mon = ((fcrdate & MONTHMASK) >> 5);
        int tm_mday = (fcrdate & DAYMASK);
        // For a time word 0x7A2F: hour bits give 15, minute bits give 17, and the second bits give
        // 15, doubled to 30, so "15:17:30".
        int tm_hour = (fcrtime & HOURMASK) >> 11;
        int tm_min = (fcrtime & MINMASK) >> 5;
        // Seconds are stored in two-second steps, so odd seconds cannot occur.
        int tm_sec = (fcrtime & SECMASK) * 2;

        dateText = tm_year + "-" + getDateFormat(tm_mon) + "-" + getDateFormat(tm_mday) + " " + getDateFormat(tm_hour) + ":" + getDateFormat(tm_min) + ":" + getDateFormat(tm_sec);
        return dateText;
    }

    private String getDateFormat(int d) {
        String date = String.valueOf(d);
        // Pads single digits to two: 7 gives "07", while 12 stays "12"; masked fields are never
        // negative.
        if (d < 10) {
            date = "0" + date;
        }
        return date;
    }

    private String getTimeParam() {
        Date time = new Date();
        long currentTime = time.getTime();
        // The current time in milliseconds, appended as "&time=..." so each request URL differs
        // from the one before.
        String timeString = "&time=" + currentTime;
        return timeString;
    }
}
