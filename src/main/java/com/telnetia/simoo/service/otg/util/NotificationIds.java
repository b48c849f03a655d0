/*
 * Gives each string key a stable int through one shared instance: a key's first request takes the
 * next counter value, starting at 1, and later requests for that key return the same value.
 */
package com.telnetia.simoo.service.otg.util;

import java.util.HashMap;
import java.util.Map;

public class NotificationIds
{
    private static final NotificationIds instance = new NotificationIds();

    public static NotificationIds getInstance()
    {
        return instance;
    }

    private final Map<String, Integer> map = new HashMap<String, Integer>();

    public int getUniqueIdentifier(String identifier)
    {
        Integer id = map.get(identifier);
        if (id != null)
            return id;
        id = ++counter;
        map.put(identifier, id);
        return id;
    }

    private int counter;
}
