package standin;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmetro.gclub.network.retrofit.ApiKt;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

/** Starts the stand-in servers and points the app's server settings at them. */
public final class Host {
    private Host() {
    }

    public static StandInServer startServers() throws IOException {
        StandInServer server = StandInServer.start(StandInServer.defaultSeed());
        pointAppAt(server);
        return server;
    }

    /**
     * Writes each server variable's chosen value (the settings EnvVariable keeps) and rebuilds
     * the APIs, as a change of those settings does.
     */
    public static void pointAppAt(StandInServer server) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("env_variable", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> e : server.baseUrls().entrySet()) {
            editor.putString("variable." + e.getKey(), e.getValue());
        }
        editor.commit();
        ApiKt.refreshApis();
    }
}
