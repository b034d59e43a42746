/*
 * Gathers static helpers used across the app's screens. Money values go through BigDecimal with
 * half-up rounding to two decimals. Member prices pick one of four per-level prices by the stored
 * level, read from Settings with PersistentData as fallback, and the same level check drives the
 * cart sums. Request signs and parameter tokens are MD5 digests from EncodeUtil over CrmParams
 * constants. Many public methods are aliases that delegate to one implementation, so a change in
 * behaviour belongs in the shared method.
 */
package com.lanmetro.gclub.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.BuildConfig;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.model.CityItem;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.DeliveryBoxModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.ShopGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodsModel;
import com.lanmetro.gclub.network.retrofit.CrmParams;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * App-wide helpers: money formatting, request signing, keyboard, network and cart sums.
 */
public class FunctionUtils {

    /**
     * The class holds only static methods, so it cannot be instantiated.
     */
    private FunctionUtils() {
    }

    // ---------------------------------------------------------------- money

    /**
     * At most two decimals, trailing zeros dropped: 12.50 -> "12.5", 25.00 -> "25".
     */
    public static String formatPrice(Number value) {
        // Goes through the Number path, so null formats as "0" and NaN or infinity come back as
        // their Java text.
        return formatNumber(value, false);
    }

    public static String formatPrice(String value) {
        // A string that is empty or not a number formats as "0": " 12.50 " gives "12.5", "abc"
        // gives "0".
        return formatDecimal(toDecimal(value), false);
    }

    public static String formatNumber(Number value) {
        return formatPrice(value);
    }

    public static String formatFloat(Number value) {
        return formatPrice(value);
    }

    public static String formatDecimal(Number value) {
        return formatPrice(value);
    }

    public static String dealPrice(Number value) {
        return formatPrice(value);
    }

    public static String formatDetailPrice(Number value) {
        return formatPrice(value);
    }

    public static String formatDetailPrice(String value) {
        return formatPrice(value);
    }

    /**
     * Always two decimals: 12.5 -> "12.50".
     */
    public static String formatMoney(Number value) {
        // Examples: 3 gives "3.00", 2.345 gives "2.35", null gives "0.00".
        return formatNumber(value, true);
    }

    public static String formatMoney(String value) {
        return formatDecimal(toDecimal(value), true);
    }

    public static String formatAmount(Number value) {
        return formatMoney(value);
    }

    public static String formatAmount(String value) {
        return formatMoney(value);
    }

    public static String getMyPrice(String value) {
        return formatMoney(value);
    }

    /**
     * Writes a short label one character per line, for narrow vertical tags.
     */
    public static String formatLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // "VIP" gives V, newline, I, newline, P; a newline goes between characters but none after
        // the last.
        for (int i = 0; i < label.length(); i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(label.charAt(i));
        }
        return builder.toString();
    }

    private static String formatNumber(Number value, boolean fixedTwoDecimals) {
        if (value == null) {
            // null is treated as zero, so callers get no exception for a missing value.
            return formatDecimal(BigDecimal.ZERO, fixedTwoDecimals);
        }
        // A BigDecimal is used as is, keeping its exact digits.
        if (value instanceof BigDecimal) {
            return formatDecimal((BigDecimal) value, fixedTwoDecimals);
        }
        double d = value.doubleValue();
        // BigDecimal cannot hold these values, so the Java text such as "NaN" or "Infinity" is
        // returned unrounded.
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            // e.g. points divided by a zero rate
            return String.valueOf(d);
        }
        // toString keeps a float's own digits (12.3f stays 12.3, not 12.30000019).
        return formatDecimal(new BigDecimal(value.toString()), fixedTwoDecimals);
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            // trim lets surrounding spaces through; grouping commas or currency signs still throw
            // and fall back to zero.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String formatDecimal(BigDecimal value, boolean fixedTwoDecimals) {
        // Rounding happens before either output form: 2.345 gives 2.35 and 2.344 gives 2.34.
        // HALF_UP rounds ties away from zero, so -2.345 gives -2.35.
        BigDecimal scaled = value.setScale(2, RoundingMode.HALF_UP);
        if (fixedTwoDecimals) {
            return scaled.toPlainString();
        }
        // Zero is answered directly, so 0.004, which rounds to 0.00, prints "0" whatever scale the
        // rounded zero carries.
        if (scaled.signum() == 0) {
            return "0";
        }
        // toPlainString keeps whole numbers out of exponent form: 100.00 strips to 1E+2 but prints
        // "100".
        return scaled.stripTrailingZeros().toPlainString();
    }

    // ---------------------------------------------------------------- VIP prices

    /**
     * The member level "01".."04" picks cust01..cust04; no level (or an empty member price) keeps
     * the list price.
     */
    public static String getVIPPrice(String sprice, String cust01, String cust02, String cust03, String cust04) {
        // memberPrice gives null for no level or an unknown level, and may give an empty string;
        // either falls back to sprice.
        String vipPrice = memberPrice(cust01, cust02, cust03, cust04);
        // Example: with level "02", sprice "10" and cust02 "8.50", the result is "8.5". With level
        // "02" and cust02 "", the result is "10".
        return formatPrice(TextUtils.isEmpty(vipPrice) ? sprice : vipPrice);
    }

    public static String calculatePrice(String sprice, String cust01, String cust02, String cust03, String cust04) {
        return getVIPPrice(sprice, cust01, cust02, cust03, cust04);
    }

    /**
     * With a member price, priceView shows it and defaultPriceView shows the struck-through list
     * price; otherwise priceView shows the list price and defaultPriceView is hidden.
     */
    public static void showVIPPrice(Context context, TextView priceView, TextView defaultPriceView,
                                    String sprice, String unitName,
                                    String cust01, String cust02, String cust03, String cust04) {
        // Uses the same level lookup as getVIPPrice, so the shown price matches the one computed
        // elsewhere.
        String vipPrice = memberPrice(cust01, cust02, cust03, cust04);
        String listPrice = priceWithUnit(sprice, unitName);
        // Each view is checked for null on its own, so a caller may pass only one of them.
        if (TextUtils.isEmpty(vipPrice)) {
            if (priceView != null) {
                priceView.setText(listPrice);
            }
            if (defaultPriceView != null) {
                defaultPriceView.setVisibility(View.GONE);
            }
        } else {
            if (priceView != null) {
                priceView.setText(priceWithUnit(vipPrice, unitName));
            }
            if (defaultPriceView != null) {
                defaultPriceView.setVisibility(View.VISIBLE);
                defaultPriceView.setText(listPrice);
                // The strike-through is set on the view's Paint, so the whole text is struck
                // rather than a span of it.
                defaultPriceView.getPaint().setStrikeThruText(true);
            }
        }
    }

    public static void showPrice(Context context, TextView priceView, TextView defaultPriceView,
                                 String sprice, String unitName,
                                 String cust01, String cust02, String cust03, String cust04) {
        showVIPPrice(context, priceView, defaultPriceView, sprice, unitName, cust01, cust02, cust03, cust04);
    }

    private static String priceWithUnit(String price, String unitName) {
        // Price "12.50" with unit "kg" gives the currency sign plus "12.5/kg"; without a unit the
        // slash is left out.
        String text = "\uffe5" + formatPrice(price);
        return TextUtils.isEmpty(unitName) ? text : text + "/" + unitName;
    }

    private static String memberPrice(String cust01, String cust02, String cust03, String cust04) {
        String level = vipLevel();
        if (TextUtils.isEmpty(level)) {
            return null;
        }
        // Level codes must match exactly, leading zero included: "1" or "05" gives null and thus
        // the list price.
        switch (level) {
            case "01":
                return cust01;
            case "02":
                return cust02;
            case "03":
                return cust03;
            case "04":
                return cust04;
            default:
                return null;
        }
    }

    /**
     * Settings is read first and PersistentData only when Settings has no level. A
     * RuntimeException from either leaves null, which callers treat as not a member.
     */
    private static String vipLevel() {
        String level = null;
        try {
            level = Settings.get().vipLevel().get();
            if (TextUtils.isEmpty(level)) {
                level = PersistentData.instance().getVIPLevel();
            }
        } catch (RuntimeException e) {
            // No stored level yet.
        }
        return level;
    }

    // ---------------------------------------------------------------- cart sums

    /**
     * List-price sum of one shop's cart (price × num).
     */
    public static float getShopTotalFee(ShopGoodModel shop) {
        float total = 0f;
        for (CarGoodModel goods : goodsOf(shop)) {
            // An unparseable price or quantity counts as 0, so that item adds nothing instead of
            // failing the sum.
            total += parseFloat(goods.getPrice()) * parseFloat(goods.getNum());
        }
        return total;
    }

    /**
     * What the member pays for one shop's cart: the member price when a level is stored and the
     * item has one, else the list price.
     */
    public static float getShopVIPTotalFee(ShopGoodModel shop) {
        // The level is read once per shop, not once per item.
        boolean member = !TextUtils.isEmpty(vipLevel());
        float total = 0f;
        for (CarGoodModel goods : goodsOf(shop)) {
            // Example: price "10", vipPrice "8" and num "3" add 24 for a member and 30 otherwise;
            // an empty vipPrice uses the list price even for members.
            String price = member && !TextUtils.isEmpty(goods.getVipPrice()) ? goods.getVipPrice() : goods.getPrice();
            total += parseFloat(price) * parseFloat(goods.getNum());
        }
        return total;
    }

    /**
     * Member discount of one shop: list total minus what the member pays.
     */
    public static float getShopDiscountFee(ShopGoodModel shop) {
        // Both sums are recomputed here. With the item above, the discount is 30 - 24 = 6 for a
        // member and 0 for a non-member.
        return getShopTotalFee(shop) - getShopVIPTotalFee(shop);
    }

    /**
     * What the member pays for the whole cart.
     */
    public static float getTotalPrice(ShopGoodsModel cart) {
        // A null cart or null data list sums to 0.
        float total = 0f;
        if (cart != null && cart.getData() != null) {
            for (ShopGoodModel shop : cart.getData()) {
                // Sums member prices, so the total agrees with what getShopVIPTotalFee gives per
                // shop.
                total += getShopVIPTotalFee(shop);
            }
        }
        return total;
    }

    public static float getTotalFee(ShopGoodsModel cart) {
        return getTotalPrice(cart);
    }

    /**
     * Sum of the quantities in the whole cart.
     */
    public static int getTotalNum(ShopGoodsModel cart) {
        int total = 0;
        if (cart != null && cart.getData() != null) {
            for (ShopGoodModel shop : cart.getData()) {
                for (CarGoodModel goods : goodsOf(shop)) {
                    // Quantities are parsed as floats and truncated per item, so "2.5" adds 2.
                    total += (int) parseFloat(goods.getNum());
                }
            }
        }
        return total;
    }

    /**
     * Never returns null, so the loops need no checks; the empty list is newly made on each call.
     */
    private static List<CarGoodModel> goodsOf(ShopGoodModel shop) {
        if (shop == null || shop.getCarGoodModels() == null) {
            return new ArrayList<>();
        }
        return shop.getCarGoodModels();
    }

    private static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    // ---------------------------------------------------------------- signing

    /**
     * Request sign for a timestamp: MD5 (lower-case hex) of app id + app secret + timestamp.
     */
    public static String getsign(String timestamp) {
        // The three parts are joined with no separator, and the timestamp string is used verbatim,
        // so a trailing space gives a different sign.
        return EncodeUtil.md5(CrmParams.CONSTANT_APP_ID + CrmParams.CONSTANT_SECRET + timestamp);
    }

    /**
     * Signs the current time in milliseconds.
     */
    public static String getsign() {
        // Signs the current millisecond clock as decimal text. The timestamp itself is not
        // returned, so a caller that also needs it should pass its own value to getsign(String).
        return getsign(String.valueOf(System.currentTimeMillis()));
    }

    public static String getSign(String timestamp) {
        return getsign(timestamp);
    }

    public static String sign(String timestamp) {
        return getsign(timestamp);
    }

    /**
     * Token for a parameter map: MD5 of the parameters sorted by name ("a=1&b=2") followed by
     * the app secret. Null values count as empty.
     */
    public static String encodeParams(Map<String, ?> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            // TreeMap orders keys in case-sensitive String order ("B" before "a") and throws
            // NullPointerException on a null key. Example: {b=2, a=1, c=null} becomes
            // "a=1&b=2&c=", followed by the secret constant.
            for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(entry.getKey()).append('=');
                if (entry.getValue() != null) {
                    builder.append(entry.getValue());
                }
            }
        }
        // A null or empty map hashes the secret constant alone.
        return EncodeUtil.md5(builder.toString() + CrmParams.CONSTANT_SECRET);
    }

    // ---------------------------------------------------------------- device and app

    /**
     * The device serial number ("sno") sent with token requests.
     */
    public static String getDeviceId() {
        // Uses the application context, so no Activity is needed.
        return DeviceUtil.getDeviceId(AppApplication.getContext());
    }

    public static String getUnique() {
        return getDeviceId();
    }

    public static String getSerialNumber() {
        return getDeviceId();
    }

    /**
     * e.g. "ClubApp/5.0.7(Android;10)".
     */
    public static String getUserAgent() {
        return String.format("ClubApp/%s(Android;%s)", BuildConfig.VERSION_NAME, Build.VERSION.RELEASE);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Gets the service through the application context rather than the caller's context.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only an active network reported as connected counts; whether a server can actually be
        // reached is not checked.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, double dp) {
        return dip2px(context, dp);
    }

    // ---------------------------------------------------------------- images

    /**
     * Relative paths get the image host in front; full URLs and empty values pass unchanged.
     */
    public static String getImageUrl(String path) {
        // Null and empty values pass through as given, so null stays null.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Exactly one slash is kept at the join: if both sides have one, the path's slash is
        // dropped; if neither has one, a slash is added.
        String base = NetConfig.IMAGE_BASE_URL;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    public static String getFullImageUrl(String path) {
        return getImageUrl(path);
    }

    public static String toPicUrl(String path) {
        return getImageUrl(path);
    }

    /**
     * Square-module QR code of the given size in pixels.
     */
    public static Bitmap Create2DCode(String text, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet zone replaces the library default, so the code fills more of the
        // bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        // Pixel size comes from the matrix, not the requested width and height, since the writer's
        // output size may differ.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major ARGB pixels: set modules become opaque black and the rest opaque
                // white.
                pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // ---------------------------------------------------------------- members

    /**
     * The signed-in user's mobile number, from the current settings or the older store.
     */
    private static String currentMobile() {
        String mobile = null;
        try {
            // Uses the same lookup order as vipLevel: Settings first, then PersistentData when
            // empty. Any RuntimeException leaves null.
            mobile = Settings.get().userTel().get();
            if (TextUtils.isEmpty(mobile)) {
                mobile = PersistentData.instance().getUserTel();
            }
        } catch (RuntimeException e) {
            // Not signed in yet.
        }
        return mobile;
    }

    /**
     * True when the member is the signed-in user (same mobile number).
     */
    public static boolean isMeModel(GUserModel member) {
        String mobile = currentMobile();
        // An empty or missing own number matches nobody, so a user who is not signed in never
        // finds their own entry.
        return member != null && !TextUtils.isEmpty(mobile) && mobile.equals(member.getCmmobile1());
    }

    /**
     * The signed-in user's entry in a member list, or null when it is not there.
     */
    public static GUserModel getMeModel(List<GUserModel> members) {
        if (members != null) {
            for (GUserModel member : members) {
                // If several entries share the number, the first one wins.
                if (isMeModel(member)) {
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * The householder of a family group.
     */
    public static boolean isMaster(GUserModel member) {
        // Needs an exact string match on the relation field; a null member gives false.
        return member != null && "户主".equals(member.getCrelation());
    }

    public static String getReceiveAddress(DeliveryBoxModel box) {
        // A null box gives "", but a box's own address value passes through unchanged, even if it
        // is null.
        return box == null ? "" : box.getTerminal_address();
    }

    public static String getDeliveryAddress(DeliveryBoxModel box) {
        return getReceiveAddress(box);
    }

    public static boolean isEqual(Object a, Object b) {
        if (a == null || b == null) {
            // Two nulls are equal; a single null is not equal to anything.
            return a == b;
        }
        // Compares text forms, so values of different types can match: 1 and "1" are equal, but 1
        // and 1.0 are not.
        return String.valueOf(a).equals(String.valueOf(b));
    }

    // ---------------------------------------------------------------- lists and cities

    public static <T, R> List<R> convert(List<T> list, Func1<? super T, ? extends R> mapper) {
        // A null list gives an empty list; the mapper runs once per element, in order.
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                result.add(mapper.call(item));
            }
        }
        return result;
    }

    public static <T, R> List<R> map(List<T> list, Func1<? super T, ? extends R> mapper) {
        return convert(list, mapper);
    }

    /**
     * The city chosen in settings (Nanjing by default), looked up among the stored cities.
     */
    public static void getCurrentCity(Action1<CityItem> callback) {
        String cityId = null;
        try {
            cityId = Settings.get().selectedCityId().get();
        } catch (RuntimeException e) {
            // Nothing chosen yet.
        }
        // A missing or empty choice falls back to Nanjing's id.
        if (TextUtils.isEmpty(cityId)) {
            cityId = CityItem.NANJING_ID;
        }
        CityItem city = null;
        try {
            // Scans every stored city in order; the first id that matches wins.
            List<CityItem> cities = DbManager.getDb().query(CityItem.class);
            if (cities != null) {
                for (CityItem item : cities) {
                    if (cityId.equals(item.id)) {
                        city = item;
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            // Database not ready: fall back to the built-in cities below.
        }
        if (city == null) {
            // Only two cities are built in as fallbacks; any other id that is not found ends up as
            // Nanjing.
            city = CityItem.XUZHOU_ID.equals(cityId)
                    ? new CityItem(CityItem.XUZHOU_ID, "徐州")
                    : new CityItem(CityItem.NANJING_ID, "南京");
        }
        // The callback runs synchronously on the calling thread before this method returns.
        callback.call(city);
    }

    /**
     * Delivers the current city; nothing in the app changes it while a screen is open.
     */
    public static void subscribeCityChange(Action1<CityItem> callback) {
        // Calls back once and registers nothing, so later changes are not delivered.
        getCurrentCity(callback);
    }

    // ---------------------------------------------------------------- timers

    /**
     * Runs task every periodMs, starting now; on the main thread when onMainThread is set. Cancel
     * the returned timer to stop it.
     */
    public static Timer interval(int periodMs, boolean onMainThread, final Runnable task) {
        final Handler handler = onMainThread ? new Handler(Looper.getMainLooper()) : null;
        // A daemon timer, so it does not keep the process alive; each call starts its own timer
        // thread.
        Timer timer = new Timer(true);
        // Fixed-delay scheduling with the first run immediately. periodMs must be positive,
        // because Timer rejects zero or negative periods with IllegalArgumentException.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    // Posting returns at once, so a slow main-thread task does not delay the timer
                    // thread, though posted runs can queue up.
                    handler.post(task);
                } else {
                    task.run();
                }
            }
        }, 0, periodMs);
        return timer;
    }

    public static Timer scheduleTimer(int periodMs, boolean onMainThread, Runnable task) {
        return interval(periodMs, onMainThread, task);
    }

    // ---------------------------------------------------------------- keyboard

    /**
     * Hides the soft keyboard for the view's window (or the activity's focused window).
     */
    public static void hideKeyboard(View view, Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View target = view;
        // Without a view, an Activity context supplies its focused view, or else its decor view. A
        // non-Activity context with no view hides nothing.
        if (target == null && context instanceof Activity) {
            Activity activity = (Activity) context;
            target = activity.getCurrentFocus();
            if (target == null) {
                target = activity.getWindow().getDecorView();
            }
        }
        if (target != null) {
            // A view not attached to a window has a null token, and the call then has no effect.
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context) {
        hideKeyboard(null, context);
    }

    public static void hideInputMethod(Context context) {
        hideKeyboard(null, context);
    }

    public static void hideSoftInput(EditText editText, Context context) {
        hideKeyboard(editText, context);
    }

    public static void closeKeyboard(EditText editText, Context context) {
        hideKeyboard(editText, context);
    }

    public static void forceHideInputMethod(EditText editText, Context context) {
        hideKeyboard(editText, context);
    }

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public static void showKeyboard(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        // Focus is taken first because showSoftInput acts on a focused, focusable view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(EditText editText, Context context) {
        showKeyboard(editText, context);
    }

    public static void openKeyboard(EditText editText, Context context) {
        showKeyboard(editText, context);
    }

    public static void forceShowInputMethod(EditText editText, Context context) {
        showKeyboard(editText, context);
    }

    /**
     * Keeps the soft keyboard away from a field that is filled by a picker.
     */
    public static void disableKeyboard(TextView textView, Activity activity) {
        if (textView == null) {
            return;
        }
        // setShowSoftInputOnFocus exists from API 21. Older releases clear the input type instead,
        // which also stops keyboard editing of the field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setShowSoftInputOnFocus(false);
        } else {
            textView.setInputType(InputType.TYPE_NULL);
        }
        // Also hides a keyboard that is already showing.
        hideKeyboard(textView, activity);
    }

    /**
     * True when a touch lands outside the focused text field, i.e. the keyboard should go.
     */
    public static boolean shouldHideKeyboard(View focused, MotionEvent event) {
        // Only text fields qualify; any other focused view, or a null event, keeps the keyboard.
        if (!(focused instanceof EditText) || event == null) {
            return false;
        }
        int[] location = {0, 0};
        // The field's bounds are in window coordinates, so the event must carry window coordinates
        // too, as one received in the activity's dispatchTouchEvent does.
        focused.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + focused.getWidth();
        int bottom = top + focused.getHeight();
        // The bounds are strict, so a touch exactly on the field's edge counts as outside.
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
}
