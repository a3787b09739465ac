/*
 * Drives a full start of the app under Robolectric against a local BackendServer. It starts the
 * manifest's content providers, the launcher activity, agrees in the consent dialog, waits for the
 * next activity, opens it and taps the "my" tab. At each stop, show() dumps the visible view tree
 * with ids and texts and tries to render it to a PNG, together with any dialog still showing over
 * it. It is a runnable walkthrough with no assertions: a step that fails surfaces as an exception.
 */
package cn.calnotec.speechtotext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.audio.base.core.proxy.http.AppRes;
import backend.BackendServer;
import cn.calnotec.speechtotext.mvp.ui.home.activitys.MainActivity;

/**
 * Starts the app on its host, Robolectric, against the stand-in backend: the App, then the
 * manifest's launcher activity, and walks on (agree to the privacy terms, the home screen, the
 * "my" tab). Each screen it reaches is printed (the visible views with their ids and texts) and
 * saved as a PNG under target/start/ where Robolectric's native graphics run.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Counts the screens shown so far; it numbers the printed headers and PNG file names in order.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        // The server's URLs go into system properties before any app code runs, so the app's HTTP
        // setup picks them up instead of its defaults.
        BackendServer server = BackendServer.start(0);
        System.setProperty(AppRes.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(AppRes.TX_TOKEN_URL_PROPERTY, server.customerServiceBaseUrl());
        try {
            // Android creates the manifest's content providers as the app starts (utilcode's starts
            // utilcode); Robolectric leaves that to the caller.
            for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                // Each provider is created reflectively through its no-argument constructor.
                // attachInfo runs its onCreate, as the platform would at process start.
                Class.forName(provider.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance()
                        .attachInfo(RuntimeEnvironment.getApplication(), provider);
            }
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher class comes from the manifest's launch intent rather than being named
            // here, so the walk starts where a real launch starts.
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            show(splash);

            // The consent dialog is taken as the most recently shown dialog, so it must be the
            // last one the splash screen opened.
            Dialog consent = ShadowDialog.getLatestDialog();
            consent.findViewById(R.id.tv_btn_agree).performClick();
            Intent next = null;
            // Polls for up to 200 rounds: each round advances the main looper by 20 ms and also
            // sleeps 20 ms of real time, so background threads and the server can answer. The
            // whole wait lasts about 4 s before giving up.
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("\n→ " + next);

            // The cast assumes the splash screen forwards to MainActivity; its llTabMy field is
            // used next.
            MainActivity main = (MainActivity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show(main);

            main.llTabMy.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            show(main);
        } finally {
            server.stop();
        }
    }

    private void show(Activity activity) {
        // The counter is bumped first, so the first screen is numbered 1.
        screen++;
        System.out.println("\n=== screen " + screen + ": " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), 0);
        png(activity.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName());
        // Only dialogs that are still showing are dumped, one level deeper than the activity's
        // views.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("--- dialog over it");
                print(dialog.getWindow().getDecorView(), 1);
                png(dialog.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName() + "-dialog");
            }
        }
    }

    private static void print(View view, int depth) {
        // A view that is not shown hides its whole subtree, so the children are not visited
        // either.
        if (!view.isShown()) {
            return;
        }
        // Only ids whose top byte is 0x7f, the package id of the app's own resources, are turned
        // into entry names; framework and generated ids print without a name.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // Views with neither a resource id nor non-empty text are left out of the dump, but their
        // children are still visited.
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName()
                    + (id == null ? "" : " #" + id) + (text == null || text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static void png(View view, String name) {
        // A view with no size yet is skipped, because a bitmap cannot be created with a zero width
        // or height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The output folder is relative to the working directory, and mkdirs is a no-op if it
            // already exists.
            File dir = new File("target/start");
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(saved " + file.getPath() + ")");
        } catch (Throwable e) {
            System.out.println("(no PNG: " + e + ")");
        }
    }
}
