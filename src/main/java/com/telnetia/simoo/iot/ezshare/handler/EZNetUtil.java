/*
 * Network helpers for the share device. Static utilities read streams, fetch image bytes, split
 * URL query strings and do regex replacement. The instance method doHttp sends a GET through
 * EZShare's shared HttpClient, one request at a time under _writeLock, and re-decodes the body
 * according to the card type and version. On an exception it reports a message through a callback
 * and sets EZShare.wifiChange, except for an unknown host, which only reports.
 */
package com.telnetia.simoo.iot.ezshare.handler;

import android.text.TextUtils;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.loger.AppLogger;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.iot.opt.EZShare;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.util.EntityUtils;

public class EZNetUtil {
	private static final String TAG = EZNetUtil.class.getName();
	/**
	 * Zero-length array used only as a monitor for doHttp; it is public, so other code can hold
	 * the same lock.
	 */
	public final byte[] _writeLock = new byte[0];
	EZShare ezShare;
	boolean isPandoraGetFile = false;

	public EZNetUtil(EZShare ezShare2) {
		this.ezShare = ezShare2;
	}

	/**
	 * strFrom is a regular expression. If it matches nowhere the input is returned unchanged;
	 * otherwise every match is replaced, so ("a+", "b", "caat") gives "cbt". A $ or \ in strTo is
	 * read by replaceAll as a group reference or escape.
	 */
	public static String eregi_replace(String strFrom, String strTo,
			String strTarget) {
		Pattern p = Pattern.compile(strFrom);
		Matcher m = p.matcher(strTarget);
		if (m.find()) {
			return strTarget.replaceAll(strFrom, strTo);
		} else {
			return strTarget;
		}
	}

	private static String long2ip(long ip) {
		// 直接右移24位
		int[] b = {(int) ((ip >> 24) & 0xff),
				(int) ((ip >> 16) & 0xff), (int) ((ip >> 8) & 0xff),
				(int) (ip & 0xff)};

		StringBuffer sb = new StringBuffer();
		sb.append(b[3]);
		sb.append(".");
		sb.append(b[2]);
		sb.append(".");
		sb.append(b[1]);
		sb.append(".");
		sb.append(b[0]);
		return sb.toString();

	}

	/**
	 * Copies in 1 KB chunks until read returns -1; the input stream is left open for the caller to
	 * close.
	 */
	public static byte[] readInputStream(InputStream in) throws Exception {
		byte[] buf = new byte[1024];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int len = 0;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		out.close();
		return out.toByteArray();
	}

	/**
	 * Returns the response body bytes, or null after any exception, which is only printed. The
	 * connect timeout is 5 seconds, and no read timeout is set.
	 */
	public static byte[] getImage(String path) {
		byte[] b = null;
		HttpURLConnection con = null;
		try {
			// Encodes the path as GB2312 and reads those bytes back as Latin-1 characters, so each
			// non-ASCII byte reaches the URL as one character.
			String s = new String(path.getBytes("gb2312"), StandardCharsets.ISO_8859_1);
			URL url = new URL(s);

			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("GET");
			con.setConnectTimeout(5 * 1000);
			try (InputStream in = con.getInputStream()) {
				b = readInputStream(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		return b;
	}

	// 获取 URL 中 ？的内容
	private static String TruncateUrlPage(String strURL) {
		String strAllParam = null;
		String strURL2 = strURL.trim().toLowerCase();
		String[] arrSplit = strURL2.split("[?]");
		if (strURL2.length() > 1 && arrSplit.length > 1) {
			if (arrSplit[1] != null) {
				strAllParam = arrSplit[1];
			}
		}
		return strAllParam;
	}

	/**
	 * Keys and values come out lower-cased. For example, "a=1&b&c=2=3" gives a→1, b→"" and c→2,
	 * and a repeated key keeps its last value.
	 */
	public static Map<String, String> URLRequest(String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		String[] arrSplit = null;
		String strUrlParam = TruncateUrlPage(URL);
		if (strUrlParam == null) {
			return mapRequest;
		}
		arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			arrSplitEqual = strSplit.split("[=]");

			if (arrSplitEqual.length > 1) {
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			} else {
				if (!arrSplitEqual[0].isEmpty()) {
					mapRequest.put(arrSplitEqual[0], "");

				}
			}
		}
		return mapRequest;
	}

	/**
	 * Returns the decoded body, or "ok" for an empty body. It returns null for a non-200 status, a
	 * null client or any exception. fail is called only for exceptions, so it must be non-null
	 * whenever a request can throw.
	 */
	public String doHttp(String uriAPI, boolean isPandoraGetFile, final Action1<String> fail) {
		AppLogger.e(uriAPI);
        synchronized (_writeLock) {
            HttpClient client = ezShare.getHttpClient();
            if (client != null)

			{
            	String strResult = null;
                try {
                    HttpGet httpRequest = new HttpGet(uriAPI);
                    HttpResponse httpResponse = client.execute(httpRequest);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        // HttpClient decodes a body that declares no charset as ISO-8859-1, which
                        // is why the bytes can be recovered with getBytes below.
                        strResult = EntityUtils.toString(httpResponse.getEntity());
						if (!isPandoraGetFile) {
							// A nonzero card type on a new version decodes as UTF-8; any other
							// combination decodes as GB2312.
							if (ezShare.getCardType() != 0 && ezShare.isNewVersion()) {
								strResult = new String( strResult.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
							} else {
								// If GB2312 is unsupported, UnsupportedEncodingException, an
								// IOException, goes to the IOException branch.
								strResult = new String(strResult.getBytes(StandardCharsets.ISO_8859_1), "GB2312");
							}
						}
						// An empty body becomes "ok", so callers can tell an empty success from
						// the null returned on failure.
						if(strResult==null|| TextUtils.isEmpty(strResult)){
							strResult="ok";
						}
						AppLogger.e(strResult);
					} else { // 网络错误的内容
						return null;
                    }
                } catch (UnknownHostException e) {
					e.printStackTrace();
					EZLog.e(TAG, e.getMessage());
					// Unlike the other failure branches, an unknown host does not set
					// EZShare.wifiChange.
					fail.call("未连接到相机设备");
					return null;
				} catch (ClientProtocolException e) {

                    e.printStackTrace();
                    EZShare.wifiChange = true;
					EZLog.e(TAG, e.getMessage());
					fail.call("Ezshare连接错误");
					return null;
                } catch (IOException e) {

                    e.printStackTrace();
                    EZShare.wifiChange = true;
					fail.call("Ezshare文件获取错误");
					return null;
				} catch (Exception e) {
                    e.printStackTrace();
                    EZLog.e(TAG, e.getMessage());
                    EZShare.wifiChange = true;
					fail.call("Ezshare网络请求错误");
					return null;
                } finally {
                    // Runs on every exit from the try, including the null return for a non-200
                    // status, so the shared counter drops once per request sent.
                    EZShare.httpClientUseNum--;
                   
                    ClientConnectionManager manager = client.getConnectionManager();
                    manager.closeExpiredConnections();
				}
                return strResult;

            } else {

                // A missing client returns null without calling fail or changing httpClientUseNum.
                return null;
            }
        }
	}
}
