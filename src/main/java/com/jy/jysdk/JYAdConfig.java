/*
 * Holds the settings the SDK is configured with: identity strings for the app and channel, four
 * feature flags, a custom controller and a list of slot descriptions. Every field is public and
 * also has a getter and a setter, so callers may read or write it either way. The nested Builder
 * keeps its own copy of the same eleven fields. Each of its chainable setters returns the builder,
 * and build() copies all eleven fields into a new JYAdConfig through the setters.
 */
package com.jy.jysdk;

import com.jy.jysdk.adnet.http.request.SlotInfo;

import java.util.List;

public final class JYAdConfig {
    public String appId;
    /**
     * app名称
     */
    public String appName;

    public String applicationId;
    //版本
    public String versionName;
    /**
     * 渠道号
     */
    public String channelId;


    /**
     * All four flags default to false here and in the Builder, so a flag nobody sets reads as
     * false.
     */
    public boolean supportMultiProcess = false;

    /**
     * 是否异步初始化
     */
    public boolean asyncInit = false;

    public boolean paid = false;
    /**
     * 是否是debug包
     */
    public boolean debug = false;

    /**
     * Null unless a caller sets it; the shown code never creates one.
     */
    public JYCustomController customController;

    /**
     * Stored as the reference given. build() passes the builder's list through unchanged, so later
     * changes to that list show through both objects.
     */
    public List<SlotInfo> slotInfos;

    /**
     * Getters return the field as stored, with no defaults filled in and no copies made, so null
     * stays null.
     */
    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getChannelId() {
        return channelId;
    }

    public JYCustomController getCustomController() {
        return customController;
    }

    public List<SlotInfo> getSlotInfos() {
        return slotInfos;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isAsyncInit() {
        return asyncInit;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setAsyncInit(boolean asyncInit) {
        this.asyncInit = asyncInit;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCustomController(JYCustomController customController) {
        this.customController = customController;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setSlotInfos(List<SlotInfo> slotInfos) {
        this.slotInfos = slotInfos;
    }

    public void setSupportMultiProcess(boolean supportMultiProcess) {
        this.supportMultiProcess = supportMultiProcess;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Leaves the strings, the list and the controller null and every flag false; fill the instance
     * through setters or the public fields, or use Builder.
     */
    public JYAdConfig() {
    }

    /**
     * Each setter overwrites one field and returns this, so calls chain and a repeated call keeps
     * the last value; fields never set stay null or false.
     */
    public static class Builder {
        /**
         * 媒体Id
         */
        public String appId;
        /**
         * app名称
         */
        public String appName;
        /**
         * applicationId
         */
        public String applicationId;

        //版本
        public String versionName;

        /**
         * 渠道号
         */
        public String channelId;


        public boolean supportMultiProcess = false;

        /**
         * 是否异步初始化
         */
        public boolean asyncInit = false;

        public boolean paid = false;
        /**
         * 是否是debug包
         */
        public boolean debug = false;

        public List<SlotInfo> slotInfos;

        public JYCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder asyncInit(boolean asyncInit) {
            this.asyncInit = asyncInit;
            return this;
        }

        /**
         * Creates a new instance on every call, so one builder can produce several configs. Later
         * builder changes do not reach configs already built, except through the shared slot list.
         */
        public JYAdConfig build() {
            JYAdConfig jyAdConfig = new JYAdConfig();
            jyAdConfig.setAppId(appId);
            jyAdConfig.setAppName(appName);
            jyAdConfig.setApplicationId(applicationId);
            jyAdConfig.setVersionName(versionName);
            jyAdConfig.setChannelId(channelId);
            jyAdConfig.setSlotInfos(slotInfos);
            jyAdConfig.setPaid(paid);
            jyAdConfig.setDebug(debug);
            jyAdConfig.setSupportMultiProcess(supportMultiProcess);
            jyAdConfig.setAsyncInit(asyncInit);
            jyAdConfig.setCustomController(customController);
            return jyAdConfig;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder customController(JYCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder paid(boolean paid) {
            this.paid = paid;
            return this;
        }

        public Builder slotInfos(List<SlotInfo> slotInfos) {
            this.slotInfos = slotInfos;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
    }
}
