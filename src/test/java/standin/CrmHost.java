package standin;

import java.net.URI;

/**
 * The CRM server's address is fixed in the app (NetConfig.gUrl), and its HTTP client is built when
 * the app starts, holding the proxy selection of that moment; so the test host's proxy setting is
 * the one a phone's global HTTP proxy gives (http.proxyHost/http.proxyPort, read on each
 * connection): plain HTTP to hosts off this machine goes to the "crm" stand-in, which answers the
 * CRM's commands and nothing else. Loopback stays direct (the default non-proxy hosts).
 */
final class CrmHost {
    private CrmHost() {
    }

    static void install(StandInServer server) {
        URI crm = URI.create(server.baseUrl("crm"));
        System.setProperty("http.proxyHost", crm.getHost());
        System.setProperty("http.proxyPort", String.valueOf(crm.getPort()));
    }
}
