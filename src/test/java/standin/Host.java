package standin;

import com.lanmetro.gclub.config.ServerConfig;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.norbevex.envvariable.EnvVariable;
import com.norbevex.envvariable.annotation.VariableProp;
import com.norbevex.envvariable.model.Variable;

import com.lanmetro.gclub.config.NetConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.lang.reflect.Method;

/**
 * Starts the stand-in servers and points the app's server settings at them. One set of servers
 * serves the whole JVM (Robolectric keeps the app's static state from test to test), put back to
 * its seed for each start, and the app's settings are cleared as on a fresh install.
 */
public final class Host {
    private static StandInServer server;

    private Host() {
    }

    public static synchronized StandInServer startServers() throws IOException {
        if (server == null) {
            server = StandInServer.start(StandInServer.defaultSeed());
            routeImageHost(server.baseUrl("img"));
        } else {
            server.reset();
        }
        Settings.get().clear();
        pointAppAt(server);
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
                if (url != null) EnvVariable.choose(variable, new Variable.Item("本机", url));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The phone's network sends requests for the image host the code names (uploads) to the
     * stand-in's "img" server, as an HTTP proxy; other hosts go as before.
     */
    private static void routeImageHost(String imgBase) {
        URI img = URI.create(imgBase);
        String host = URI.create(NetConfig.IMAGE_BASE_URL).getHost();
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (host.equals(uri.getHost())) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(img.getHost(), img.getPort())));
                }
                return before == null ? Collections.singletonList(Proxy.NO_PROXY) : before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }
}
