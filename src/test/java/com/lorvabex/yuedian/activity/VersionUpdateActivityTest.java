/*
 * Drives the update screen that opens when the backend reports version 1.0.2. In one case a
 * completed download fails the app's signature check, so it is refused and deleted. In the other,
 * a download that cannot reach the backend shows its failure and brings back the update button.
 */
package com.lorvabex.yuedian.activity;

import android.widget.TextView;

import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.R;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VersionUpdateActivityTest extends AppTestBase {

    @Test
    public void downloadedFileNotSignedAsThisAppIsRefused() {
        // Set before launch, so the start page's version check already sees the newer version.
        host.server.setVersion("1.0.2");
        host.launch();
        assertTrue(host.waitForActivity(VersionUpdateActivity.class));
        assertEquals("我们已经准备好了更流畅更稳定的V1.0.2版本,敬请体验。",
                ((TextView) host.top().findViewById(R.id.tv_update_content)).getText().toString());

        host.click("upgrade_sure");
        assertTrue(host.waitFor(() -> "下载完成".equals(((TextView) host.find("tv_version", 1)).getText().toString()), 15000));
        assertEquals("更新失败，\n请尝试重新更新", host.lastToast());
        // A refused download is not kept in the app's files directory, and nothing is left in
        // host.external either.
        assertFalse(new File(host.app().getFilesDir(), "YueDian.apk").exists());
        assertTrue(host.external.isEmpty());
    }

    @Test
    public void failedDownloadShowsTheButtonAgain() {
        host.server.setVersion("1.0.2");
        host.launch();
        assertTrue(host.waitForActivity(VersionUpdateActivity.class));
        // Stopping the server after the update screen has opened makes only the download fail, not
        // the version check that led here.
        host.server.stop();
        host.click("upgrade_sure");
        assertTrue(host.waitFor(() -> "更新失败，\n请尝试重新更新".equals(((TextView) host.find("tv_speed_of_progress", 1)).getText().toString()), 15000));
        assertEquals("立即更新", ((TextView) host.find("upgrade_sure", 1)).getText().toString());
    }
}
