/*
 * Supplies the common request headers as one shared map. The map is created together with the
 * singleton and holds fixed client-type and app-version entries. getHeard refreshes the login
 * entries from stored preferences on each call, so callers should fetch the headers per request
 * rather than keep an old copy. The returned map is the shared instance itself.
 */
package com.telnetia.simoo.common.network;

import android.text.TextUtils;

import com.telnetia.simoo.common.constant.Constant;
import com.telnetia.simoo.common.utils.SP;

import java.util.HashMap;
import java.util.Map;

public class BaseParameter {

    private static BaseParameter instance;
    private static Map<String, String> map;

    /**
     * Package-private, so code outside this package obtains the instance through getInstance.
     */
    BaseParameter() {
    }

    public static synchronized BaseParameter getInstance() {
        if (instance == null) {
            synchronized (BaseParameter.class) {
                instance = new BaseParameter();
                // The map is created only alongside the instance, so it is non-null once
                // getInstance has returned.
                map = new HashMap<>();
                map.put("clientType", "0");
                map.put("appVersion", "1.0.5");
            }
        }
        return instance;
    }

    /**
     * 请求头通用参数
     *
     * @return Map<String, String> 通用请求头参数
     */
    public Map<String, String> getHeard() {
        // When a non-empty Authorization value is stored, both "Authorization" and "uid" are put
        // into the map; otherwise both are removed. Example: after logout clears the stored token,
        // the next call drops both headers. A stored uid with no token is never sent.
        if (!TextUtils.isEmpty(SP.getStringData(Constant.AUTHOR, ""))) {
            if (map != null) {
                map.put(Constant.AUTHOR, SP.getStringData(Constant.AUTHOR, ""));
                map.put(Constant.UID, SP.getStringData(Constant.UID, ""));
            }
        } else {
            if (map != null) {
                map.remove(Constant.AUTHOR);
                map.remove(Constant.UID);
            }
        }
        return map;
    }

}
