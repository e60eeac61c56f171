package testsupport;

import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import api.ApiService;
import factoryserver.FactoryServer;
import network.ApiClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app's screens under Robolectric against the stand-in factory
 * server, started once per JVM on a free loopback port; ApiClient's "scrssk.server" setting points
 * at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public static final FactoryServer SERVER;

    static {
        FactoryServer running = null;
        synchronized (System.class) {
            if (System.getProperty("scrssk.server") == null) {
                running = FactoryServer.start(0, Paths.get("stubs/factory-data.json"));
                System.setProperty("scrssk.server", "http://127.0.0.1:" + running.port() + "/");
                System.getProperties().put("scrssk.server.instance", running);
            } else {
                running = (FactoryServer) System.getProperties().get("scrssk.server.instance");
            }
        }
        SERVER = running;
    }

    /** Picasso.get() takes its context from the manifest's PicassoProvider, created at process start on Android. */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quavatro.scrsskapp.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs body with the app's client pointed at a closed loopback port, so its calls fail as with no server. */
    public static void withServerDown(Runnable body) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Field field = ApiClient.class.getDeclaredField("service");
        field.setAccessible(true);
        Object service = field.get(ApiClient.getInstance());
        field.set(ApiClient.getInstance(), new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class));
        try {
            body.run();
        } finally {
            field.set(ApiClient.getInstance(), service);
        }
    }
}
