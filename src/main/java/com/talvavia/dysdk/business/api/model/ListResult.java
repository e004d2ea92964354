/*
 * Parses the invite-list answer into InviteItem objects, filling only the id and name. The other
 * InviteItem fields keep their defaults.
 */
package com.talvavia.dysdk.business.api.model;

import com.talvavia.dysdk.business.http.response.BusinessResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite list: data.list holds {"invite_id", "name"} objects.
 */
public class ListResult extends BusinessResponse {
    private final List<InviteItem> list = new ArrayList<>();

    @Override
    protected void readData(JSONObject data) {
        // A missing list key, or one that is not an array, leaves the list empty.
        JSONArray array = data.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            list.add(new InviteItem().setInviteId(item.optString("invite_id")).setName(item.optString("name")));
        }
    }

    public List<InviteItem> getList() {
        return list;
    }
}
