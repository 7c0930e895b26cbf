/*
 * Robolectric tests run DownLoadService against the in-memory AppServer, which is started before
 * and stopped after every test. setUp serves a 5000-byte array under app/new.apk and gives the
 * installed app the signature 0a0b. download() gives the target file a chosen archive signature,
 * starts the service with a loadUrl extra and runs the main looper until the service stops itself.
 * Each test then checks the saved file and whether an ACTION_VIEW install activity was started;
 * the last one covers a start with a null intent.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server, byte array and
     * File.
     */
    private final AppServer server = new AppServer();
    private final byte[] apk = new byte[5000];
    private final File apkFile = new File(Environment.getExternalStorageDirectory(), "download/vboly.apk");
    private Context app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        // With its last byte set to 7, a zero-filled file of the right length still fails the
        // comparison in downloadsApkAndInstallsIt.
        apk[4999] = 7;
        server.files.put("app/new.apk", apk);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Tests compare this installed signature with the archive one passed to download(): 0a0b
        // matches, 0c0d does not.
        packageManager.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DownLoadService download(String loadUrl, String signature) throws Exception {
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(signature)};
        // The archive info is keyed by apkFile's absolute path, so a lookup for that path returns
        // this package name and signature without parsing the downloaded bytes.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apkFile.getAbsolutePath(), archive);
        // startCommand passes flags 0 and startId 1, as a first delivery.
        DownLoadService service = Robolectric.buildService(DownLoadService.class, new Intent().putExtra("loadUrl", loadUrl))
                .create().startCommand(0, 1).get();
        // Fails the test if the service has not stopped itself after about 500 looper passes.
        AppServer.await(() -> shadowOf(service).isStoppedBySelf());
        // The service leaves no notification behind, whether the download succeeded or failed.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        return service;
    }

    @Test
    public void downloadsApkAndInstallsIt() throws Exception {
        download("app/new.apk", "0a0b");
        assertArrayEquals(apk, Files.readAllBytes(apkFile.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file://" + apkFile, install.getDataString());
    }

    @Test
    public void otherSignatureIsNotInstalled() throws Exception {
        download("app/new.apk", "0c0d");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedDownloadStops() throws Exception {
        // AppServer answers 404 for a filepath it does not hold.
        download("app/missing.apk", "0a0b");
        assertFalse(apkFile.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void stickyRestartWithoutIntentStops() throws Exception {
        DownLoadService service = Robolectric.buildService(DownLoadService.class).create().get();
        // Calling onStartCommand directly with a null intent imitates the system restarting a
        // sticky service.
        service.onStartCommand(null, 0, 1);
        AppServer.await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
