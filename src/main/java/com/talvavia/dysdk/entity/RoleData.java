/*
 * Collects a role's fields under fixed request keys with chained setters, then flattens them with
 * toMap. Every value is turned into text when it is set, so numbers of any width and enums end up
 * as strings. Setting the same field twice keeps the last value but its first position. Extra
 * key-value pairs are kept apart and sent as one JSON object under extra_data.
 */
package com.talvavia.dysdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A game role as the game reports it.
 */
public class RoleData {
    public enum UploadSceneType {
        ENTER
    }

    public enum Gender {
        MALE, FEMALE
    }

    /**
     * Keeps insertion order, so toMap lists the fields in the order their setters were first
     * called.
     */
    private final Map<String, String> values = new LinkedHashMap<>();
    private final Map<String, String> extraData = new LinkedHashMap<>();

    private RoleData put(String key, Object value) {
        // String.valueOf turns a role level of 12 into "12" and a null name into "null".
        values.put(key, String.valueOf(value));
        return this;
    }

    public RoleData setUploadSceneType(UploadSceneType type) {
        // Enums are stored by name, for example "ENTER".
        return put("scene", type.name());
    }

    public RoleData setZoneId(int zoneId) {
        return put("zone_id", zoneId);
    }

    public RoleData setZoneName(String zoneName) {
        return put("zone_name", zoneName);
    }

    public RoleData setRoleId(long roleId) {
        return put("role_id", roleId);
    }

    public RoleData setRoleName(String roleName) {
        return put("role_name", roleName);
    }

    public RoleData setRoleLevel(short roleLevel) {
        return put("role_level", roleLevel);
    }

    public RoleData setProfessionId(int professionId) {
        return put("profession_id", professionId);
    }

    public RoleData setProfessionName(String professionName) {
        return put("profession_name", professionName);
    }

    public RoleData setGender(Gender gender) {
        return put("gender", gender.name());
    }

    public RoleData setRoleAge(int roleAge) {
        return put("role_age", roleAge);
    }

    public RoleData setPartyId(int partyId) {
        return put("party_id", partyId);
    }

    public RoleData setPartyName(String partyName) {
        return put("party_name", partyName);
    }

    public RoleData setPower(long power) {
        return put("power", power);
    }

    public RoleData setVip(short vip) {
        return put("vip", vip);
    }

    public RoleData setBalanceId(int balanceId) {
        return put("balance_id", balanceId);
    }

    public RoleData setBalanceName(String balanceName) {
        return put("balance_name", balanceName);
    }

    public RoleData setBalance(long balance) {
        return put("balance", balance);
    }

    public RoleData setAge(byte age) {
        return put("age", age);
    }

    public RoleData addExtraData(String key, String value) {
        extraData.put(key, value);
        return this;
    }

    /**
     * The role as request parameters; the extra data goes as one JSON object.
     */
    public Map<String, String> toMap() {
        // Copies the values, so adding extra_data leaves the role's own map unchanged and toMap
        // can be called again.
        Map<String, String> map = new LinkedHashMap<>(values);
        // extra_data is always present, as "{}" when no extra data was added.
        map.put("extra_data", new org.json.JSONObject(extraData).toString());
        return map;
    }
}
