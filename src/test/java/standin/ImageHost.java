package standin;

import com.lanmetro.gclub.config.NetConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The image server's address is fixed in the app (NetConfig.IMAGE_BASE_URL), so no setting points
 * it elsewhere; like a proxy setting of the phone, requests to that host go to the stand-in's
 * "python" server, which serves the image paths (uploads).
 */
final class ImageHost extends ProxySelector {
    private final String host;
    private final Proxy proxy;
    private final ProxySelector next;

    private ImageHost(String host, Proxy proxy, ProxySelector next) {
        this.host = host;
        this.proxy = proxy;
        this.next = next;
    }

    static void install(StandInServer server) {
        URI python = URI.create(server.baseUrl("python"));
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(python.getHost(), python.getPort()));
        ProxySelector.setDefault(new ImageHost(URI.create(NetConfig.IMAGE_BASE_URL).getHost(), proxy, ProxySelector.getDefault()));
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (host.equalsIgnoreCase(uri.getHost())) return Collections.singletonList(proxy);
        return next == null ? Collections.singletonList(Proxy.NO_PROXY) : next.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        if (next != null) next.connectFailed(uri, sa, ioe);
    }
}
