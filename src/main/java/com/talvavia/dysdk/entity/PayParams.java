/*
 * Holds one order that the game places and turns it into request parameters with toMap. It is
 * Serializable so the order can travel whole as an Intent extra; every field is a String, a float
 * or an enum, all of which serialize. Text fields start empty and currency starts as USD, so toMap
 * puts no nulls unless a setter was given null.
 */
package com.talvavia.dysdk.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An order from the game; passed to the pay activities as the Intent extra "payParams".
 */
public class PayParams implements Serializable {
    public enum Currency {
        USD, TWD, HKD, KRW, CNY
    }

    private String token = "";
    private String model = "";
    private String cpId = "";
    private String gameId = "";
    private String cpOrder = "";
    private String goodsName = "";
    private float fee;
    private String timestamp = "";
    private Currency currency = Currency.USD;
    private String sign = "";
    private String ext = "";

    public void setToken(String token) {
        this.token = token;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * The order as request parameters, for the server and the web pay address.
     */
    public Map<String, String> toMap() {
        // LinkedHashMap keeps insertion order, so the parameters always come out in the fixed
        // order listed below.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        map.put("model", model);
        map.put("cp_id", cpId);
        map.put("game_id", gameId);
        map.put("cp_order", cpOrder);
        map.put("goods_name", goodsName);
        // The fee is sent in its String.valueOf form; for example, 4.99f gives "4.99" and 5f gives
        // "5.0".
        map.put("fee", String.valueOf(fee));
        map.put("timestamp", timestamp);
        // Sends the enum constant's name, such as "TWD".
        map.put("currency", currency.name());
        map.put("sign", sign);
        map.put("ext", ext);
        return map;
    }
}
