/*
 * Drives the friends-circle feed and its posting screen against the backend. Before each test, the
 * same account logs in and reaches home. Tests seed the feed directly through the backend's HTTP
 * endpoints with post and call, uploading each picture before the post, as the app does. They then
 * open the feed and poll its views. failNext makes exactly one request fail, so a retry or a later
 * scroll can be checked. text and shown treat a view that cannot be found as an empty string or as
 * false, so conditions can be polled until it appears. Native graphics mode is on so bitmaps and
 * drawables are really drawn and decoded.
 */
package com.lorvabex.yuedian.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.ImagePagerActivity;
import com.lorvabex.yuedian.activity.LoginActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsCircleActivityTest extends AppTestBase {

    @Before
    public void loginToHome() {
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
        loginToHome("13800138081");
    }

    @Test
    public void postWithPhotoIsShownLikedCommentedAndDeleted() throws Exception {
        // Registers sea.png with the host, so the photo picker lists it under that name for
        // pickSea.
        host.addPicture("sea.png", Color.BLUE, 400, 300);
        host.click("tv_home_circle");
        assertTrue(host.waitForActivity(FriendsCircleActivity.class));
        // tv_circle_empty showing confirms that the first feed load has answered before anything
        // is posted.
        assertTrue(host.waitFor(() -> shown("tv_circle_empty"), 10000));

        host.click("iv_circle_camera");
        assertTrue(host.waitForActivity(SendCircleActivity.class));
        host.click("bt_ok");
        // With neither text nor a picture, the send is refused on the spot, so the toast is
        // asserted without waiting.
        assertEquals("请填写内容或添加图片!", host.lastToast());
        host.type("et_send_circle", "今天去海边");
        pickSea();
        host.click("bt_ok");
        assertTrue(host.waitFor(() -> "今天去海边".equals(text("tv_circle_content")), 20000));
        assertTrue(shown("iv_multi_image") && !shown("tv_circle_empty"));

        host.click("iv_cricle_item_zan");
        // A like is shown as a heart followed by the liker's nickname as the backend keeps it,
        // read through myName.
        assertTrue(host.waitFor(() -> text("praiseListView").equals("♥ " + myName()), 10000));

        host.click("iv_cricle_item_pl");
        host.click("sendIv");
        assertEquals("评论内容不能为空...", host.lastToast());
        host.type("circleEt", "真好看");
        host.click("sendIv");
        // A comment row reads the commenter's nickname, a colon and a space, then the text.
        assertTrue(host.waitFor(() -> text("commentTv").equals(myName() + ": 真好看"), 10000));
        host.click("commentTv");
        host.click("tv_comment_delete");
        // Deleting the only comment hides the comment row, while the like row must stay visible.
        assertTrue(host.waitFor(() -> !shown("commentTv"), 10000));
        assertTrue(shown("praiseListView"));

        host.click("deleteBtn");
        // Deleting the only post brings the empty view back and removes the content row.
        assertTrue(host.waitFor(() -> shown("tv_circle_empty") && !shown("tv_circle_content"), 10000));
    }

    @Test
    public void postWithPhotoSentAgainAfterAFailedSendGoesOut() throws Exception {
        host.addPicture("sea.png", Color.BLUE, 400, 300);
        host.click("tv_home_circle");
        assertTrue(host.waitForActivity(FriendsCircleActivity.class));
        host.click("iv_circle_camera");
        assertTrue(host.waitForActivity(SendCircleActivity.class));
        host.type("et_send_circle", "再发一次");
        pickSea();
        // Only the next AddFCircle request fails, so the second tap on bt_ok must send the same
        // text and picture again and succeed.
        host.failNext("/Activity/AddFCircle");
        host.click("bt_ok");
        assertTrue(host.waitFor(() -> "请求失败(500)".equals(host.lastToast()), 20000));
        host.click("bt_ok");
        assertTrue(host.waitFor(() -> "再发一次".equals(text("tv_circle_content")), 20000));
    }

    @Test
    public void loadMoreAfterAFailedLoadMoreBringsTheNextPage() throws Exception {
        String me = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        // Twenty-five posts by this user; the feed lists the newest first, which is why its first
        // row reads 第25条.
        for (int i = 1; i <= 25; i++) {
            post(me, "第" + i + "条");
        }
        host.click("tv_home_circle");
        assertTrue(host.waitFor(() -> "第25条".equals(text("tv_circle_content")), 10000));
        SuperRecyclerView list = (SuperRecyclerView) host.top().findViewById(R.id.rc_circle);
        // The next page request is made to fail. Scrolling to row 19, the last row of a 20-row
        // first page, is what asks for that page.
        host.failNext("/Activity/SelAllFCircle");
        list.getRecyclerView().scrollToPosition(19);
        assertTrue(host.waitFor(() -> "请求失败(500)".equals(host.lastToast()), 10000));
        // A like after the failed page shows the rows already loaded still respond.
        host.click("iv_cricle_item_zan");
        assertTrue(host.waitFor(() -> text("praiseListView").equals("♥ " + myName()), 10000));
        list.getRecyclerView().scrollToPosition(0);
        // A step between the two scrolls lets the list process the move to the top, so the scroll
        // back down asks for the page again.
        host.step();
        list.getRecyclerView().scrollToPosition(19);
        // Once the second page arrives, the list holds 20 + 5 = 25 rows.
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 25, 10000));
    }

    @Test
    public void tappedImageOpensThePagerThere() throws Exception {
        String me = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        // addPicture returns the picture's file, which post uploads, giving one post with two
        // images.
        post(me, "两张", host.addPicture("a.png", Color.RED, 200, 200), host.addPicture("b.png", Color.GREEN, 200, 200));
        host.click("tv_home_circle");
        // Waits for the second image view before tapping it. Opening the pager there should make
        // its index read 2/2.
        assertTrue(host.waitFor(() -> shown("iv_multi_image", 2), 10000));
        host.click("iv_multi_image", 2);
        assertTrue(host.waitForActivity(ImagePagerActivity.class));
        assertEquals("2/2", text("tv_image_index"));
        ((ViewPager) host.top().findViewById(R.id.vp_image)).setCurrentItem(0);
        // A step lets the page change reach the index label, which then reads 1/2.
        host.step();
        assertEquals("1/2", text("tv_image_index"));
    }

    @Test
    public void postShowsItsAuthorsHeadPicture() throws Exception {
        String me = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        String base64 = java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(
                host.addPicture("head.png", Color.RED, 100, 100).toPath()));
        // The head picture goes through the same upload endpoint as post pictures, and the URL it
        // returns is stored as the user's DefaultImg.
        String head = call("/Upload/UploadImage", base64).getJSONObject("data").getString("ImageUrl");
        // The user record is changed while holding the server's lock, the same lock myName and the
        // other record reads here take.
        synchronized (host.server) {
            ReflectionHelpers.<JSONObject>callInstanceMethod(host.server, "user",
                    ReflectionHelpers.ClassParameter.from(String.class, me)).put("DefaultImg", head);
        }
        post(me, "有头像");
        host.click("tv_home_circle");
        // A BitmapDrawable in the first headIv means the author's picture was fetched and decoded
        // into the view.
        assertTrue(host.waitFor(() -> ((ImageView) host.find("headIv", 1)).getDrawable() instanceof BitmapDrawable, 10000));
    }

    @Test
    public void pullAtTheTopReloadsTheFeed() throws Exception {
        host.click("tv_home_circle");
        assertTrue(host.waitFor(() -> shown("tv_circle_empty"), 10000));
        post((String) SharedPreferencesUtils.getParam(host.app(), "UserNo", ""), "刚发的");
        // The post is added after the empty feed has loaded, so only the reload started by this
        // 600-pixel pull can show it.
        host.drag("rc_circle", 600);
        assertTrue(host.waitFor(() -> "刚发的".equals(text("tv_circle_content")), 10000));
    }

    /** As a user's page opens it: likes are the viewer's, and more pages are that person's only. */
    @Test
    public void personFeedLikesAsTheViewerAndLoadsMoreOfThatPersonOnly() throws Exception {
        String me = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        String other;
        synchronized (host.server) {
            // findOrCreateUser makes a second user whose posts fill the person page.
            JSONObject user = ReflectionHelpers.callInstanceMethod(host.server, "findOrCreateUser",
                    ReflectionHelpers.ClassParameter.from(String.class, "13800138082"));
            user.put("Sex", "女");
            other = user.getString("UserNo");
        }
        post(me, "我的");
        // Twenty-one posts by the other user and one by the viewer, so a person page that leaked
        // the viewer's own post would show a count other than 21.
        for (int i = 1; i <= 21; i++) {
            post(other, "第" + i + "条");
        }
        Intent intent = new Intent(host.app(), FriendsCircleActivity.class);
        intent.putExtra("isPerson", true);
        intent.putExtra("userNo", other);
        host.start(intent);
        assertTrue(host.waitFor(() -> "第21条".equals(text("tv_circle_content")), 10000));

        host.click("iv_cricle_item_zan");
        // The like on the other user's post is recorded under the viewer's nickname, not the page
        // owner's.
        assertTrue(host.waitFor(() -> text("praiseListView").equals("♥ " + myName()), 10000));

        SuperRecyclerView list = (SuperRecyclerView) host.top().findViewById(R.id.rc_circle);
        // The first page holds 20 rows; scrolling to the twentieth asks for the rest, which is
        // exactly one more.
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 20, 10000));
        list.getRecyclerView().scrollToPosition(19);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 21, 10000));
        // Settling and checking again shows that no further page, such as the viewer's post, is
        // appended after the 21st row.
        host.settle(500);
        assertEquals(21, list.getAdapter().getItemCount());
    }

    /** Adds sea.png from the photo picker to the post. */
    private void pickSea() {
        // Taps the add cell, selects sea.png, and confirms with 完成, which returns to the send
        // screen with the picture attached.
        host.clickText("+");
        assertTrue(host.waitForActivity(BGAPhotoPickerActivity.class));
        host.clickText("sea.png");
        host.clickText("完成");
        assertTrue(host.waitForActivity(SendCircleActivity.class));
    }

    /** Posts through the stand-in as the app does: each picture uploaded, then the post. */
    private void post(String userNo, String content, java.io.File... pictures) throws Exception {
        // Each image entry is an object whose Image key holds the URL returned by the upload, in
        // the order the pictures were given.
        JSONArray images = new JSONArray();
        for (java.io.File picture : pictures) {
            String base64 = java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(picture.toPath()));
            JSONObject image = new JSONObject();
            image.put("Image", call("/Upload/UploadImage", base64).getJSONObject("data").getString("ImageUrl"));
            images.add(image);
        }
        JSONObject body = new JSONObject();
        body.put("UserNo", userNo);
        body.put("Content", content);
        body.put("Images", images);
        // A state of "1" is the backend's success marker, so a failed seed post stops the test
        // here.
        assertEquals("1", call("/Activity/AddFCircle", body.toJSONString()).getString("state"));
    }

    private JSONObject call(String path, String body) throws Exception {
        // Builds the URL from the server's port, and the body is sent as given: JSON for posts, a
        // bare base64 string for uploads.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + host.server.getPort() + path).openConnection();
        c.setDoOutput(true);
        // Closing the output stream finishes the request body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // With the "\\A" delimiter, next returns the whole response as one token; an empty
            // response makes next throw NoSuchElementException.
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }

    /** The logged-in user's name, as the stand-in keeps it. */
    private String myName() {
        String userNo = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        // The record is read while holding the server's lock, as the other reads and edits of
        // server records in this class do.
        synchronized (host.server) {
            JSONObject user = ReflectionHelpers.callInstanceMethod(host.server, "user",
                    ReflectionHelpers.ClassParameter.from(String.class, userNo));
            return user.getString("NickName");
        }
    }

    private String text(String idName) {
        try {
            return ((TextView) host.find(idName, 1)).getText().toString();
        } catch (IllegalArgumentException notShown) {
            return "";
        }
    }

    private boolean shown(String idName) {
        return shown(idName, 1);
    }

    /**
     * n picks the n-th matching view, counting from 1.
     */
    private boolean shown(String idName, int n) {
        try {
            return host.find(idName, n).getVisibility() == View.VISIBLE;
        } catch (IllegalArgumentException notShown) {
            return false;
        }
    }
}
