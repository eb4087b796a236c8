/*
 * Robolectric tests for the shared base layer; each test builds its own screen or local server.
 * Screen records each netError call as "net" and each apiError call as "api". Presenter counts
 * onSuccess calls and exposes the inherited callback, so tests can feed it replies directly. Some
 * tests route the camera host to a local HttpServer through the NetUtil.CAMERA_PROPERTY system
 * property, or point the API client at a BackendServer through "drivingguard.server". tearDown
 * stops both servers, clears the camera property, resets the device-connection flag and drains the
 * main looper, so no test leaks state into the next.
 */
package com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import com.base.manager.NetTypeManager;
import com.base.mvp.BaseMvpFragment;
import com.base.mvp.BaseNetworkModel;
import com.base.mvp.BasePresenter;
import com.base.network.BaseResult;
import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.network.NetWorkClient;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetParamas;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;
import com.ixmenix.drivingguard.android.utils.DownloadUtil;
import com.ixmenix.drivingguard.android.utils.ImageUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubs.servers.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared base: the presenters' reply rules, the network model, NetUtil's URLs and navigation. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    /** A screen that records the errors its presenter reports. */
    public static class Screen extends BaseActivity {
        /**
         * Filled in the order the presenter reports errors, so a test can compare the whole
         * sequence as one string.
         */
        final List<String> errors = new ArrayList<>();

        @Override
        public void netError(Throwable throwable) {
            errors.add("net");
        }

        @Override
        public void apiError() {
            errors.add("api");
        }
    }

    static class Presenter extends BasePresenter<Screen> {
        /**
         * Counts onSuccess calls only; the base class decides which replies reach it.
         */
        int successes;

        Presenter(Screen view) {
            super(view);
        }

        @Override
        protected void onSuccess(Call<BaseResult> call, Response<BaseResult> response) {
            successes++;
        }

        /**
         * Calls the inherited showLoading; the callback test expects the dialog it shows to be
         * gone after the next reply.
         */
        void load() {
            showLoading();
        }

        @SuppressWarnings("unchecked")
        Callback<BaseResult> callback() {
            return (Callback<BaseResult>) mCallBack;
        }
    }

    /**
     * Each stays null unless a test starts it; tearDown stops only the ones that exist.
     */
    private HttpServer server;
    private BackendServer backend;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        if (backend != null) backend.stop();
        // Cleared so that later tests do not inherit this test's redirect of camera requests.
        System.clearProperty(NetUtil.CAMERA_PROPERTY);
        // The network-model test sets this flag to true, and requests would stay refused in later
        // tests if it were left set.
        NetTypeManager.getInstance().setConnDevice(false);
        // Runs any main-thread tasks still pending, such as posted toasts, before the next test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A result with only its code set, which is the field the presenter callback sorts replies by.
     */
    private static BaseResult result(String code) {
        BaseResult result = new BaseResult();
        result.setCode(code);
        return result;
    }

    @Test
    public void presenterCallbackSortsReplies() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Presenter presenter = new Presenter(screen);
        Callback<BaseResult> callback = presenter.callback();

        // Of these two replies exactly one reaches onSuccess, and after the second the latest
        // dialog, the one load() put up, must no longer be showing.
        callback.onResponse(null, Response.success(result("200")));
        presenter.load();
        callback.onResponse(null, Response.success(result("101")));
        assertEquals(1, presenter.successes);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A successful response with a null body and an HTTP 500 error response must each be
        // reported as an api error, not as a net error.
        callback.onResponse(null, Response.success(null));
        callback.onResponse(null, Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        assertEquals("[api, api]", screen.errors.toString());

        // the camera-network hint shows once, until confirmed
        Call<BaseResult> call = NetWorkClient.getInstance().getApi().sendPhotoCommand();
        // The failure carries the message that NetTypeManager uses for requests refused on the
        // camera's network.
        callback.onFailure(call, new Throwable(NetTypeManager.DEVICE_NET_MSG));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        Button ok = hint.findViewById(R.id.btnDialogPositive);
        assertEquals(screen.getString(R.string.confirm), ok.getText().toString());
        // After confirming, a second identical failure must open no new dialog, yet both failures
        // must still reach netError.
        ok.performClick();
        callback.onFailure(call, new Throwable(NetTypeManager.DEVICE_NET_MSG));
        assertSame(hint, ShadowDialog.getLatestDialog());
        assertEquals("[api, api, net, net]", screen.errors.toString());
    }

    @Test
    public void detachedFragmentShowsNoToast() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Adding and then removing the fragment leaves it without an activity when showToast is
        // called.
        BaseMvpFragment<?> fragment = new BaseMvpFragment<>();
        screen.getSupportFragmentManager().beginTransaction().add(fragment, "part").commitNow();
        screen.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Both the text overload and the resource-id overload must show nothing once the fragment
        // has no activity.
        fragment.showToast("Saved");
        fragment.showToast(R.string.confirm);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void thumbnailsOfAGoodAndAnUnreachableVideoAtOnce() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The shadow retriever returns this frame for one URL and throws for the other, so no real
        // network is touched.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("http://127.0.0.1:1/a.mp4", new HashMap<>()), 1, frame);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("http://127.0.0.1:1/gone.mp4", new HashMap<>()), new IllegalArgumentException("unreachable"));
        List<Throwable> died = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception that escapes a background thread is recorded here instead of ending the
        // run; the last assertion requires that there be none.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        try {
            BlockingQueue<Bitmap> thumbs = new ArrayBlockingQueue<>(4);
            // The failing URL goes first, so its error must not stop the good one from delivering
            // a thumbnail.
            ImageUtils.createVideoThumbnail(screen, "http://127.0.0.1:1/gone.mp4", thumbs::add);
            ImageUtils.createVideoThumbnail(screen, "http://127.0.0.1:1/a.mp4", thumbs::add);
            long end = System.currentTimeMillis() + 5000;
            // Waits up to 5 seconds, idling the main looper in 10 ms steps so that work posted to
            // it can run.
            while (thumbs.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            // The first thumbnail delivered must be the good URL's frame.
            assertTrue(frame.sameAs(thumbs.poll()));
        } finally {
            // Restores the previous handler even when an assertion fails, so later tests are not
            // affected.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("[]", died.toString());
    }

    @Test
    public void downloadSavesABodyOfUnknownLength() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes the server send a chunked body, so the client never learns the
            // total size in advance.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("a recording".getBytes());
            exchange.close();
        });
        server.start();
        // Routes the camera host to the local server; the download below is expected to reach it
        // through this setting.
        System.setProperty(NetUtil.CAMERA_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        BlockingQueue<String> ends = new ArrayBlockingQueue<>(4);
        DownloadUtil.download("http://192.168.100.1/link/100/a.mp4", "a.mp4", dir.getPath(), new DownloadUtil.DownloadListenter() {
            @Override
            public void downloadSuccess(String path) {
                ends.add("saved " + path);
            }

            @Override
            public void downloadFail(String path) {
                ends.add("failed " + path);
            }

            @Override
            public void downloadProgress(String url, int percentage, long totalLength, long hasDownLoadedLength) {
            }
        });
        File saved = new File(dir, "a.mp4");
        // downloadSuccess must report the absolute path of the file in the given directory within
        // 5 seconds, and the file must hold the whole body.
        assertEquals("saved " + saved.getAbsolutePath(), ends.poll(5, TimeUnit.SECONDS));
        assertEquals("a recording", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void networkModelKeepsOneCallAndRefusesTheCameraNetwork() throws Exception {
        backend = new BackendServer();
        System.setProperty("drivingguard.server", backend.start());
        NetWorkClient.Api api = NetWorkClient.getInstance().getApi();
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(4);
        Callback<BaseResult> callback = new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                replies.add(response.body().getCode());
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                replies.add(t.getMessage());
            }
        };
        BaseNetworkModel<BaseResult> model = new BaseNetworkModel<>();
        Call<BaseResult> first = api.sendPhotoCommand();
        model.execute(first, callback);
        // Executing a second call on the same model must cancel the first, so the model keeps only
        // one call live.
        model.execute(api.sendPhotoCommand(), callback);
        assertTrue(first.isCanceled());

        // With the device-connection flag set, the call must never be executed, and the failure
        // message must be the device-network one.
        NetTypeManager.getInstance().setConnDevice(true);
        Call<BaseResult> refused = api.sendPhotoCommand();
        model.execute(refused, callback);
        assertTrue(!refused.isExecuted());
        assertEquals(NetTypeManager.DEVICE_NET_MSG, replies.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void netUtilSendsToTheCameraSetting() throws Exception {
        BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the path, the query and the Authorization header as one string per request;
            // a missing header shows up as null.
            requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "true".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(NetUtil.CAMERA_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        NetCallBack callBack = new NetCallBack() {
            @Override
            public void onResponse(String response) {
                bodies.add(String.valueOf(response));
            }
        };

        NetParamas params = new NetParamas();
        params.put("action", "test");
        params.put("b", "2");
        // The params are appended after the "?", here as action=test&b=2, and the final true
        // argument adds a Basic Authorization header.
        NetUtil.get("http://192.168.100.1/cgi-bin/param.cgi?", params, callBack, true);
        assertEquals("/cgi-bin/param.cgi?action=test&b=2 Basic YWRtaW46YWRtaW4=", requests.poll(5, TimeUnit.SECONDS));
        assertEquals("true", bodies.poll(5, TimeUnit.SECONDS));

        // The three-argument overload sends no Authorization header, and a URL that already has a
        // query keeps it unchanged when no params are added; this second host also reaches the
        // local server.
        NetUtil.get("http://192.168.63.9/cgi-bin/x.cgi?TimeZone=GMT-0800", new NetParamas(), callBack);
        assertEquals("/cgi-bin/x.cgi?TimeZone=GMT-0800 null", requests.poll(5, TimeUnit.SECONDS));
        assertEquals("true", bodies.poll(5, TimeUnit.SECONDS));

        // a failed request still reaches the caller
        server.stop(0);
        server = null;
        NetUtil.get("http://192.168.100.1/x?", new NetParamas(), callBack);
        assertEquals("null", bodies.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void startOpensFromTheCurrentActivity() {
        // This overload of BaseActivity.start is given no context, so it must start the screen
        // from the activity currently in front, with the bundle under PARAMS_BUNDLE.
        Activity current = Robolectric.buildActivity(Screen.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Help");
        BaseActivity.start(Screen.class, bundle);
        Intent started = shadowOf(current).getNextStartedActivity();
        assertEquals(Screen.class.getName(), started.getComponent().getClassName());
        assertEquals("Help", started.getBundleExtra(BaseActivity.PARAMS_BUNDLE).getString("title"));
        // Without a bundle, the started intent carries no PARAMS_BUNDLE extra.
        BaseActivity.start(Screen.class);
        assertNull(shadowOf(current).getNextStartedActivity().getBundleExtra(BaseActivity.PARAMS_BUNDLE));
    }
}
