/*
 * Holds one process-wide OpConfig whose static init methods write keys and timeouts into it, plus
 * a switch DefaultOpClient checks before every log call.
 */
package com.dorritro.lme.open.gateway.core;

public class GlobalConfig extends OpConfig {

    private static final GlobalConfig GLOBAL_CONFIG = new GlobalConfig();

    private boolean disableSdkLog = false;

    /**
     * Each init method is synchronized on the class, so concurrent setters do not interleave;
     * reads through getters are not synchronized.
     */
    public static synchronized void initAppKey(String appKey) {
        getGlobalConfig().setAppKey(appKey);
    }

    public static synchronized void initPrivateSecret(String appPrivateSecret) {
        getGlobalConfig().setPrivateSecret(appPrivateSecret);
    }

    public static synchronized void initPublicSecret(String appPublicSecret) {
        getGlobalConfig().setPublicSecret(appPublicSecret);
    }

    public static synchronized void initLmePrivateSecret(String lmePrivateSecret) {
        getGlobalConfig().setLmePrivateSecret(lmePrivateSecret);
    }

    public static synchronized void initLmePublicSecret(String lmePublicSecret) {
        getGlobalConfig().setLmePublicSecret(lmePublicSecret);
    }

    public static synchronized void initHttpClientReadTimeout(Integer timeout) {
        getGlobalConfig().setHttpClientReadTimeout(timeout);
    }

    public static synchronized void initHttpClientConnectTimeout(Integer timeout) {
        getGlobalConfig().setHttpClientConnectTimeout(timeout);
    }

    /**
     * One-way: nothing here turns logging back on, and the plain field write is not synchronized.
     */
    public static void disableSdkLog() {
        getGlobalConfig().disableSdkLog = true;
    }

    public static boolean isDisableSdkLog() {
        return getGlobalConfig().disableSdkLog;
    }

    public static GlobalConfig getGlobalConfig() {
        return GLOBAL_CONFIG;
    }

}
