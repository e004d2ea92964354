package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stubs.events.EventLog;
import com.talvavia.dysdk.ShunbDySdk;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

public class RoleAndEventsTest extends AppTestBase {
    /**
     * A complete role body. The test builds broken bodies from it by replacing text, so its exact
     * text matters: removing the vip pair drops a field, and replacing "12" empties roleLevel.
     */
    private static final String ROLE = "{\"zoneId\":\"3\",\"roleId\":77,\"roleLevel\":\"12\",\"balanceId\":\"1\",\"balance\":\"500\","
            + "\"power\":\"9000\",\"vip\":\"2\",\"gender\":\"1\",\"zoneName\":\"North\",\"roleName\":\"Lin\",\"balanceName\":\"gold\"}";

    private void logIn() throws Exception {
        // A suffix from nanoTime modulo 100000 varies the name between runs, for example leo4213.
        // The name is then read back as the last key of server.accounts.
        server.newAccount("leo" + System.nanoTime() % 100000, "abc123", "", "talvavia");
        String name = (String) server.accounts.keySet().toArray()[server.accounts.size() - 1];
        startMain();
        ShunbDySdk.getInstance().showLoginDialog(main, false);
        com.talvavia.dysdk.ui.activity.UserLoginActivity login = openNext(main);
        click(login, "shunbdy_sdk_user_login_way_btn_dratatro");
        logIn(login, name, "abc123");
        assertTrue(ShunbDySdk.getInstance().isLogin());
    }

    @Test
    public void submitAccountSendsTheRoleOfThePlayer() throws Exception {
        logIn();
        int before = server.roles.size();
        gameCalls("lgame://submitAccount?" + URLEncoder.encode(ROLE.replace(",\"vip\":\"2\"", ""), "utf-8"));
        settle();
        // A body missing a field is dropped on the device, so server.roles does not grow.
        assertEquals("a body missing a field sends nothing", before, server.roles.size());
        gameCalls("lgame://submitAccount?" + URLEncoder.encode(ROLE.replace("\"12\"", "\"\""), "utf-8"));
        assertEquals("an empty number sends nothing", before, server.roles.size());

        gameCalls("lgame://submitAccount?" + URLEncoder.encode(ROLE, "utf-8"));
        // The role fields arrive renamed to snake case. roleId, a JSON number, is sent as the
        // string 77, gender 1 arrives as MALE, and extra_data here is a JSON object whose extra
        // field is empty.
        waitFor(() -> server.roles.size() == before + 1);
        Map<String, String> role = server.roles.get(before);
        assertEquals(ShunbDySdk.getInstance().getLoginResult().getUid(), role.get("uid"));
        assertEquals("3", role.get("zone_id"));
        assertEquals("North", role.get("zone_name"));
        assertEquals("77", role.get("role_id"));
        assertEquals("Lin", role.get("role_name"));
        assertEquals("12", role.get("role_level"));
        assertEquals("9000", role.get("power"));
        assertEquals("2", role.get("vip"));
        assertEquals("500", role.get("balance"));
        assertEquals("gold", role.get("balance_name"));
        assertEquals("MALE", role.get("gender"));
        assertEquals("{\"extra\":\"\"}", role.get("extra_data"));
    }

    @Test
    public void uploadEventReportsEachTypeOnce() throws Exception {
        // Only types 1 to 4 produce events, logged in the order sent. Type 9, a body that is not
        // JSON and an unknown command are ignored, and the game view stays shown.
        startMain();
        gameCalls("lgame://uploadEvent?" + URLEncoder.encode("{\"type\":1,\"level\":\"7\"}", "utf-8"));
        gameCalls("lgame://uploadEvent?" + URLEncoder.encode("{\"type\":2,\"contentData\":\"intro\",\"id\":\"t1\",\"success\":true}", "utf-8"));
        gameCalls("lgame://uploadEvent?" + URLEncoder.encode("{\"type\":3,\"contentData\":\"sword\",\"id\":\"weapon\",\"success\":false,\"total\":4.5}", "utf-8"));
        gameCalls("lgame://uploadEvent?" + URLEncoder.encode("{\"type\":4,\"desc\":\"first win\"}", "utf-8"));
        gameCalls("lgame://uploadEvent?" + URLEncoder.encode("{\"type\":9}", "utf-8"));
        gameCalls("lgame://uploadEvent?" + URLEncoder.encode("not json", "utf-8"));
        gameCalls("lgame://somethingElse?x=1");
        assertEquals(Arrays.asList("achieved_level[7]", "completed_tutorial[intro, t1, true]",
                "spent_credits[sword, weapon, failure, 4.5]", "unlocked_achievement[first win]"), EventLog.events());
        assertTrue(main.findViewById(R.id.fl_content).isShown());
    }
}
