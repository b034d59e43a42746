/*
 * Entry points for the host app: starting or binding PedometerService, and reporting yesterday's
 * stored step total to a remote server. saveStep reads the local step store and builds signed
 * headers from the app id, key and a timestamp. It then posts a small JSON body on a background
 * thread and prints the response or the error.
 */
package cn.dorbeno.pedometer.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import cn.dorbeno.pedometer.util.Md5Util;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Keep
public class PedometerManager {

    private static final String TAG = "PedometerManager";
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static boolean bindService(Activity activity, ServiceConnection connection) {
        try {
            Intent intent = new Intent(activity, PedometerService.class);
            return activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Keep
    public static void initService(Application application) {
        try {
            Intent intent = new Intent(application, PedometerService.class);
            // Uses the foreground-start path, which on recent Android versions requires the
            // service to call startForeground soon after it starts.
            ContextCompat.startForegroundService(application, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking call that returns the response body as text, so saveStep runs it on a new thread
     * rather than the caller's.
     */
    private static String post(String url, String json, Headers headers) throws IOException {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    @Keep
    public static void saveStep(Context context, String url, String userid, String appid, String appkey) {
        long credit = 0;

        url += "/api/exchange";
        StepStore store = StepDatabase.create(context);
        // Credit is the highest step count stored for yesterday's date string, or 0 when that day
        // has no rows.
        credit = store.getStepCount(DateFormats.getYesterday());

        List<StepData> allRecords = store.getAllRecords();
        for (StepData stepData : allRecords) {
            System.out.println(stepData.getToday() + "-" + stepData.getDate() + ":" + stepData.getStep());
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = formatter.format(System.currentTimeMillis());
        // The signature is the MD5 of app id, app key and a 14-digit local timestamp joined
        // together. The auth header carries the app id with that same timestamp.
        String sigText = appid + appkey + date;
        String sig = Md5Util.md5(sigText);
        String auth = appid+"-"+date;
        // Base64.DEFAULT ends its output with a newline, and trim removes it so the header value
        // stays on one line.
        auth = Base64.encodeToString(auth.getBytes(), Base64.DEFAULT).trim();

        Headers headers = new Headers.Builder()
                .add("Content-Type", "application/json")
                .add("appId", appid)
                .add("sigParam", sig)
                .add("auth", auth)
                .build();

        // JSONObject.quote escapes the user id into a valid JSON string, while credit is written
        // as a plain number.
        final String json = "{\"userId\":" + JSONObject.quote(userid) + ",\"credit\":" + credit + ", \"type\":2}";
        final String finalUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String post = post(finalUrl, json, headers);
                    System.out.println(post);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
