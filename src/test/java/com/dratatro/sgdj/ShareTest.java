package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.stubs.events.EventLog;
import com.stubs.facebook.FacebookService;
import com.stubs.server.SdkServer;
import com.talvavia.dysdk.common.encrypt.HashAlgorithm;
import com.talvavia.dysdk.common.encrypt.KeyEncoder;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.business.api.model.InviteItem;
import com.talvavia.dysdk.ui.activity.ShareActivity;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Real image decoding, so that a broken image stays broken. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTestBase {
    /**
     * Replaced when the screen is reopened; the helpers read views from whichever instance is
     * current.
     */
    private ShareActivity share;

    /**
     * Opening waits until gift 1's layout, the first tab, is visible.
     */
    private void openShare(String player) throws Exception {
        startMain();
        PayTest.logIn(this, player);
        gameCalls("lgame://share");
        share = openNext(main);
        waitFor(() -> view(share, "shunbdy_sdk_share_layout_giftpackage_1").getVisibility() == View.VISIBLE);
    }

    private boolean showsPicture(String imageId) {
        return isPicture(view(share, imageId));
    }

    /**
     * A picture is a BitmapDrawable whose created-from resource id is not positive. Decoded bytes
     * therefore count, while the failure drawable, which is loaded from a resource, does not.
     */
    private static boolean isPicture(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable && shadowOf(image.getDrawable()).getCreatedFromResId() <= 0;
    }

    /**
     * Switches to tab 3 and waits until the adapter holds three invite rows.
     */
    private ListView openInvites(String player) throws Exception {
        openShare(player);
        click(share, "shunbdy_sdk_share_tview_tab3");
        ListView list = view(share, "shunbdy_sdk_share_3_listview");
        waitFor(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    /**
     * Builds a fresh row from the adapter instead of reading a laid-out child, so rows can be
     * checked without any layout pass.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static ImageView rowImage(ListView list, int position) {
        return view(row(list, position), "shunbdy_sdk_share_giftpackage_3_item_iview_icon");
    }

    /**
     * Clicks the row's invite button and answers the request named request- plus the position, for
     * example request-1, as done. It then waits until the progress text ends with the expected
     * count, such as (1/5).
     */
    private void invite(ListView list, int position, String progress) throws Exception {
        view(row(list, position), "shunbdy_sdk_share_giftpackage_3_item_btn_invite").performClick();
        FacebookService.answerDone("request-" + position, null);
        TextView progressView = view(share, "shunbdy_sdk_share_3_tview_invite_progress");
        waitFor(() -> progressView.getText().toString().endsWith(progress));
    }

    @Test
    public void packageOneShowsItsRulesCommentAndCachedImage() throws Exception {
        openShare("quinn");
        waitFor(() -> showsPicture("shunbdy_sdk_share_1_iview"));
        // Only the selected tab's layout is visible.
        assertEquals(View.GONE, view(share, "shunbdy_sdk_share_layout_giftpackage_2").getVisibility());

        click(share, "shunbdy_sdk_share_1_tview_remark");
        ShareTipsDialog rules = (ShareTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Gift 1: rules", ((TextView) view(rules.getWindow().getDecorView(), "shunbdy_sdk_sharetips_tview_content")).getText().toString());
        click(rules.getWindow().getDecorView(), "shunbdy_sdk_sharetips_iview_close");
        assertFalse(rules.isShowing());

        click(share, "shunbdy_sdk_share_1_btn_comment");
        Intent comment = shadowOf(share).getNextStartedActivity();
        // The comment link opens the gift's positive-review URL with gift_id and the session
        // token, and the button then shows its done label.
        assertEquals("https://api.gifts.example/gift/positive?gift_id=gift1&token=" + ShunbDySdk.getInstance().getLoginResult().getToken(),
                comment.getData().toString());
        assertEquals(text("shunbdy_sdk_tips_share_1_btn_comment1_ok"), ((Button) view(share, "shunbdy_sdk_share_1_btn_comment")).getText().toString());

        // A second visit shows the cached image without downloading it again.
        int served = server.imagesServed;
        share.finish();
        gameCalls("lgame://share");
        share = openNext(main);
        waitFor(() -> showsPicture("shunbdy_sdk_share_1_iview"));
        click(share, "shunbdy_sdk_share_tview_tab2");
        waitFor(() -> showsPicture("shunbdy_sdk_share_2_iview"));
        assertEquals(served, server.imagesServed);
        click(share, "shunbdy_sdk_share_btn_close");
        assertTrue(share.isFinishing());
    }

    @Test
    public void withStoragePermissionTheImageIsKeptOnTheSdCard() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openShare("uma");
        waitFor(() -> showsPicture("shunbdy_sdk_share_1_iview"));
        // The cache file is named by KeyEncoder with HashAlgorithm over the full image URL, and is
        // kept under shunbdy_sdk/images on external storage.
        String url = "http://127.0.0.1:" + SdkServer.PORT + "/images/gift1.png";
        String key = new KeyEncoder(new HashAlgorithm()).encode(url);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images/" + key).isFile());
    }

    @Test
    public void aBrokenImageShowsTheFailureImageAndCannotBeShared() throws Exception {
        // Index 1 of giftImages is gift 2's image.
        server.giftImages.set(1, "broken2.png");
        try {
            openShare("rita");
            click(share, "shunbdy_sdk_share_tview_tab2");
            assertEquals(View.VISIBLE, view(share, "shunbdy_sdk_share_layout_giftpackage_2").getVisibility());
            assertEquals(View.GONE, view(share, "shunbdy_sdk_share_layout_giftpackage_1").getVisibility());
            settle();
            ImageView image = view(share, "shunbdy_sdk_share_2_iview");
            // The failure image comes from a drawable resource, so its created-from id matches
            // that resource's id.
            assertEquals(share.getResources().getIdentifier("shunbdy_sdk_fail_loadimage", "drawable", "com.dratatro.sgdj"),
                    shadowOf(image.getDrawable()).getCreatedFromResId());
            click(share, "shunbdy_sdk_share_2_btn_share");
            // Sharing needs a loaded picture; with the failure image shown, the share is refused
            // with a toast.
            assertEquals(text("shunbdy_sdk_msg_fail_load_image"), toast());
        } finally {
            server.giftImages.set(1, "gift2.png");
        }
    }

    @Test
    public void packageTwoSharesThroughFacebook() throws Exception {
        openShare("sam");
        click(share, "shunbdy_sdk_share_tview_tab2");
        waitFor(() -> showsPicture("shunbdy_sdk_share_2_iview"));
        click(share, "shunbdy_sdk_share_2_btn_share");
        // Until setShareEnabled is called, the share click is refused as unsupported.
        assertEquals(text("shunbdy_sdk_msg_share_support_not"), toast());

        FacebookService.setShareEnabled(true);
        click(share, "shunbdy_sdk_share_2_btn_share");
        FacebookService.answerCancel();
        assertEquals(text("shunbdy_sdk_msg_fail_share_cancel"), toast());
        click(share, "shunbdy_sdk_share_2_btn_share");
        FacebookService.answerError("quota");
        // An error answer appends the service's message after a space; cancel and error both leave
        // the server untouched.
        assertEquals(text("shunbdy_sdk_msg_fail_share_exception") + " quota", toast());
        // Only a done answer records a gift task, with gift2 and the post id in extend. The button
        // label then changes, and a share_success event is logged last.
        int tasks = server.giftTasks.size();
        click(share, "shunbdy_sdk_share_2_btn_share");
        FacebookService.answerDone("post-5", null);
        waitFor(() -> server.giftTasks.size() == tasks + 1);
        assertEquals("gift2", server.giftTasks.get(tasks).get("gift_id"));
        assertEquals("post-5", server.giftTasks.get(tasks).get("extend"));
        assertEquals(text("shunbdy_sdk_share_giftpackage_2_share_txt_2"), ((Button) view(share, "shunbdy_sdk_share_2_btn_share")).getText().toString());
        assertEquals("Play with me! Gift 2", FacebookService.sharedContent());
        assertTrue(EventLog.events().toString(), EventLog.events().get(EventLog.events().size() - 1).startsWith("share_success"));
    }

    /** A landscape phone, where each gift's form must be wide enough to read. */
    @Test
    @Config(qualifiers = "w800dp-h480dp-land-hdpi")
    public void packageThreeInvitesFriends() throws Exception {
        // On an 800 by 480 dp landscape screen, the comment button must fit on one line and match
        // the width of gift 1's picture. All three invite rows must fit inside the list, each
        // title on one line.
        ListView list = openInvites("tina");
        click(share, "shunbdy_sdk_share_tview_tab1");
        settle();
        Button comment = view(share, "shunbdy_sdk_share_1_btn_comment");
        assertEquals(1, comment.getLineCount());
        assertEquals(comment.getWidth(), view(share, "shunbdy_sdk_share_1_iview").getWidth());
        click(share, "shunbdy_sdk_share_tview_tab3");
        settle();
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(2).getBottom() <= list.getHeight());
        for (int i = 0; i < 3; i++) {
            assertEquals(1, ((TextView) view(list.getChildAt(i), "shunbdy_sdk_share_giftpackage_3_item_tview_title")).getLineCount());
        }
        TextView progress = view(share, "shunbdy_sdk_share_3_tview_invite_progress");
        // Progress starts at zero of five for a new player.
        assertEquals(text("shunbdy_sdk_msg_invite_friend_num") + " (0/5)", progress.getText().toString());
        assertEquals("Friend 2", ((TextView) view(row(list, 1), "shunbdy_sdk_share_giftpackage_3_item_tview_title")).getText().toString());
        waitFor(() -> isPicture(rowImage(list, 0)) && isPicture(rowImage(list, 1)) && isPicture(rowImage(list, 2)));

        // Without share enabled, an invite fails with the service's message appended to the toast.
        view(row(list, 1), "shunbdy_sdk_share_giftpackage_3_item_btn_invite").performClick();
        assertEquals(text("shunbdy_sdk_msg_fail_invite_exception") + " invite not supported", toast());

        FacebookService.setShareEnabled(true);
        // A done invite on row 1 records friend2 in extend and logs invite_success. The list then
        // shrinks to a single row whose title is empty but which still loads a picture.
        invite(list, 1, "(1/5)");
        assertEquals("friend2", server.giftTasks.get(server.giftTasks.size() - 1).get("extend"));
        assertTrue(EventLog.events().get(EventLog.events().size() - 1).startsWith("invite_success"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("", ((TextView) view(row(list, 0), "shunbdy_sdk_share_giftpackage_3_item_tview_title")).getText().toString());
        waitFor(() -> isPicture(rowImage(list, 0)));
    }

    @Test
    public void eachPlayerCountsOwnInvitesAndABrokenPictureShowsThePlaceholder() throws Exception {
        FacebookService.setShareEnabled(true);
        // Invite progress is counted per player: vera's invite leaves wade at (0/5).
        invite(openInvites("vera"), 1, "(1/5)");

        server.giftImages.set(2, "broken3.png");
        try {
            ListView list = openInvites("wade");
            assertTrue(((TextView) view(share, "shunbdy_sdk_share_3_tview_invite_progress")).getText().toString().endsWith("(0/5)"));
            // Building each row starts its image load. The wait then polls the adapter items until
            // each one holds image data, including the broken one.
            for (int i = 0; i < 3; i++) rowImage(list, i);
            waitFor(() -> {
                for (int i = 0; i < 3; i++) {
                    if (((InviteItem) list.getAdapter().getItem(i)).getImageData().length == 0) return false;
                }
                return true;
            });
            // Row 2, whose bytes fail to decode, shows the failure drawable resource.
            assertEquals(share.getResources().getIdentifier("shunbdy_sdk_fail_loadimage", "drawable", "com.dratatro.sgdj"),
                    shadowOf(rowImage(list, 2).getDrawable()).getCreatedFromResId());

            // Inviting row 0 leaves one item, whose url ends in friend1.png.
            invite(list, 0, "(1/5)");
            assertEquals(1, list.getAdapter().getCount());
            assertTrue(((InviteItem) list.getAdapter().getItem(0)).getUrl().endsWith("/images/friend1.png"));
        } finally {
            server.giftImages.set(2, "gift3.png");
        }
    }
}
