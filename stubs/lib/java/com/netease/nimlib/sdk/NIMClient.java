// Stand-in for NIM's client entry (NetEase's NIM messaging cannot be had here): keeps what it is given and hands out its services.
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static StatusBarNotificationConfig statusBarNotificationConfig;
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }

    /** One instance of each service for the whole process. */
    public static synchronized <T> T getService(Class<T> service) {
        Object instance = SERVICES.get(service);
        if (instance == null) {
            try {
                instance = service.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("No service " + service.getName(), e);
            }
            SERVICES.put(service, instance);
        }
        return service.cast(instance);
    }
}
