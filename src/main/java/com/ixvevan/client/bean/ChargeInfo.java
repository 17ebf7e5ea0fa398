/*
 * Groups three billing views, cloud, event and notice, as separate objects behind getters and
 * setters. Each one is null until set, so callers must check before reading nested values.
 */
package com.ixvevan.client.bean;

public class ChargeInfo {
    private CloudChargeInfo cloudChargeInfo;
    private EventChargeInfo eventChargeInfo;
    private NoticeChargeInfo noticeChargeInfo;

    public CloudChargeInfo getCloudChargeInfo() {
        return this.cloudChargeInfo;
    }

    public void setCloudChargeInfo(CloudChargeInfo cloudChargeInfo) {
        this.cloudChargeInfo = cloudChargeInfo;
    }

    public NoticeChargeInfo getNoticeChargeInfo() {
        return this.noticeChargeInfo;
    }

    public void setNoticeChargeInfo(NoticeChargeInfo noticeChargeInfo) {
        this.noticeChargeInfo = noticeChargeInfo;
    }

    public EventChargeInfo getEventChargeInfo() {
        return this.eventChargeInfo;
    }

    public void setEventChargeInfo(EventChargeInfo eventChargeInfo) {
        this.eventChargeInfo = eventChargeInfo;
    }
}
