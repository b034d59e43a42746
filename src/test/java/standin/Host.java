package standin;

import com.lanmetro.gclub.config.ServerConfig;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.config.NetConfig;
import org.robolectric.RuntimeEnvironment;
import com.norbevex.envvariable.EnvVariable;
import com.norbevex.envvariable.annotation.VariableProp;
import com.norbevex.envvariable.model.Variable;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.Const;
import android.database.sqlite.SQLiteOpenHelper;
import org.litepal.LitePal;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Starts the stand-in servers and points the app's server settings at them. One set of servers
 * serves the whole JVM (Robolectric keeps the app's static state from test to test), put back to
 * its seed for each start, and the app's settings are cleared as on a fresh install. The seed's
 * Bluetooth readers are put in range (BleReaders).
 */
public final class Host {
    private static StandInServer server;

    private Host() {
    }

    public static synchronized StandInServer startServers() throws IOException {
        if (server == null) {
            server = StandInServer.start(StandInServer.defaultSeed());
            ImageHost.install(server);
            CrmHost.install(server);
        } else {
            server.reset();
        }
        Settings.get().clear();
        // A phone has a device id (the app sends it as udid).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        freshClickDebounce();
        freshEventBuses();
        freshGatewaySession();
        freshLitePal();
        pointAppAt(server);
        BleReaders.install(server);
        return server;
    }

    /**
     * Chooses each server variable's value through EnvVariable, as its switch dialog does: the
     * value is kept in the app's settings and the APIs are rebuilt.
     */
    public static void pointAppAt(StandInServer server) {
        ServerConfig config = ApiKt.getServerConfig();
        for (Method m : ServerConfig.class.getMethods()) {
            if (m.getAnnotation(VariableProp.class) == null) continue;
            try {
                Variable<?> variable = (Variable<?>) m.invoke(config);
                String url = server.baseUrl(variable.getKey());
                // Only address variables; "office" chooses a field name of /v1/dynamicurl.
                if (url != null && String.valueOf(variable.getValue()).startsWith("http")) EnvVariable.choose(variable, new Variable.Item("本机", url));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Image paths the servers send are read under the admin host: the Moge stand-in here.
        NetConfig.ADMIN_BASE_URL = server.baseUrl("python").replaceAll("/$", "");
        // The smart-home module's cloud, its gateway relay and its LAN search are settings of its "loginInfo" preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", android.content.Context.MODE_PRIVATE).edit()
                .putString("cloudUrl", server.baseUrl("smart")).putInt("relayPort", SmartHomeRoutes.gatewayPort())
                .putString("searchHost", "127.0.0.1").putInt("searchPort", SmartHomeRoutes.gatewaySearchPort()).commit();
    }

    /**
     * Robolectric empties the main looper's queue after each test, but each EventBus (one default bus in the
     * JVM) keeps its main-thread poster: a test that ended while the poster had left the rest of its deliveries
     * to its next message (it does so after 10 ms, often on a busy machine) left it waiting for a message that
     * was dropped, and no later event reached the main thread. As in a freshly started app, nothing waits.
     */
    private static void freshEventBuses() {
        try {
            for (String name : new String[]{"org.greenrobot.eventbus.EventBus", "de.greenrobot.event.EventBus"}) {
                Class<?> bus = Class.forName(name);
                Object poster = declared(bus, "mainThreadPoster").get(bus.getMethod("getDefault").invoke(null));
                Object queue = declared(poster.getClass(), "queue").get(poster);
                synchronized (poster) {
                    synchronized (queue) {
                        declared(queue.getClass(), "head").set(queue, null);
                        declared(queue.getClass(), "tail").set(queue, null);
                    }
                    declared(poster.getClass(), "handlerActive").setBoolean(poster, false);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The smart-home module's gateway session (CoreService, one in the JVM) outlives a test: the connection the
     * test before opened, the thread reading it, its sign-in and the earlier screens' listener. A freshly
     * started app has none: the connection closes, unheard by the earlier test's screens, and the next
     * sign-in opens its own.
     */
    private static void freshGatewaySession() {
        CoreService session = CoreService.getInstance();
        session.registerCallback(null);
        session.logout();
        session.setLanAddress(null, Const.portNumber);
    }

    /**
     * The smart-home module's database (LitePal, one open helper in the JVM) outlives a test: the next test
     * would read the tables the test before stored, in that test's files. A freshly started app opens its
     * own database, empty until the gateway's tables land.
     */
    private static void freshLitePal() {
        try {
            java.lang.reflect.Field open = declared(Class.forName("org.litepal.LitePalDatabase"), "sInstance");
            if (open.get(null) != null) ((SQLiteOpenHelper) open.get(null)).close();
            open.set(null, null);
            LitePal.initialize(RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.lang.reflect.Field declared(Class<?> cls, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * ButterKnife lets one click through until the main looper runs its re-enabling task; a test
     * that ends before that task runs would leave the next test's clicks ignored, unlike a freshly
     * started app.
     */
    private static void freshClickDebounce() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
