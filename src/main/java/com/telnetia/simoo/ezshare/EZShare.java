/*
 * Talks to a memory card's built-in web server over HTTP: it builds request URLs against shareHost
 * in one of two dialects (the /client and /config paths, or /pdclient.cgi), sends them through the
 * shared EZNetUtil's doHttp, and parses the XML replies with SAX into folder, file, device and
 * utility objects. The probe in isShare(progress) sets isShare, isPandora and newVersion, and most
 * URL builders branch on those flags, so detection should run before the other requests. The
 * static wifichange2 flag decides whether that probe and the cached mac are redone. Downloads go
 * through a shared HttpClient guarded by _writeLock, or through per-call HttpURLConnection and
 * one-off HttpClient helpers. The last block turns the card's file listing into JSON objects and
 * keeps paging state in fields.
 */
package com.telnetia.simoo.ezshare;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.ezshare.handler.EZAction;
import com.telnetia.simoo.ezshare.handler.EZActionHandler;
import com.telnetia.simoo.ezshare.handler.EZDevice;
import com.telnetia.simoo.ezshare.handler.EZDeviceHandler;
import com.telnetia.simoo.ezshare.handler.EZFileHandler;
import com.telnetia.simoo.ezshare.handler.EZFolder;
import com.telnetia.simoo.ezshare.handler.EZFolderHandler;
import com.telnetia.simoo.ezshare.handler.EZNetUtil;
import com.telnetia.simoo.ezshare.handler.EZUtil;
import com.telnetia.simoo.ezshare.handler.EZUtilHandler;
import com.telnetia.simoo.ezshare.handler.PandoraVersionrHandler;
import com.telnetia.simoo.ezshare.handler.StationInfo;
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
import java.util.concurrent.CopyOnWriteArrayList;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class EZShare {

	public static String SHARE_VERSION = "LZ1001MEAK:1.0.0:2013-1-5:00";
    /** The one setting for the card's host (host[:port], e.g. a stand-in's "127.0.0.1:8090"). */
    public static final String HOST_PROPERTY = "simoo.ezshare";
    /**
     * Read once when the class loads and read again on every getInstance call, so a changed system
     * property takes effect at the next getInstance.
     */
    public static String shareHost = host();
    private final String preProtocol = "http://";
    /**
     * Incremented on each non-null return from getHttpClient; while it is non-zero and wifiChange
     * is set, getHttpClient returns null instead of rebuilding the client.
     */
    public static int httpClientUseNum=0;
    /**
     * Zero-length array used only as the monitor for creating and shutting down httpClient.
     */
    public final byte[] _writeLock = new byte[0];
    /**
     * Volatile so the instance published inside getInstance is seen fully built by other threads.
     */
    private static volatile EZShare instance;
    private HttpClient  httpClient;
    /**
     * Cache filled by deviceMac and returned again while wifichange2 is false.
     */
    public static String mac;

    /**
     * Created once in getInstance and bound to the first instance; every request method calls
     * doHttp on it, so getInstance must have run before any request.
     */
    private volatile static EZNetUtil ezUtil;

    private Context context;
    /**
     * All start true. The test !(pandoraSupported && !isShare) picks the /client dialect unless
     * Pandora is supported and isShare is false; with the defaults, isShare true gives /client,
     * and after isShare(progress) finds a Pandora card (isShare false, isPandora true) the
     * pdclient.cgi branch is taken.
     */
    boolean isShare=true, isPandora = true, pandoraSupported = true ;
    /**
     * Passed to EZFileHandler when parsing file lists; isShare(progress) clears it on any /client
     * reply, and isPandora(progress) sets it from the reported version.
     */
    boolean newVersion = true;

    /**
     * Builds no network state; getInstance also wires ezUtil, so use getInstance rather than this
     * constructor.
     */
    public EZShare() {

    }

    /** The card's host: the setting when it is given, else the card's own name. */
    static String host() {
        // Falls back to the host name ezshare.card when the property is absent.
        return System.getProperty(HOST_PROPERTY, "ezshare.card");
    }

    /**
     * Refreshes shareHost on every call, even when the instance already exists, then creates the
     * instance and its EZNetUtil together exactly once.
     */
    public static synchronized EZShare getInstance() {
        shareHost = host();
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

    /**
     * Returns the shared client, creating it on demand, and counts each handout in
     * httpClientUseNum; returns null while wifiChange is set and earlier handouts are still
     * counted.
     */
    public HttpClient getHttpClient(){
        synchronized(_writeLock){
        	if(wifiChange ){
        		EZLog.v(" wifiChange="+wifiChange);
        		//分享请求时，不允许创建新的http client
        		if(httpClientUseNum != 0)
        			return null;
        		
		        	// wifiChange is cleared only when an existing client is shut down here; when
		        	// httpClient is already null the flag stays set and a fresh client is built
		        	// below.
		        	if(httpClient != null && httpClient.getConnectionManager() != null){
		        		httpClient.getConnectionManager().shutdown();
		        		httpClient = null;
		        		wifiChange = false;
		        	}
        	}
        
        	if(httpClient== null){
				HttpParams params = new BasicHttpParams();  
		
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, "UTF-8");
		
				// Asks for a 100-continue handshake before request bodies are sent.
				HttpProtocolParams.setUseExpectContinue(params, true);

		// establish a connection within 3 seconds
				HttpConnectionParams.setConnectionTimeout(params, 3000);
				// Socket read timeout of 60000 ms; a silent transfer longer than a minute fails.
				HttpConnectionParams.setSoTimeout(params, 60000*1);

				httpClient = new DefaultHttpClient(params);
        	}
			// Reached on every path that returns a client, including a reused one.
			httpClientUseNum++;

			return httpClient;
        }
	}
	
    /**
     * The next getHttpClient builds a fresh client; neither httpClientUseNum nor wifiChange is
     * changed here.
     */
    public void shutdownHttpClient(){
        synchronized(_writeLock){
             	if(httpClient!= null){
             	httpClient.getConnectionManager().shutdown();
             	httpClient = null;
             	}
        }
    }

    /**
     * Matched as a suffix of the upper-cased name, so "IMG_01.Cr2" becomes "IMG_01.CR2" and
     * matches CR2; no dot is required before the suffix.
     */
    private final String[] RAW_File_Class={"RAW","CRW","DCR","MRW","ORF","RAF","X3F","NEF","KDC","PTX","PEF",
            "CR2","CR3","TIF","MOS","K25","MEF","MPO","SRF","SR2","DNG","ARW","RW2","BAY","DCS","DRF",
            "NRW","RWL","SRW","3FR","TIFF","BMP"};
	/**
	 * Returns false for null and true when any listed suffix ends the name, case-insensitively.
	 */
	public	boolean isRAW(String name){
		if(name==null)return false;
		for(int i=0;i<RAW_File_Class.length;i++){
				if(name.toUpperCase().endsWith(RAW_File_Class[i])) return true;
		}
		return false;
	}
	/**
	 * Same suffix test as isRAW, with video extensions.
	 */
	private final String[] VIDEO_Class={"AVI","MOV","MP4","MPG","MTS","ASF","3GP"};
	public	boolean isVideo(String name){
		if(name==null)return false;
		for(int i=0;i<VIDEO_Class.length;i++){
				if(name.toUpperCase().endsWith(VIDEO_Class[i])) return true;
		}
		return false;
	}
    
	/**
	 * Appends the current epoch milliseconds, so repeated otherwise-identical URLs differ.
	 */
	private String getTimeParam(){
		return "&time="+new Date().getTime();
	}

    /**
     * Returns the card's mac when the reply holds <clientLogin>1</clientLogin>, "-1" for a login
     * value of -1 or 0, "-2" for any other reply, and "" when doHttp returns null.
     */
    public String login(String auth, @NonNull Action1<String> progress){
        StringBuffer sb = new StringBuffer();
        sb.delete(0, sb.length());
        if(!(pandoraSupported&&!isShare)) {
            sb.append(preProtocol).append(shareHost);
            // The /client dialect form-encodes the password with URLEncoder (a space becomes "+"),
            // while the pdclient branch escapes it with dataReplace (a space becomes "%20").
            sb.append("/publicdir/sendurl?").append("client=1").append("&password=").append(
                    URLEncoder.encode(auth)).append(getTimeParam());
        } else if (isPandora) {
        	sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=Login&password=");
        	sb.append(dataReplace(auth));
        }
        String s = ezUtil.doHttp(sb.toString(),false, progress);
        if(s != null)
        {
        	// Both sides are lower-cased, so the tag comparison ignores case.
        	if(s.toLowerCase().contains("<clientLogin>1</clientLogin>".toLowerCase()))
        	{
        		
        		// The offset 5 is the length of "<mac>"; if the reply lacks either tag, indexOf
        		// gives -1 and substring throws.
        		String mac = s.substring(s.indexOf("<mac>")+5,s.indexOf("</mac>"));
        		return mac;
        	}
        	else if(s.toLowerCase().contains("<clientLogin>-1</clientLogin>".toLowerCase())
        			|| s.toLowerCase().contains("<clientLogin>0</clientLogin>".toLowerCase()))
        	{
        		return "-1";
        	}
        		
        	return "-2";
        }
        return "";
    }

    /**
     * Returns an empty list when there is no reply; parse errors are printed and the list is
     * returned as the handler left it.
     */
    public List<EZFolder> getFolders(int showFolderType, String path, Action1<String> progress) {
        StringBuffer sb = new StringBuffer();
        if(!(pandoraSupported&&!isShare)) {
            sb.append(preProtocol).append(shareHost);
            sb.append("/client?command=GetFolders&FolderType=").append(showFolderType).append(getTimeParam());
        } else if (isPandora) sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=GetFolders&FolderType=").append(showFolderType);
        // folderDir is appended as given, without encoding.
        if (!TextUtils.isEmpty(path)) sb.append("&folderDir=").append(path);

        List<EZFolder> datas = new ArrayList<EZFolder>();
        String xml = ezUtil.doHttp(sb.toString(), false, progress);
        sb.delete(0, sb.length());
        if (xml == null) return datas;
        // Echoes the raw XML to standard output.
        System.out.println(xml);

        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // the handlers read localName
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            EZFolderHandler gHandler = new EZFolderHandler(datas);

            xr.setContentHandler(gHandler);
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            InputSource isource = new InputSource(is);
            xr.parse(isource);
        } catch (Exception e) {
            String err = e.getMessage();
            System.out.println(err);
        }
        
        return datas;
    }
    

    /**
     * In the /client dialect, sends the folder's name, folderFlag and a time stamp as a GET. In
     * the pdclient dialect, sends the folder's encoded path without folderFlag, as a POST. Returns
     * null when there is no reply.
     */
    public List<ImgM>getFiles(EZFolder folder, int fileType, int pageIndex, int pageSize,int folderFlag, Action1<String> progress){
        StringBuffer sb = new StringBuffer();

        boolean isPost = false;
        if(!(pandoraSupported&&!isShare)) {
            sb.append(preProtocol).append(shareHost).append("/client?command=GetFiles&folderDir=").
            append(folder.getName()).append("&showFileType=").append(fileType).
            append("&pageId=").append(pageIndex).append("&pageNum=").append(pageSize).
            append("&folderFlag=").append(folderFlag).append(getTimeParam());
        } else if (isPandora) {

        	try{
        	   sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=GetFiles&folderDir=").
 	        append(folder.getEncodePath()).append("&showFileType=").append(fileType).
 	        append("&pageId=").append(pageIndex).append("&pageNum=").append(pageSize);
        	}catch(Exception e){

        	}
        	// Only the pdclient request is sent as a POST.
        	isPost = true;
        }

        String xml = ezUtil.doHttp(sb.toString(), isPost, progress);
        sb.delete(0, sb.length());
        if (xml == null) return null;
              try {
           	String s = xml.split("\n")[0];
           }catch(Exception e){
           	
           }
              
              
        // Delegates to parserEZFile, so the result is never null once a reply arrived.
        return parserEZFile(xml);
    }

    public String paraserURL(String path){
        Map<String,String> mp  = EZNetUtil.URLRequest(path);
        StringBuffer sb = new StringBuffer();
        sb.delete(0, sb.length());
        int type = 0;
        if(mp.get("folderflag")!=null) type = Integer.valueOf(mp.get("folderflag"));
        String cardType = "/";
        switch(type){
            case 0:
                cardType += "dcim/";
                break;
            case 1:
                cardType += "private/avchd/bdmv/";
                break;
            case 2:
                cardType += "mp_root/";
                break;
            default:
                cardType = "";

        }
        sb.append(preProtocol).append(shareHost).append(cardType).append(mp.get("fdir")).append("/").append(mp.get("fname"));
        return sb.toString();
    }

	/**
	 * Returns an unopened connection with a 5000 ms connect timeout; the caller connects and reads
	 * it.
	 */
	public HttpURLConnection DownloadConn(String url)throws Exception{
		   URL http_url = new URL(url);
		   HttpURLConnection httpUrlConnection = (HttpURLConnection) http_url
           .openConnection();
		   httpUrlConnection.setConnectTimeout(5000*1);
		   return httpUrlConnection;
	}
	/**
	 * Starts true; getHttpClient clears it only when it shuts down an existing shared client.
	 */
	public static boolean wifiChange=true;
	   /**
	    * Opens a plain GET with a 3000 ms connect timeout and returns the body stream; HTTP errors
	    * surface as the IOException thrown by getInputStream.
	    */
	   public  InputStream shareDownload(String paramUrl,int retry)throws IOException{
		  URL http_url = new URL(paramUrl);
          HttpURLConnection httpUrlConnection = (HttpURLConnection) http_url
          .openConnection();
          httpUrlConnection.setConnectTimeout(3000);
          httpUrlConnection.setRequestProperty("Content-type", "application/x-java-serialized-object");
          InputStream is =  httpUrlConnection.getInputStream();
		   return is;
		   
	   }
	   
	   /**
	    * Resumes a GET from a byte offset: range 1048576 sends "RANGE: bytes=1048576-". A 404
	    * status becomes FileNotFoundException before the body is touched. The lock covers only
	    * opening the stream, not reading it.
	    */
	   public  synchronized InputStream shareGetDownload(String paramUrl,long range)throws IOException{
  		  URL http_url = new URL(paramUrl);
          HttpURLConnection httpUrlConnection = (HttpURLConnection) http_url
          .openConnection();
          httpUrlConnection.setConnectTimeout(3000);
          httpUrlConnection.setRequestProperty("RANGE", "bytes="+range+"-");
          int retCode = httpUrlConnection.getResponseCode();
          if(retCode == 404){
        	  throw new FileNotFoundException();
          }
          InputStream is =  httpUrlConnection.getInputStream();
  		   return is;
  		   
  	   }
	   /**
	    * Builds a private HttpClient per call with its own connection manager, 60 s timeouts and
	    * GBK charsets, so it does not share the client from getHttpClient. Returns null for
	    * statuses other than 200 or 206.
	    */
	   public   synchronized InputStream sharePostDownload(String paramUrl,long range)throws IOException{
		   HttpParams httpParams = new BasicHttpParams();
		   httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60000*1);
		   httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT,60000*1);
		   httpParams.setParameter(CoreProtocolPNames.HTTP_ELEMENT_CHARSET, "GBK");
		   httpParams.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "GBK");
		   SchemeRegistry schemeRegistry = new  SchemeRegistry();
		   schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		   ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);  
		   HttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
		   
		   // the part after '?' is sent as the POST body
		   int  cgiIdx = paramUrl.lastIndexOf('?');
		   String url= paramUrl.substring(0,cgiIdx);
		   HttpPost req = new HttpPost(url);
		   String param = paramUrl.substring(cgiIdx+1);
		   req.setEntity( new StringEntity(param, "GBK"));
		   // Asks the server to start the body at byte offset range.
		   req.addHeader("Range", "bytes="+range+"-");
		   HttpResponse resp;
		   try {
			   resp = httpClient.execute(req);
		   } catch (IOException e) {
			   // Releases the private connection manager before rethrowing, since no stream will
			   // own it.
			   connectionManager.shutdown();
			   throw e;
		   }
		   int retCode= resp.getStatusLine().getStatusCode();
		   if(retCode == 200 || retCode==206){
			   // The wrapped stream shuts the private connection manager down on close, so callers
			   // must close it to free the connection.
			   InputStream is = new FilterInputStream(resp.getEntity().getContent()) {
				   @Override
				   public void close() throws IOException {
					   try {
						   super.close();
					   } finally {
						   connectionManager.shutdown();
					   }
				   }
			   };
			   return is;
		   }else{
			   // Non-success statuses also release the manager, and the caller gets null rather
			   // than an exception.
			   connectionManager.shutdown();
			   return null;
		   }
		   
	   }

    /**
     * Always uses the /client dialect whatever the card flags say; pushAction is 1 for true and 0
     * for false. Returns true only when the first parsed action reports a pushStatus above 0.
     */
    public boolean sharePush(boolean b, Action1<String> progress) {
    	List<EZAction> datas = new ArrayList<EZAction>();
        StringBuffer sb = new StringBuffer();
        sb.append("http://").append(shareHost).append("/client?command=push&");
        sb.append("pushAction=").append(b?"1":"0");
        String xml = ezUtil.doHttp(sb.toString(), false, progress);
        if (xml == null) return false;

        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // the handlers read localName
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            EZActionHandler gHandler = new EZActionHandler(datas);

            xr.setContentHandler(gHandler);
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            InputSource isource = new InputSource(is);
            xr.parse(isource);
        } catch (Exception e) {
            String err = e.getMessage();
            System.out.println(err);
        }
        if(datas.size()<1) return false;
        if(datas.get(0).pushStatus()<=0) return false;
        return true;
    }

    /**
     * Returns null without a reply; after a parse error the EZUtil is returned as the handler left
     * it. The pdclient form also sends filetype=0.
     */
    public EZUtil shareMaxTime(Action1<String> progress){
        StringBuffer sb = new StringBuffer();
        sb.delete(0, sb.length());
        if(!(pandoraSupported&&!isShare)) {
            sb.append(preProtocol).append(shareHost).append("/client?command=maxtime");
        } else if (isPandora) sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=maxtime&filetype=0");
        String xml = ezUtil.doHttp(sb.toString(), false, progress);
        if (xml == null) return null;
        EZUtil info = new EZUtil();

        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // the handlers read localName
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            EZUtilHandler gHandler = new EZUtilHandler(info);

            xr.setContentHandler(gHandler);
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            InputSource isource = new InputSource(is);
            xr.parse(isource);
        } catch (Exception e) {
            String err = e.getMessage();
            System.out.println(err);
        }
        return info;
    }

    /**
     * Time 0 and an empty name, so no filename filter is sent.
     */
    public List<ImgM> shareAllFile(int fileType, Action1<String> progress){
    	return shareUpdate(fileType,0,"",progress);
    }

    /**
     * The two dialects use different parameter names (fileType/ctime against filetype/filetime),
     * and only the pdclient request is a POST. Returns null when there is no reply.
     */
    public List<ImgM> shareUpdate(int fileType, long lastTime, String filename, Action1<String> progress){
        //Getallfiles
        boolean isPost = false;
        StringBuffer sb = new StringBuffer();
        if(!(pandoraSupported&&!isShare)) {
            sb.append(preProtocol).append(shareHost).append("/client?command=Getallfiles&fileType=").append(fileType)
                    .append("&ctime=").append(lastTime);
        } else if (isPandora){
        	sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=Getallfiles&filetype=").append(fileType).append("&filetime=").append(lastTime);
        	
        	//post请求
        	isPost = true;

        }
        // A name needs at least two characters to be sent, and it is appended without encoding.
        if(filename != null && filename.length() >1)
        	sb.append("&filename=").append(filename);
    	// Equivalent to the /client branch test above (!(p && !s) is !p || s), so only the /client
    	// request gets a time stamp.
    	if(!pandoraSupported||isShare)
        	sb.append(getTimeParam());

        String xml = ezUtil.doHttp(sb.toString(), isPost, progress);
        sb.delete(0, sb.length());
        if (xml == null) return null;
        List<ImgM> imgs = parserEZFile(xml);
        return imgs;
    }

    /**
     * Collects into a CopyOnWriteArrayList and hands the handler the static instance rather than
     * this, along with newVersion. A StringReader feeds the characters directly, with no byte
     * conversion. Parse errors are printed and the partly filled list is returned.
     */
    public List<ImgM> parserEZFile(String xml){
        CopyOnWriteArrayList<ImgM> datas = new CopyOnWriteArrayList<ImgM>();
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // the handlers read localName
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            EZFileHandler gHandler = new EZFileHandler(datas,instance, newVersion);

            xr.setContentHandler(gHandler);

            InputSource is = new InputSource(new StringReader(xml));
            xr.parse(is);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return datas;
    }



    /**
     * Returns null without a reply; on parse errors the EZUtil is returned as the handler left it.
     */
    public EZUtil shareVersion(Action1<String> progress){
        StringBuffer sb = new StringBuffer();
        if(!(pandoraSupported&&!isShare))
            sb.append(preProtocol).append(shareHost).append("/client?command=version");
        else if(isPandora)sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=version");
        String xml = ezUtil.doHttp(sb.toString(),false, progress);
        sb.delete(0, sb.length());
        if(xml == null) return null;

        EZUtil info = new EZUtil();
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // the handlers read localName
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            EZUtilHandler gHandler = new EZUtilHandler(info);

            xr.setContentHandler(gHandler);
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            InputSource isource = new InputSource(is);
            xr.parse(isource);
        } catch (Exception e) {
            String err = e.getMessage();
            System.out.println(err);
        }
        return info;
    }

    /**
     * Sends the /config change with form-encoded values; after any reply, requests reset=1 and
     * returns true whatever the reset reply is. Returns false only when the first request gets no
     * reply.
     */
    public boolean shareConfig(String ssid,String pwd, int channel, String encryption, Action1<String> progress){
        StringBuffer sb = new StringBuffer();
        sb.append(preProtocol).append(shareHost).append("/config").
        append("?client=1").append("&ssid=").append(URLEncoder.encode(ssid)).
                append("&pass=").append( URLEncoder.encode(pwd)).append("&channel=").append(channel).
                  append("&auth=").append(URLEncoder.encode(encryption)).append(getTimeParam());

        String xml = ezUtil.doHttp(sb.toString(),false, progress);
        sb.delete(0, sb.length());
        if(xml != null){
        	sb.append(preProtocol).append(shareHost).append("/config").
        	append("?reset=1");
        	 xml = ezUtil.doHttp(sb.toString(),false, progress);
             sb.delete(0, sb.length());
            return true;
        }
        
        return false;
    }
    
  /**
   * Sends the Pandora sconfig command with the password type fixed to WPA2 and three repeater
   * slots read from list indices 0 to 2. A list shorter than three, or a null string passed to
   * dataReplace, throws inside the try and yields false. After any reply it requests a reboot and
   * returns true.
   */
  public boolean shareConfig(String ssid,String pwd, int channel, String encryption,int repeater, ArrayList<StationInfo> list, Action1<String> progress){
       
	  
  try{
	  
	    StringBuffer sb = new StringBuffer();
        sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=sconfig"+
        		  "&auth="+dataReplace(encryption)+"&ssid="+dataReplace(ssid)+"&pwtype=WPA2&password="+dataReplace(pwd)+
                  "&channel="+channel+
                  "&repeater="+repeater);
        sb.append("&repeater_ap1="+dataReplace(list.get(0).getSSID())+
        		"&repeater_pwd1="+dataReplace(list.get(0).getPassword())+
        		"&repeater_ty1="+list.get(0).getType());
        sb.append("&repeater_ap2="+dataReplace(list.get(1).getSSID())+
        		"&repeater_pwd2="+dataReplace(list.get(1).getPassword())+
        		"&repeater_ty2="+list.get(1).getType());
        sb.append("&repeater_ap3="+dataReplace(list.get(2).getSSID())+
        		"&repeater_pwd3="+dataReplace(list.get(2).getPassword())+
        		"&repeater_ty3="+list.get(2).getType());

        String xml = ezUtil.doHttp(sb.toString(),false, progress);
        sb.delete(0, sb.length());
        if(xml != null){
        	sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=reboot");
        	 xml = ezUtil.doHttp(sb.toString(),false, progress);
             sb.delete(0, sb.length());
            return true;
        }
  }catch(Exception e){
	  e.printStackTrace();
  }
        return false;
    }

    /**
     * Percent-escapes seven characters in a fixed order and leaves every other character, such as
     * '?', '/' or non-ASCII text, unchanged. A null argument throws from the StringBuffer
     * constructor.
     */
    public String dataReplace(String info)
    {
    	StringBuffer sb = new StringBuffer(info);
    	
    	// '%' is handled first so the escapes added later are not escaped again: "a b%" becomes "a
    	// b%25" and then "a%20b%25", whereas the reverse order would turn "%20" into "%2520".
    	String str = "%";
    	String reStr="%25";
		int begIndex=0;
		int endIndex=0;
		int offset = reStr.length() - str.length();
		begIndex = 0;
		endIndex = sb.indexOf(str, begIndex);
		while (endIndex != -1)
		{
			sb.replace(endIndex, endIndex + str.length(), reStr);
			
			// offset + 1 equals the three-character length of the escape, so the search resumes
			// just past it; for '%' this keeps the '%' of the new "%25" from matching again.
			begIndex = endIndex + offset + 1;
			endIndex = sb.indexOf(str, begIndex);
		}
		
		str ="+";
		reStr = "%2B";
		offset = reStr.length() - str.length();
		begIndex = 0;
		endIndex = sb.indexOf(str, begIndex);
		while (endIndex != -1)
		{
			sb.replace(endIndex, endIndex + str.length(), reStr);
			
			begIndex = endIndex + offset + 1;
			endIndex = sb.indexOf(str, begIndex);
		}
		
		str = " ";
		reStr = "%20";
		offset = reStr.length() - str.length();
		begIndex = 0;
		endIndex = sb.indexOf(str, begIndex);
		while (endIndex != -1)
		{
			sb.replace(endIndex, endIndex + str.length(), reStr);
			
			begIndex = endIndex + offset + 1;
			endIndex = sb.indexOf(str, begIndex);
		}
		str = "#";
		reStr = "%23";
		offset = reStr.length() - str.length();
		begIndex = 0;
		endIndex = sb.indexOf(str, begIndex);
		while (endIndex != -1)
		{
			sb.replace(endIndex, endIndex + str.length(), reStr);
			
			begIndex = endIndex + offset + 1;
			endIndex = sb.indexOf(str, begIndex);
		}
		str = "&";
		reStr = "%26";
		offset = reStr.length() - str.length();
		begIndex = 0;
		endIndex = sb.indexOf(str, begIndex);
		while (endIndex != -1)
		{
			sb.replace(endIndex, endIndex + str.length(), reStr);
			
			begIndex = endIndex + offset + 1;
			endIndex = sb.indexOf(str, begIndex);
		}
		str = "=";
		reStr = "%3D";
		offset = reStr.length() - str.length();
		begIndex = 0;
		endIndex = sb.indexOf(str, begIndex);
		while (endIndex != -1)
		{
			sb.replace(endIndex, endIndex + str.length(), reStr);
			
			begIndex = endIndex + offset + 1;
			endIndex = sb.indexOf(str, begIndex);
		}
		str = "^";
		reStr = "%5E";
		offset = reStr.length() - str.length();
		begIndex = 0;
		endIndex = sb.indexOf(str, begIndex);
		while (endIndex != -1)
		{
			sb.replace(endIndex, endIndex + str.length(), reStr);
			
			begIndex = endIndex + offset + 1;
			endIndex = sb.indexOf(str, begIndex);
		}
		
		
    	return sb.toString();
    }
    
    /**
     * True only when deviceInfo yields a device whose workmode is 1; a missing reply counts as
     * false.
     */
    public boolean isRepeat(Action1<String> progress){
        EZDevice device = deviceInfo(progress);
        if(device!=null){
            if(device.getWorkmode()!=1) return false;
        }else return false;
        return true;
    }

    /**
     * Reads /config?client=1 in the /client dialect or the gconfig command on Pandora. Returns
     * null without a reply; on parse errors the EZDevice is returned as the handler left it.
     */
    public EZDevice deviceInfo(Action1<String> progress){
        StringBuffer sb = new StringBuffer();
        if(!(pandoraSupported&&!isShare))
            sb.append(preProtocol).append(shareHost).append("/config").append("?client=1");
        else if(isPandora)sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=gconfig");
        String xml = ezUtil.doHttp(sb.toString(),false, progress);
        sb.delete(0, sb.length());
        if(xml == null) return null;

        EZDevice device = new EZDevice();
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // the handlers read localName
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            EZDeviceHandler gHandler = new EZDeviceHandler(device);

            xr.setContentHandler(gHandler);
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            InputSource isource = new InputSource(is);
            xr.parse(isource);
        } catch (Exception e) {
            String err = e.getMessage();
            System.out.println(err);
        }
        return device;
    }
    
    /**
     * Returns an unopened HEAD connection with a 3000 ms connect timeout, so the caller can read
     * headers and status without a body.
     */
    public HttpURLConnection shareHead(String paramUrl)throws IOException{
    	
        URL http_url = new URL(paramUrl);

        HttpURLConnection httpUrlConnection = (HttpURLConnection) http_url
                .openConnection();
        httpUrlConnection.setRequestProperty("Content-type", "application/x-java-serialized-object");
        httpUrlConnection.setRequestMethod("HEAD");
        httpUrlConnection.setConnectTimeout(3000);

        return httpUrlConnection;
    }

    /**
     * Returns the cached mac while wifichange2 is false; otherwise asks the card again and
     * overwrites the static cache, even with a null value from the device.
     */
    public String deviceMac(Action1<String> progress){
        if(!wifichange2){
        	if(mac!=null)
        		return mac;
        }
        StringBuffer sb = new StringBuffer();
        sb.delete(0, sb.length());
        if(!(pandoraSupported&&!isShare)) 
        	sb.append(preProtocol).append(shareHost).append("/client?command=devicemac");
        else if(isPandora)sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=devicemac");
        String xml = ezUtil.doHttp(sb.toString(),false, progress);
        sb.delete(0, sb.length());
        if(xml == null)return null;

        EZDevice device = new EZDevice();
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // the handlers read localName
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            EZDeviceHandler gHandler = new EZDeviceHandler(device);

            xr.setContentHandler(gHandler);
            InputStream is = new ByteArrayInputStream(xml.getBytes());
            InputSource isource = new InputSource(is);
            xr.parse(isource);
        } catch (Exception e) {
            String err = e.getMessage();
            System.out.println(err);
        }
        mac = device.getMac();
        return mac;
    }

    public boolean shareLogout(Action1<String> progress){
        StringBuffer sb = new StringBuffer();
        // Unlike the other builders, this picks pdclient.cgi whenever Pandora is supported and
        // isPandora is set, whatever isShare says; the reply is ignored and true is always
        // returned.
        if(pandoraSupported && isPandora) sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=logout");//Pandora版本
        else sb.append(preProtocol).append(shareHost).append("/logout");
        ezUtil.doHttp(sb.toString(), false, progress);
        sb.delete(0, sb.length());
        return true;
    }

    /**
     * 0 for the /client dialect (the same test the URL builders use), 1 for Pandora, and -1 when
     * neither flag applies.
     */
    public int getCardType(){
    	if(!pandoraSupported||isShare) 
    		return 0;
    	else if(isPandora)return 1;
    	else return -1;
    }

    /**
     * Starts true; isShare, isPandora and isCardTab clear it, and while it is false, isShare and
     * deviceMac reuse earlier results.
     */
    public static boolean wifichange2=true;
    /**
     * Skips the network when detection already ran and a card type is set. Otherwise it probes
     * /client?command=devicemac: a reply containing "mac" marks a /client card and returns true.
     * Failing that, it tries isPandora when Pandora is supported; false means no card type was
     * recognised.
     */
    public boolean isShare(Action1<String> progress){
    	if(!wifichange2 && (isShare||isPandora) ){
			return true;
		}
				StringBuffer sb = new StringBuffer();
		        sb.append(preProtocol).append(shareHost).append("/client?command=devicemac");
		        String xml = ezUtil.doHttp(sb.toString(), false, progress);
		        sb.delete(0, sb.length());
		        wifichange2 = false;

				 if(xml!=null){
				 	// Any /client reply clears newVersion, even one without "mac"; isPandora may
				 	// set it again below.
				 	newVersion = false;
				 	if(xml.contains("mac")){
						isShare = true;
						isPandora = false;
						return true;
					}
				 }
		         isShare = false;
		         if(!pandoraSupported){
		        	return false;
		         }
		         if(isPandora(progress)){
		        	 isPandora = true;
		        	 isShare = false;
		        	 return true;
		         }
		         isPandora = false;
		         return false;
    }
    /**
     * Any non-null reply from /pdclient.cgi counts as a Pandora card. newVersion is set from the
     * reported version (above 0 means true) only when parsing succeeds; a parse failure leaves it
     * as it was.
     */
    public boolean isPandora(Action1<String> progress){
        StringBuffer sb = new StringBuffer();
        sb.append(preProtocol).append(shareHost).append("/pdclient.cgi");

        String result = ezUtil.doHttp(sb.toString(), false, progress);
        sb.delete(0, sb.length());
         wifichange2 = false;

        if(result != null) {
		try{
        	SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true); // the handlers read localName
        	PandoraVersionrHandler handler = new PandoraVersionrHandler();
        	SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(handler);
            InputStream is = new ByteArrayInputStream(result.getBytes());
            InputSource isource = new InputSource(is);
            xr.parse(isource);
			newVersion = handler.getVersion() > 0 ? true : false;
		}catch(Exception e){
		}

        	result.toLowerCase().contains("pandora");
        	return true;
        }
        return false;
    }
    public boolean isNewVersion(){
    	return newVersion;
    }

    /**
     * Reports true both when there is no reply and when the mode is anything but USB (compared
     * case-insensitively), so only an explicit USB answer gives false.
     */
    public boolean isCardTab(Action1<String> progress){
        StringBuffer sb = new StringBuffer();
        sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=getcardmode");
        String result = ezUtil.doHttp(sb.toString(), false, progress);
        sb.delete(0, sb.length());
         wifichange2 = false;
        if(result == null) return true;

        return !result.toLowerCase().contains("<mode>USB</mode>".toLowerCase());
    }

    /**
     * true asks for usb mode and false for sd mode; success means only that a reply came back.
     */
    public boolean cradSwitch(boolean b, Action1<String> progress){
        String cardMode = b?"usb":"sd";
        StringBuffer sb = new StringBuffer();
        sb.append(preProtocol).append(shareHost).append("/pdclient.cgi?command=setcardmode&mode=").append(cardMode);
        String result = ezUtil.doHttp(sb.toString(), false, progress);
        sb.delete(0, sb.length());
        return result!=null;
    }
    
    /**
     * Sends the given URL unchanged as a GET and returns the raw reply or null.
     */
    public String otherRquest(String url, Action1<String> progress){
        return ezUtil.doHttp(url,false, progress);
    }

    /**
     * Existence means doHttp returned a non-null reply; a null URL gives false without a request.
     */
    public boolean isExist(String url, Action1<String> progress){
    	if (url == null ) return false;
    	return ezUtil.doHttp(url,false, progress)!=null;
    }
    /**
     * Unpacks a FAT-style date-time: the high 16 bits hold day (bits 0-4), month (5-8) and years
     * since 1980 (9-15), and the low 16 bits hold hour, minute and two-second units. A low word of
     * 0x6C21 gives hour 13, minute 33 and seconds 1*2 = 02; a year field of n gives 1980+n.
     */
    public String getDate(long time){
        int hiWord = (int)((time >> 16) & 0xFFFF);
        int loWord = (int)(time & 0xFFFF);

        StringBuffer sb = new StringBuffer();
        sb.delete(0, sb.length());

        int day = hiWord & 0x1F;
        int month = (hiWord & 0x1E0) >> 5;
        int year = ((hiWord & 0xFE00) >> 9) + 1980;

        sb.append(year).append("-").append(getDateFormat(month)).append("-").append(getDateFormat(day)).append(" ");

        int h = (loWord & 0xF800) >> 11;
        int min = (loWord & 0x7E0) >> 5;
        int sec = (loWord & 0x1F) * 2;
        sb.append(getDateFormat(h)).append(":").append(getDateFormat(min)).append(":").append(getDateFormat(sec));
        return sb.toString();
    }

    /**
     * Pads values below 10 with one leading zero, so 7 becomes "07".
     */
    private String getDateFormat(int date){
        String res = String.valueOf(date);
        if(date<10) res = "0"+res;
        return res;
    }

    // ---- JSON views of the card's XML API, as read by service/ezshare/EzshareOpt ----

    /** True while the card is in upload mode; EzshareOpt then does not poll for new shots. */
    public static boolean UploadModel = false;

    /**
     * Listing cached by getAllPicTracks, and by getFirstPage when still empty; page() slices it.
     */
    private List<ImgM> pageFiles;
    /**
     * Page size and 1-based page number used by page().
     */
    private int pageLimit = 20;
    private int pageIndex = 1;

    /** {"list": epoch ms of the newest file on the card (0 when unknown)}. */
    public JSONObject getCreateTimeMax() throws JSONException {
        // Uses a no-op progress callback; a missing reply yields 0 for "list".
        EZUtil util = shareMaxTime(s -> {
        });
        return new JSONObject().put("list", util != null ? fatToMillis(util.getLatestFileCTime()) : 0L);
    }

    /** {"size": n, "list": [files created after the given yyyyMMddHHmmss]}. */
    public JSONObject getNewPic(String since) throws JSONException, ParseException {
        // The cut-off is parsed in the default time zone; a malformed string throws ParseException
        // to the caller.
        long after = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE).parse(since).getTime();
        JSONArray list = new JSONArray();
        // Fetches the whole card listing on every call and keeps files strictly newer than the
        // cut-off.
        for (ImgM m : allFiles()) {
            if (fatToMillis(m.getCreateTime()) > after) {
                list.put(toJson(m));
            }
        }
        return new JSONObject().put("size", list.length()).put("list", list);
    }

    /** {"list": [names of all files]}. */
    public JSONObject getFileName() throws JSONException {
        JSONArray list = new JSONArray();
        for (ImgM m : allFiles()) {
            list.put(m.getName());
        }
        return new JSONObject().put("list", list);
    }

    /** The picture root: {"asset_folder": {"file_name": {"jpg": ""}}} (the card's top level). */
    public JSONObject GetRootFolder_pic() throws JSONException {
        // Built locally with no request to the card.
        return new JSONObject().put("asset_folder", new JSONObject().put("file_name", new JSONObject().put("jpg", "")));
    }

    /** {"list": [all files]}; the list is kept for paging. */
    public JSONObject getAllPicTracks() throws JSONException {
        // Replaces the cached listing, so the next pages reflect this fetch.
        pageFiles = allFiles();
        return new JSONObject().put("list", toJson(pageFiles));
    }

    public int getLimit(int limit) {
        return limit;
    }

    /** {"list": [files of page pageId, limit per page]}. */
    public JSONObject getFirstPage(int limit, int pageId) throws JSONException {
        // Stores the page size and number for later getNextPage calls.
        pageLimit = limit;
        pageIndex = pageId;
        // An existing cache is reused, so this does not refetch; call getAllPicTracks to refresh
        // it.
        if (pageFiles == null) {
            pageFiles = allFiles();
        }
        return page();
    }

    public JSONObject getNextPage() throws JSONException {
        // Needs pageFiles to have been filled by getFirstPage or getAllPicTracks first; otherwise
        // page() dereferences null.
        pageIndex++;
        return page();
    }

    private JSONObject page() throws JSONException {
        // With 45 files and a limit of 20, page 3 starts at 40 and ends at 45 (five files), and
        // page 4 is clamped to 45 and yields an empty list. A page number of 0 or below starts at
        // 0.
        int from = Math.min(pageFiles.size(), Math.max(0, (pageIndex - 1) * pageLimit));
        return new JSONObject().put("list", toJson(pageFiles.subList(from, Math.min(pageFiles.size(), from + pageLimit))));
    }

    private List<ImgM> allFiles() {
        // Asks for file type 0 and turns a missing reply into an empty list, so callers never see
        // null.
        List<ImgM> files = shareAllFile(0, s -> {
        });
        return files != null ? files : new ArrayList<ImgM>();
    }

    /** One file as {"<name>": {track, fileSize, createTime, thumbURL, imgURL}, "name": name}. */
    private static JSONObject toJson(ImgM m) throws JSONException {
        // With org.json, a null value in put removes the key, so a file without a thumb or path
        // simply lacks that attribute.
        JSONObject attrs = new JSONObject().put("track", m.getStorageId()).put("fileSize", m.getSize())
                .put("createTime", m.getCreateTime()).put("thumbURL", m.getThumb()).put("imgURL", m.getDirPath());
        // The name is both the key of the attribute object and a separate "name" field.
        return new JSONObject().put(m.getName(), attrs).put("name", m.getName());
    }

    private static JSONArray toJson(List<ImgM> files) throws JSONException {
        JSONArray list = new JSONArray();
        for (ImgM m : files) {
            list.put(toJson(m));
        }
        return list;
    }

    /** A packed FAT date-time (date in the high word) as epoch ms in the device's time zone. */
    private long fatToMillis(long fat) {
        // Formats the packed value with getDate and parses it back in the default time zone; an
        // unparseable result becomes 0.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).parse(getDate(fat)).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
