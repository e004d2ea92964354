/*
 * A mutable holder whose setters each return this, so an item can be built in one chained
 * expression, as ListResult does. The string fields start as "" rather than null, while imageData
 * stays null until it is set.
 */
package com.talvavia.dysdk.business.api.model;

/**
 * A friend who can be invited, or one already invited (then only its image address is known).
 */
public class InviteItem {
    private String inviteId = "";
    private String name = "";
    private String url = "";
    private String giftImageUrl = "";
    /**
     * Unlike the string fields, this stays null until setImageData is called.
     */
    private byte[] imageData;

    public String getInviteId() {
        return inviteId;
    }

    /**
     * Any value is accepted, including null, which replaces the empty default.
     */
    public InviteItem setInviteId(String inviteId) {
        this.inviteId = inviteId;
        return this;
    }

    public String getName() {
        return name;
    }

    public InviteItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public InviteItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public InviteItem setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
        return this;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public InviteItem setImageData(byte[] imageData) {
        this.imageData = imageData;
        return this;
    }

    @Override
    public String toString() {
        return "InviteItem{" + inviteId + " " + name + "}";
    }
}
