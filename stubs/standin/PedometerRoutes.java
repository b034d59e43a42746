// Stand-in routes of the game server (see StandInServer): the exchange endpoint that takes the
// pedometer's daily steps and the app's game events, recorded in the state as "exchanges" and
// printed to the log.
package standin;

import com.google.gson.JsonObject;

final class PedometerRoutes {
    private PedometerRoutes() {
    }

    static void register(StandInServer s) {
        // GameApi posts to <base>api/exchange (sigParam signed with RSA); the pedometer appends
        // "/api/exchange" to the same base (sigParam an MD5), which the server takes as one path.
        // Neither signature is checked: the body and its headers are recorded as they came.
        StandInServer.Handler exchange = r -> {
            JsonObject record = new JsonObject();
            record.addProperty("userId", r.need("userId"));
            record.addProperty("type", r.p("type"));
            record.addProperty("credit", r.p("credit"));
            record.addProperty("user", s.state.ticketToPhone.get(r.p("userId")));
            for (String h : new String[]{"appId", "sigParam", "auth"}) record.addProperty(h, r.header(h));
            s.state.list("exchanges").add(record);
            System.out.println("[stand-in game] exchange " + record);
            return null;
        };
        s.route("game", "POST", "api/exchange", exchange);
    }
}
