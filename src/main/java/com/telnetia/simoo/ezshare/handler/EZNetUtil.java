/*
 * Network helpers for the card. doHttp sends a GET through the HttpClient from EZShare while
 * holding a lock, re-decodes replies that are not XML, and reports failures as messages to a
 * listener. getImage downloads raw bytes over HttpURLConnection, and URLRequest splits a query
 * string into a map. doHttp returns null on any failure or non-200 status and "ok" for an empty
 * body, so callers must tell these results apart from real content.
 */
package com.telnetia.simoo.ezshare.handler;

import android.text.TextUtils;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.ezshare.EZShare;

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
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class EZNetUtil {
	private static final String TAG = "com.telnetia.simoo.ezshare.handler.EZNetUtil";
	/**
	 * An empty array used only as a monitor, so doHttp calls on one instance run one at a time.
	 */
	public final byte[] _writeLock = new byte[0];
	EZShare ezShare;

	public EZNetUtil(EZShare ezShare) {
		this.ezShare = ezShare;
	}

	boolean isPandoraGetFile = false;

	/**
	 * Returns the input unchanged when the regex finds no match, and otherwise returns replaceAll
	 * with the same regex and replacement.
	 */
	public static String eregi_replace(String sRegex, String sReplacement,
			String sBeReplaced) {
		Pattern pattern = Pattern.compile(sRegex);
		Matcher matcher = pattern.matcher(sBeReplaced);
		if (!matcher.find()) {
			return sBeReplaced;
		}
		return sBeReplaced.replaceAll(sRegex, sReplacement);
	}

	/**
	 * Splits ip into four bytes, most significant first, then prints them in reverse. For example,
	 * 0x0104A8C0 gives b = {1, 4, 168, 192}, which prints as 192.168.4.1.
	 */
	private static String long2ip(long ip) {
		int b[] = new int[4];
		b[0] = (int) ((ip >> 24) & 0xff);
		b[1] = (int) ((ip >> 16) & 0xff);
		b[2] = (int) ((ip >> 8) & 0xff);
		b[3] = (int) (ip & 0xff);
		String IP = new StringBuffer().append(b[3]).append('.').append(b[2])
				.append('.').append(b[1]).append('.').append(b[0]).toString();
		return IP;
	}

	/**
	 * Reads the stream to its end in 1024-byte chunks and buffers it all in memory; closing the
	 * stream is left to the caller.
	 */
	public static byte[] readInputStream(InputStream inputStream)
			throws Exception {
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		bos.close();
		return bos.toByteArray();
	}

	/**
	 * 读取图片
	 */
	public static byte[] getImage(String path) {
		byte[] data = null;
		HttpURLConnection conn = null;
		InputStream inStream = null;
		try {
			// Encodes the path as GB2312 and reads those bytes back one per char, so each
			// non-ASCII character becomes ISO-8859-1 chars holding its GB2312 bytes.
			path = new String(path.getBytes("gb2312"),
					StandardCharsets.ISO_8859_1);
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5 * 1000);
			inStream = conn.getInputStream();
			data = readInputStream(inStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return data;
	}

	private static String TruncateUrlPage(final String strURL) {
		String strAllParam = null;
		String[] arrSplit = null;
		strAllParam = strURL.trim().toLowerCase();
		arrSplit = strAllParam.split("[?]");
		if ((strAllParam.length() > 1) && (arrSplit.length > 1) && (arrSplit[1] != null)) {
			strAllParam = arrSplit[1];
		} else {
			strAllParam = null;
		}
		return strAllParam;
	}

	/**
	 * Builds the map from that query, so "x=1&y" gives {x=1, y=""}. Keys and values are lower
	 * case, and a repeated key keeps its last value. A pair like "a=b=c" stores only "b".
	 */
	public static Map<String, String> URLRequest(final String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		String[] arrSplit = null;
		String strUrlParam = TruncateUrlPage(URL);
		if (strUrlParam == null) {
			return mapRequest;
		}
		// 每个键值为一组
		arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = strSplit.split("[=]");
			// 解析出键值
			if (arrSplitEqual.length > 1) {
				// 正确解析
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			} else {
				if (!arrSplitEqual[0].isEmpty()) {
					// 只有参数没有值，值记为空
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}

	/**
	 * Holds _writeLock for the whole request, so one slow request blocks every other doHttp call
	 * on this instance.
	 */
	public String doHttp(String url, boolean isXML, Action1<String> listener) {
		synchronized (_writeLock) {
			HttpClient hClient = ezShare.getHttpClient();
			if (hClient == null) {
				return null;
			}
			try {
				HttpResponse hResponse = hClient.execute(new HttpGet(url));
				int statusCode = hResponse.getStatusLine().getStatusCode();
				if (statusCode != HttpStatus.SC_OK) {
					return null;
				}
				String realback = EntityUtils.toString(hResponse.getEntity());
				// Non-XML text is turned back into bytes one char per byte. It is decoded as UTF-8
				// for a nonzero card type that reports a new version, and as GB2312 otherwise.
				if (!isXML) {
					if (ezShare.getCardType() != 0
							&& ezShare.isNewVersion()) {
						realback = new String(realback.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
					} else {
						realback = new String(realback.getBytes(StandardCharsets.ISO_8859_1), "GB2312");
					}
				}
				// An empty 200 reply becomes "ok" so that callers can tell it from the null
				// returned on failure.
				if (realback == null || TextUtils.isEmpty(realback)) {
					realback = "ok";
				}
				return realback;
			} catch (UnknownHostException e) {
				e.printStackTrace();
				EZLog.e(e);
				listener.call("未连接到相机设备");
				SP.saveStringData("ezshare", null);
				return null;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				EZShare.wifiChange = true;
				EZLog.e(e);
				listener.call("Ezshare连接错误");
				return null;
			} catch (IOException e2) {
				e2.printStackTrace();
				EZShare.wifiChange = true;
				listener.call("Ezshare文件获取错误");
				return null;
			} catch (Exception e2) {
				e2.printStackTrace();
				EZLog.e(e2);
				EZShare.wifiChange = true;
				listener.call("Ezshare网络请求错误");
				return null;
			} finally {
				// Runs after every path inside the try, including the non-200 return, and always
				// decrements the shared use count. It does not run when no client was available,
				// because that return comes before the try.
				EZShare.httpClientUseNum--;
				hClient.getConnectionManager().closeExpiredConnections();
			}
		}
	}

}
