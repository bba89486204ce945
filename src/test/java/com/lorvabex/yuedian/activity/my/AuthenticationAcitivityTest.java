/*
 * Drives the real-name authentication screen through three stages. First comes a fill-in step for
 * name and ID number, then a photo step with three slots, then a state page. Before each test,
 * cached fragments are cleared, the user logs in, and a card image is drawn bearing the name and
 * ID. Each photo takes two picks, one for the camera and one for the crop. A slot changes once the
 * upload and its reading are done. Submission compares the typed number with what was read from
 * the card. Outcomes are read from the backend's user record, under the server's lock.
 */
package com.lorvabex.yuedian.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.LoginActivity;
import com.lorvabex.yuedian.fragment.AuthenStateFragment;
import com.lorvabex.yuedian.fragment.FillUserInfoFragment;
import com.lorvabex.yuedian.fragment.UploadPicFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticationAcitivityTest extends AppTestBase {

    private static final String NAME = "王小明";
    /**
     * The number drawn on the card and typed in the passing test.
     */
    private static final String ID = "440304198806151239";
    /** Valid too, but not the number on the card. */
    private static final String OTHER_ID = "320102197508234567";

    /**
     * Rebuilt before each test in the cache directory; every pick in a test hands over this same
     * file.
     */
    private File mCard;

    @Before
    public void loginAndMakeCard() throws Exception {
        // A fresh process: the screen's fragments are made anew.
        ReflectionHelpers.setStaticField(FillUserInfoFragment.class, "mFillUserInfoFragment", null);
        ReflectionHelpers.setStaticField(UploadPicFragment.class, "mUploadPicFragment", null);
        ReflectionHelpers.setStaticField(AuthenStateFragment.class, "mAuthenStateFragment", null);
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
        loginToHome("13800138000");
        assertTrue(host.top() instanceof HomeActivity);
        // The card is drawn after login, so the app context used for its cache directory is ready.
        mCard = card(NAME, ID);
    }

    @Test
    public void fillInChecksNameAndNumberAndPhotoStepGoesBack() {
        open("未提交");
        host.click("tv_fill_next");
        assertEquals("请填写真实姓名", host.lastToast());
        host.type("et_fill_name", NAME);
        // One digit off ID, so the number check refuses it before the step changes.
        host.type("et_fill_ID", "440304198806151238");
        host.click("tv_fill_next");
        assertEquals("请填写正确的身份证号码", host.lastToast());
        host.type("et_fill_ID", ID);
        host.click("tv_fill_next");
        // bt_upLoad_next reading 下一步 shows the photo step is now the one showing.
        assertEquals("下一步", text("bt_upLoad_next"));
        host.click("bt_upLoad_last");
        // Going back to the fill-in step keeps the name typed earlier.
        assertEquals(NAME, text("et_fill_name"));
    }

    @Test
    public void photosMatchingTheCardAreSubmittedThenApproved() throws Exception {
        open("未提交");
        fillIn(ID);
        host.click("iv_upload_pic_zm"); // asks for the camera; the person allows it
        // The front photo's upload is answered only after the back slot was tapped: it is still the front one.
        Drawable front = ((ImageView) host.find("iv_upload_pic_zm", 1)).getDrawable();
        Drawable back = ((ImageView) host.find("iv_upload_pic_fm", 1)).getDrawable();
        // Holds back the answer to the front photo's upload until the back slot has been tapped.
        CountDownLatch tapped = new CountDownLatch(1);
        synchronized (host.server) {
            // The handler map is swapped while holding the server's lock. The wrapper waits for
            // the latch, then puts the original handler back so later uploads run normally, and
            // then answers through it.
            Map<String, BackendServer.Handler> handlers = ReflectionHelpers.getField(host.server, "handlers");
            BackendServer.Handler upload = handlers.get("/Upload/UploadImage");
            handlers.put("/Upload/UploadImage", (body, exchange) -> {
                tapped.await();
                handlers.put("/Upload/UploadImage", upload);
                return upload.handle(body, exchange);
            });
        }
        // The second tap opens the camera now that permission was given; the two picks are the
        // camera and then the crop.
        host.click("iv_upload_pic_zm");
        host.pick(mCard);
        host.pick(mCard);
        host.click("iv_upload_pic_fm");
        // Released only after the back slot's tap, so the upload's answer arrives while the back
        // slot is the one last tapped.
        tapped.countDown();
        // The front slot changing and only one window root remaining show the upload and its
        // reading are finished.
        assertTrue(host.waitFor(() -> ((ImageView) host.find("iv_upload_pic_zm", 1)).getDrawable() != front
                && host.shownRoots().size() == 1, 20000));
        // The late answer must have gone to the front slot; the back slot keeps the very same
        // drawable.
        assertSame(back, ((ImageView) host.find("iv_upload_pic_fm", 1)).getDrawable());
        host.pick(mCard); // the back slot's camera, then its crop
        host.pick(mCard);
        assertTrue(host.waitFor(() -> ((ImageView) host.find("iv_upload_pic_fm", 1)).getDrawable() != back
                && host.shownRoots().size() == 1, 20000));
        // The third slot completes the three photos, so submitting is accepted and the state page
        // shows the submission.
        takePhoto("iv_upload_pic_sc");
        host.click("bt_upLoad_next");
        assertTrue(host.waitFor(() -> "实名认证已提交".equals(text("tv_authen_state")), 15000));
        host.click("tv_authen");
        assertTrue(host.waitForActivity(HomeActivity.class));

        // Waits up to 30 seconds for the backend's review to set the flag.
        assertTrue(host.waitFor(() -> "审核通过".equals(authenticationFlag()), 30000));
        // Opened with the new state, the screen goes to the success page, whose button reads 完成.
        open("审核通过");
        assertTrue(host.waitFor(() -> "恭喜您,实名认证已成功!".equals(text("tv_authen_state")), 15000));
        assertEquals("完成", text("tv_authen"));
    }

    @Test
    public void cardMustMatchAndFailedReviewOffersResubmission() throws Exception {
        open("未提交");
        fillIn(OTHER_ID);
        host.click("bt_upLoad_next");
        // With no photos, the photo check fires before any number comparison.
        assertEquals("请上传照片!", host.lastToast());
        host.click("iv_upload_pic_zm");
        // Three uploads of one side are not the three photos.
        for (int i = 0; i < 3; i++) {
            takePhoto("iv_upload_pic_zm");
        }
        host.click("bt_upLoad_next");
        assertEquals("请上传照片!", host.lastToast());
        takePhoto("iv_upload_pic_fm");
        takePhoto("iv_upload_pic_sc");
        host.click("bt_upLoad_next");
        // The card shows ID but OTHER_ID was typed, so a complete set of photos is still refused
        // as a mismatch.
        assertEquals("输入信息和证件信息不匹配", host.lastToast());

        // The screen opened again starts with no photos and no card read.
        host.click("back");
        open("未提交");
        fillIn(ID);
        // The reopened screen has no photos, so even the matching number is asked for photos
        // first.
        host.click("bt_upLoad_next");
        assertEquals("请上传照片!", host.lastToast());
        host.click("back");

        // A review that failed (as the stand-in's review leaves it) offers a resubmission.
        synchronized (host.server) {
            me().put("AuthenticationFlag", "审核失败");
        }
        open("审核失败");
        assertTrue(host.waitFor(() -> "对不起认证失败了".equals(text("tv_authen_state")), 15000));
        assertEquals("重新提交资料", text("tv_authen"));
        host.click("tv_authen");
        // Resubmitting returns to the fill-in step, where the button reads 下一步.
        assertEquals("下一步", text("tv_fill_next"));
    }

    private void open(String authenState) {
        // As the profile and payment screens open it.
        Intent intent = new Intent(host.app(), AuthenticationAcitivity.class);
        intent.putExtra("authenState", authenState);
        host.start(intent);
        // A step lets the start be processed before any fragment view is looked up.
        host.step();
    }

    private void fillIn(String id) {
        host.type("et_fill_name", NAME);
        host.type("et_fill_ID", id);
        host.click("tv_fill_next");
    }

    /** Camera, then crop, then the upload: the slot shows the new photo once it (and its reading) is done. */
    private void takePhoto(String idName) throws Exception {
        // Kept so the wait below can tell the new photo from whatever the slot showed before.
        Drawable before = ((ImageView) host.find(idName, 1)).getDrawable();
        host.click(idName);
        // Two picks: the first answers the camera, the second the crop.
        host.pick(mCard);
        host.pick(mCard);
        assertTrue(host.waitFor(() -> {
            Drawable now = ((ImageView) host.find(idName, 1)).getDrawable();
            // The card is 800 by 500, so the new drawable is wider than tall, and a single window
            // root means any dialog is gone.
            return now != before && now.getIntrinsicWidth() > now.getIntrinsicHeight() && host.shownRoots().size() == 1;
        }, 20000));
    }

    private String text(String idName) {
        try {
            return ((TextView) host.find(idName, 1)).getText().toString();
        } catch (IllegalArgumentException notShownYet) {
            // A view that is not up yet reads as an empty string, so polls keep going.
            return "";
        }
    }

    /** The stand-in's record of the logged-in user's flag, as its review leaves it. */
    private String authenticationFlag() {
        synchronized (host.server) {
            // Read under the server's lock, as me requires of its callers.
            return me().getString("AuthenticationFlag");
        }
    }

    /** The stand-in's record of the logged-in user (callers hold its lock). */
    private JSONObject me() {
        // The user number saved at login picks the record.
        String userNo = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        return ReflectionHelpers.callInstanceMethod(host.server, "user", ReflectionHelpers.ClassParameter.from(String.class, userNo));
    }

    /** A card photo: the name and the number in black on white, as the camera gives it. */
    private File card(String name, String id) throws Exception {
        // An 800 by 500 white image with black 56-pixel text: the name line, a label, and the
        // number on its own line.
        Bitmap bitmap = Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        canvas.drawText("姓名 " + name, 40, 120, paint);
        canvas.drawText("公民身份号码", 40, 280, paint);
        canvas.drawText(id, 40, 380, paint);
        // Each call writes to the same card.png, replacing any earlier card.
        File file = new File(host.app().getCacheDir(), "card.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
