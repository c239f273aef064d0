/*
 * Robolectric tests of the update path from MainActivity through UpdApkService.
 * startServiceFromMain opens MainActivity, lets the delayed service start happen, checks that the
 * queued start Intent names UpdApkService, and then builds and starts that service by hand. The
 * download test first wires FileDownloader's separate-process service into the shadow application,
 * waits for UpdApkActivity to be started, and presses its confirm button. The other test raises
 * the installed versionCode and expects the service to stop with nothing offered or downloaded.
 * Each test must call startServiceFromMain, because that sets the controller that closeMain
 * destroys.
 */
package com.lorlanor.cyvilio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lorlanor.cyvilio.service.UpdApkService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update jobs: MainActivity starts UpdApkService, which asks apk-info/last-version, downloads and offers the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        // the bus is process-wide: a home screen left registered would get later tests' events
        main.destroy();
    }

    /** MainActivity starts the update service 1 s after it opens; the host then runs it. */
    private UpdApkService startServiceFromMain() {
        Backend.server();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both settles must run before the queue is read, because the service start comes 1 s
        // after the activity opens; reading earlier would find no started service.
        Backend.settle(100);
        Backend.settle(1000);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdApkService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records a started service, so the test builds it from that Intent and
        // calls onStartCommand itself, with flags 0 and startId 1.
        return Robolectric.buildService(UpdApkService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void newVersionIsDownloadedAndOfferedForInstall() {
        // The host's part: FileDownloader binds its download service; hand it the service's binder.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        ShadowApplication host = shadowOf(app);
        // Maps the component to the real service's binder, so FileDownloader's bindService
        // connects to a working service inside the test process.
        host.setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "cyvilio/apk/app-1.1.0.apk");

        startServiceFromMain();
        Intent[] offer = new Intent[1];
        // Each check takes one started activity off the queue, so any activities started before
        // UpdApkActivity are dropped; the one-slot array keeps the match for the asserts that
        // follow.
        Backend.waitFor(() -> (offer[0] = host.getNextStartedActivity()) != null
                && offer[0].getComponent().getClassName().equals(UpdApkActivity.class.getName()));
        assertTrue(apk.length() > 0);

        UpdApkActivity upd = Robolectric.buildActivity(UpdApkActivity.class, offer[0]).setup().get();
        assertEquals("最新版本:1.1.0", ((TextView) upd.findViewById(R.id.tvNewCode)).getText().toString());
        assertEquals("新版本大小:8.6M", ((TextView) upd.findViewById(R.id.tvNewLarge)).getText().toString());
        Backend.click(upd.findViewById(R.id.btnUpdOk));
        Intent install = shadowOf(upd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue(upd.isFinishing());
    }

    @Test
    public void nothingNewDownloadsNothing() {
        // The installed version is already the backend's latest (versionCode 2): isLast comes back 0.
        Application app = RuntimeEnvironment.getApplication();
        // Set before startServiceFromMain so that the version check runs against it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        startServiceFromMain();
        Intent[] stopped = new Intent[1];
        Backend.waitFor(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(UpdApkService.class.getName(), stopped[0].getComponent().getClassName());
        // Drains the whole queue, because an offer could sit behind other started activities.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent().getClassName().equals(UpdApkActivity.class.getName()));
        }
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "cyvilio/apk/app-1.1.0.apk").exists());
    }
}
