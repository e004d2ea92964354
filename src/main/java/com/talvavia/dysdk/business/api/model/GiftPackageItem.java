/*
 * Copies one gift object's fields out of JSON in the constructor and afterwards only exposes them.
 * Missing keys never throw: optString gives "" and optInt gives 0, so a gift with no next_target
 * reads as 0.
 */
package com.talvavia.dysdk.business.api.model;

import org.json.JSONObject;

/**
 * A gift package the server offers on the share screen.
 */
public class GiftPackageItem {
    private final String giftId;
    private final String imageUrl;
    private final String remark;
    private final String shareContent;
    private final int commentStatus;
    private final int positiveNum;
    private final int nextTarget;

    /**
     * The json must not be null; every field is read here, once.
     */
    public GiftPackageItem(JSONObject json) {
        giftId = json.optString("gift_id");
        imageUrl = json.optString("image_url");
        remark = json.optString("remark");
        shareContent = json.optString("share_content");
        commentStatus = json.optInt("comment_status");
        positiveNum = json.optInt("positive_num");
        nextTarget = json.optInt("next_target");
    }

    public String getGiftId() {
        return giftId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public int getPositiveNum() {
        return positiveNum;
    }

    public int getNextTarget() {
        return nextTarget;
    }

    @Override
    public String toString() {
        // Shows only the gift id.
        return "GiftPackageItem{" + giftId + "}";
    }
}
