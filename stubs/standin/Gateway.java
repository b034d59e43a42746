// Stand-in for the smart-home Zigbee gateway: a TCP server on loopback speaking the app's framed JSON
// (requestAuth, requestConfig, requestTable, requestSend), answering from the seed's "smarthome.home"
// and applying switch, rename and scene commands to it, then pushing state changes (257) back; a UDP
// socket on loopback answers the app's LAN search ("searchGateway") with the main gateway and the TCP port.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Gateway {
    private final State state;
    private final ServerSocket server;
    private final DatagramSocket search;

    private Gateway(State state) throws IOException {
        this.state = state;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        search = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "gateway-stand-in");
        t.setDaemon(true);
        t.start();
        Thread s = new Thread(this::searchLoop, "gateway-search-stand-in");
        s.setDaemon(true);
        s.start();
    }

    static Gateway start(State state) throws IOException {
        return new Gateway(state);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The UDP port where the gateway answers the app's LAN search. */
    public int searchPort() {
        return search.getLocalPort();
    }

    /** The home the gateway commands: rooms, devices, control devices, scenes. */
    private JsonObject home() {
        return state.obj("smarthome").getAsJsonObject("home");
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "gateway-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers each {"key":"searchGateway"} datagram with {"zigbeeId", "port"} of the main gateway. */
    private void searchLoop() {
        byte[] buf = new byte[2048];
        while (!search.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                search.receive(in);
                JsonObject query = new JsonParser().parse(new String(buf, 0, in.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!"searchGateway".equals(str(query, "key"))) continue;
                JsonObject answer = new JsonObject();
                synchronized (state) {
                    answer.addProperty("zigbeeId", str(find(home().getAsJsonArray("gateways"), "isMain", "1"), "zigbeeId"));
                }
                answer.addProperty("port", String.valueOf(port()));
                byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
                search.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                System.out.println("[stand-in gateway] search not understood: " + e);
            }
        }
    }

    private void serve(Socket s) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            int n;
            while ((n = in.read(chunk)) != -1) {
                pending.write(chunk, 0, n);
                byte[] buf = pending.toByteArray();
                int consumed = 0;
                int start;
                int[] end = new int[1];
                // Content-Length counts characters, so messages are cut out by their braces.
                while ((start = nextObject(buf, consumed, end)) >= 0) {
                    String text = new String(buf, start, end[0] - start, StandardCharsets.UTF_8);
                    consumed = end[0];
                    JsonObject msg = new JsonParser().parse(text).getAsJsonObject();
                    System.out.println("[stand-in gateway] " + msg.get("key") + " " + msg.get("data"));
                    synchronized (state) {
                        for (JsonObject reply : answer(msg)) {
                            out.write((reply.toString()).getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    out.flush();
                }
                pending.reset();
                pending.write(buf, consumed, buf.length - consumed);
            }
        } catch (IOException ignored) {
        }
    }

    private JsonObject[] answer(JsonObject msg) {
        String key = msg.get("key").getAsString();
        JsonObject data = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : new JsonObject();
        switch (key) {
            case "requestAuth":
                return new JsonObject[]{auth(data)};
            case "requestConfig": {
                // One packet, uncompressed JSON of the device tables.
                JsonObject config = new JsonObject();
                config.add("device", home().get("device"));
                config.add("controlDevice", home().get("controlDevice"));
                config.add("roomArea", home().get("roomArea"));
                JsonObject reply = reply("requestConfig", null);
                reply.addProperty("encodeType", "1");
                reply.addProperty("flag", "1");
                reply.addProperty("index", "1");
                reply.addProperty("data", config.toString());
                return new JsonObject[]{reply};
            }
            case "requestTable": {
                String query = data.get("queryInfo").getAsString();
                JsonObject body = new JsonObject();
                body.addProperty("queryInfo", query);
                JsonObject asked = data.has("value") && data.get("value").isJsonObject() ? data.getAsJsonObject("value") : new JsonObject();
                JsonArray sceneTable = sceneTable(query, asked);
                JsonElement setUp = setUpTable(query, data);
                body.add("value", setUp != null ? setUp : "homePage".equals(query) ? homePage() : sceneTable != null ? sceneTable
                        : home().has(query) ? home().get(query) : new JsonArray());
                return new JsonObject[]{reply("requestTable", body)};
            }
            case "requestSend":
                return send(data);
            default:
                return new JsonObject[0];
        }
    }

    private JsonObject auth(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("key", "requestAuth");
        String account = str(data, "account");
        JsonObject user = null;
        for (JsonElement e : state.obj("smarthome").getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), "username").equals(account)) user = e.getAsJsonObject();
        }
        // The all-zero account with code 000000 is the guest login of the gateway on the LAN.
        boolean guest = "00000000000".equals(account) && "000000".equals(str(data, "password"));
        boolean ok = guest || user != null && str(user, "password").equals(str(data, "password"));
        reply.addProperty("result", ok ? 0 : 1);
        if (ok) reply.addProperty("sessionId", account);
        return reply;
    }

    private JsonObject[] send(JsonObject data) {
        String cmd = str(data, "cmd");
        JsonObject value = new JsonObject();
        if (data.has("value") && data.get("value").isJsonPrimitive()) {
            value = new JsonParser().parse(data.get("value").getAsString()).getAsJsonObject();
        } else if (data.has("value") && data.get("value").isJsonObject()) {
            value = data.getAsJsonObject("value");
        }
        JsonObject ack = new JsonObject();
        ack.addProperty("cmd", cmd);
        ack.add("value", new JsonObject());
        if ("2049".equals(cmd)) {
            // Switch a control device: its state changes here and the change is pushed as 257.
            JsonObject ctrl = controlDevice(str(value, "controldeviceId"));
            if (ctrl == null) return new JsonObject[]{reply("requestSend", ack)};
            ctrl.addProperty("status", str(value, "featureValue"));
            JsonArray changes = new JsonArray();
            changes.add(stateChange(ctrl, str(value, "deviceType"), str(value, "deviceOrigin"), str(value, "featureType")));
            JsonObject push = new JsonObject();
            push.addProperty("cmd", "257");
            push.add("value", changes);
            return new JsonObject[]{reply("requestSend", ack), reply("requestSend", push)};
        }
        if ("2482".equals(cmd)) {
            ack.add("value", rename(value));
        }
        JsonObject[] scene = scene(cmd, value, ack);
        if (scene != null) return scene;
        JsonObject[] setUp = setUp(cmd, value);
        if (setUp != null) return setUp;
        if ("2405".equals(cmd) && value.has("package")) {
            // Feature request: the same entries come back with their value (field 6), in one packet.
            ack.addProperty("flag", "1");
            ack.addProperty("value", java.util.Base64.getEncoder().encodeToString(features(
                    java.util.Base64.getMimeDecoder().decode(value.get("package").getAsString()))));
        }
        return new JsonObject[]{reply("requestSend", ack)};
    }

    /**
     * Reads the State.AppRequestFeature entries (repeated field 1: controlDeviceId, deviceId, type,
     * origin, feature type as varints 1-5) and writes them back with the control device's state as field 6.
     */
    private byte[] features(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] pos = {0};
        while (pos[0] < in.length) {
            varint(in, pos);
            int len = (int) varint(in, pos);
            int end = pos[0] + len;
            ByteArrayOutputStream entry = new ByteArrayOutputStream();
            long ctrlId = 0;
            while (pos[0] < end) {
                int tag = (int) varint(in, pos);
                long v = varint(in, pos);
                if (tag >>> 3 == 1) ctrlId = v;
                if (tag >>> 3 != 6) {
                    writeVarint(entry, tag);
                    writeVarint(entry, v);
                }
            }
            JsonObject ctrl = controlDevice(String.valueOf(ctrlId));
            writeVarint(entry, 6 << 3);
            writeVarint(entry, ctrl == null ? 0 : Long.parseLong(str(ctrl, "status")));
            writeVarint(out, (1 << 3) | 2);
            writeVarint(out, entry.size());
            byte[] e = entry.toByteArray();
            out.write(e, 0, e.length);
        }
        return out.toByteArray();
    }

    private static long varint(byte[] in, int[] pos) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in[pos[0]++];
            v |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    /**
     * Request 2482: renames a device (type "0") or a control device (type "1") and moves it to the room
     * roomAreaId ("0" no room, absent unchanged). A device with a single control device is renamed with it;
     * the reply's ID names that other row, else it is "0".
     */
    private JsonObject rename(JsonObject value) {
        boolean isDevice = "0".equals(str(value, "type"));
        JsonObject row = null;
        String key = isDevice ? "deviceId" : "controlDeviceId";
        for (JsonElement e : home().getAsJsonArray(isDevice ? "device" : "controlDevice")) {
            if (str(e.getAsJsonObject(), key).equals(str(value, "ID"))) row = e.getAsJsonObject();
        }
        List<JsonObject> rows = new ArrayList<>();
        String other = "0";
        if (row != null) {
            rows.add(row);
            List<JsonObject> controls = new ArrayList<>();
            String deviceId = str(row, "deviceId");
            for (JsonElement e : home().getAsJsonArray("controlDevice")) {
                if (str(e.getAsJsonObject(), "deviceId").equals(deviceId)) controls.add(e.getAsJsonObject());
            }
            if (controls.size() == 1) {
                JsonObject pair = isDevice ? controls.get(0) : null;
                for (JsonElement e : home().getAsJsonArray("device")) {
                    if (!isDevice && str(e.getAsJsonObject(), "deviceId").equals(deviceId)) pair = e.getAsJsonObject();
                }
                if (pair != null) {
                    rows.add(pair);
                    other = isDevice ? str(pair, "controlDeviceId") : deviceId;
                }
            }
        }
        for (JsonObject r : rows) {
            r.addProperty("deviceName", str(value, "deviceName"));
            if (!value.has("roomAreaId")) continue;
            String roomId = str(value, "roomAreaId");
            String roomName = "";
            for (JsonElement e : home().getAsJsonArray("roomArea")) {
                if (str(e.getAsJsonObject(), "roomId").equals(roomId)) roomName = str(e.getAsJsonObject(), "roomName");
            }
            r.addProperty("roomId", roomId);
            r.addProperty("roomName", roomName);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ID", other);
        return reply;
    }

    /**
     * The scene commands: 2306 saves a scene's name, description and icon (sceneId "0" adds one), 2338 sets
     * its actions, 2402 runs it (its devices change and the changes are pushed as 257), 2340 orders the
     * scenes, 2370 deletes one. A scene is enabled once it has actions. Null for other commands.
     */
    private JsonObject[] scene(String cmd, JsonObject value, JsonObject ack) {
        JsonArray scenes = home().getAsJsonArray("sceneAll");
        switch (cmd) {
            case "2306": {
                JsonObject scene = sceneById(str(value, "sceneId"));
                if (scene == null) {
                    int max = 0;
                    for (JsonElement e : scenes) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "sceneId")));
                    scene = new JsonObject();
                    scene.addProperty("sceneId", String.valueOf(max + 1));
                    scene.addProperty("enable", "0");
                    scene.add("actions", new JsonArray());
                    scenes.add(scene);
                }
                scene.addProperty("sceneName", str(value, "sceneName"));
                scene.addProperty("desc", str(value, "desc"));
                scene.addProperty("imageId", str(value, "imageId"));
                JsonObject id = new JsonObject();
                id.addProperty("sceneId", str(scene, "sceneId"));
                ack.add("value", id);
                return new JsonObject[]{reply("requestSend", ack)};
            }
            case "2338": {
                JsonObject scene = sceneById(str(value, "actionId"));
                if (scene != null && value.has("actionList")) {
                    JsonArray actions = value.getAsJsonArray("actionList");
                    scene.add("actions", actions);
                    scene.addProperty("enable", actions.size() > 0 ? "1" : "0");
                }
                return new JsonObject[]{reply("requestSend", ack)};
            }
            case "2402": {
                JsonObject scene = sceneById(str(value, "sceneId"));
                JsonArray changes = new JsonArray();
                if (scene != null) {
                    for (JsonElement e : scene.getAsJsonArray("actions")) {
                        JsonObject action = e.getAsJsonObject();
                        JsonObject ctrl = controlDevice(str(action, "controlDeviceId"));
                        // An action saved with no value leaves its device as it is.
                        if (ctrl == null || str(action, "featureValue").isEmpty()) continue;
                        ctrl.addProperty("status", str(action, "featureValue"));
                        changes.add(stateChange(ctrl, str(ctrl, "controlDeviceTypeId"), str(ctrl, "originalTypeId"),
                                str(action, "featureType")));
                    }
                }
                JsonObject push = new JsonObject();
                push.addProperty("cmd", "257");
                push.add("value", changes);
                return changes.size() == 0 ? new JsonObject[]{reply("requestSend", ack)}
                        : new JsonObject[]{reply("requestSend", ack), reply("requestSend", push)};
            }
            case "2340": {
                Map<String, Integer> seq = new HashMap<>();
                for (JsonElement e : value.getAsJsonArray("scene")) {
                    seq.put(str(e.getAsJsonObject(), "id"), Integer.parseInt(str(e.getAsJsonObject(), "seqNo")));
                }
                List<JsonElement> ordered = new ArrayList<>();
                scenes.forEach(ordered::add);
                ordered.sort(Comparator.comparing(e -> seq.getOrDefault(str(e.getAsJsonObject(), "sceneId"), Integer.MAX_VALUE)));
                JsonArray sorted = new JsonArray();
                ordered.forEach(sorted::add);
                home().add("sceneAll", sorted);
                return new JsonObject[]{reply("requestSend", ack)};
            }
            case "2370": {
                JsonObject scene = sceneById(str(value, "sceneId"));
                if (scene != null) scenes.remove(scene);
                return new JsonObject[]{reply("requestSend", ack)};
            }
            default:
                return null;
        }
    }

    /** Table queries of the scene screens: a scene's actions (sceneConfig), a device's features (requestFeaOrAttr). */
    private JsonArray sceneTable(String query, JsonObject value) {
        if ("sceneConfig".equals(query)) {
            JsonObject scene = sceneById(str(value, "sceneId"));
            return scene == null ? new JsonArray() : scene.getAsJsonArray("actions");
        }
        if ("requestFeaOrAttr".equals(query)) {
            // The lights and switches here have one feature: on/off (type 5) with their state,
            // unless the control device lists its own "features".
            JsonArray features = new JsonArray();
            JsonObject ctrl = controlDevice(str(value, "controlDeviceId"));
            if (ctrl != null && ctrl.has("features")) return ctrl.getAsJsonArray("features");
            if (ctrl != null) {
                JsonObject feature = new JsonObject();
                feature.addProperty("featureType", "5");
                feature.addProperty("featureValue", str(ctrl, "status"));
                features.add(feature);
            }
            return features;
        }
        return null;
    }

    private JsonObject sceneById(String id) {
        return find(home().getAsJsonArray("sceneAll"), "sceneId", id);
    }

    /** Set-up tables: rooms, a panel's keys, third-party device types. */
    private JsonElement setUpTable(String query, JsonObject data) {
        JsonObject v = data.has("value") && data.get("value").isJsonObject() ? data.getAsJsonObject("value") : new JsonObject();
        switch (query) {
            case "roomAreaInfo": {
                JsonArray rooms = new JsonArray();
                for (JsonElement e : home().getAsJsonArray("roomArea")) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("roomAreaId", str(r, "roomId"));
                    o.addProperty("roomName", str(r, "roomName"));
                    o.addProperty("floor", str(r, "floor"));
                    rooms.add(o);
                }
                return rooms;
            }
            case "keyAll": {
                JsonArray keys = new JsonArray();
                for (JsonElement e : home().getAsJsonArray("keys")) {
                    if (str(e.getAsJsonObject(), "deviceId").equals(str(v, "deviceId"))) keys.add(e);
                }
                return keys;
            }
            case "thirdDeviceType":
                return home().get("thirdDeviceType");
            default:
                return null;
        }
    }

    /**
     * Set-up commands: rooms (2305 add or rename, 2369 delete), device removal (2373), panel keys
     * (2325 to a scene, 2329 to a device, 2326 cleared), gateways (2488 list, 2489 rename), the
     * gateway's time (2436 read, 2435 set), logging (2438), manual third-party devices (2311, 2501) and
     * pairing (2487 asks whether gateways cascade, 2432 lets the first device of "nearby" join); a device
     * that joins is pushed back as 2490 type "1".
     */
    private JsonObject[] setUp(String cmd, JsonObject value) {
        JsonObject home = home();
        JsonObject ack = new JsonObject();
        ack.addProperty("cmd", cmd);
        JsonObject out = new JsonObject();
        switch (cmd) {
            case "2305": {
                String name = str(value, "roomName");
                JsonObject room = find(home.getAsJsonArray("roomArea"), "roomId", str(value, "roomAreaId"));
                if (find(home.getAsJsonArray("roomArea"), "roomName", name) != null) {
                    JsonObject fail = reply("requestSend", ack);
                    fail.addProperty("result", "302");
                    return new JsonObject[]{fail};
                }
                if (room == null) {
                    room = new JsonObject();
                    room.addProperty("roomId", String.valueOf(nextId(home.getAsJsonArray("roomArea"), "roomId")));
                    room.addProperty("floor", "1");
                    home.getAsJsonArray("roomArea").add(room);
                }
                room.addProperty("roomName", name);
                out.addProperty("roomAreaId", str(room, "roomId"));
                break;
            }
            case "2369":
                home.getAsJsonArray("roomArea").remove(find(home.getAsJsonArray("roomArea"), "roomId", str(value, "roomAreaId")));
                break;
            case "2373": {
                // A device and its control devices leave the home; the change is pushed as 2490 type "2".
                String id = str(value, "deviceId");
                home.getAsJsonArray("device").remove(find(home.getAsJsonArray("device"), "deviceId", id));
                JsonArray ctrls = home.getAsJsonArray("controlDevice");
                for (int i = ctrls.size() - 1; i >= 0; i--) {
                    if (str(ctrls.get(i).getAsJsonObject(), "deviceId").equals(id)) ctrls.remove(i);
                }
                JsonObject device = new JsonObject();
                device.addProperty("deviceId", id);
                JsonObject change = new JsonObject();
                change.addProperty("type", "2");
                change.add("device", device);
                JsonObject push = new JsonObject();
                push.addProperty("cmd", "2490");
                push.add("value", change);
                ack.add("value", out);
                return new JsonObject[]{reply("requestSend", ack), reply("requestSend", push)};
            }
            case "2325":
            case "2329":
            case "2326": {
                JsonObject key = find(home.getAsJsonArray("keys"), "keyId",
                        str(value, "2325".equals(cmd) ? "triggerId" : "keyId"));
                if (key == null) break;
                key.remove("sceneId");
                key.remove("ctrlDevId");
                if ("2325".equals(cmd)) key.addProperty("sceneId", str(value, "sceneId"));
                if ("2329".equals(cmd)) key.addProperty("ctrlDevId", str(value, "ctrlDevId"));
                JsonObject target = "2325".equals(cmd)
                        ? find(home.getAsJsonArray("sceneAll"), "sceneId", str(value, "sceneId"))
                        : "2329".equals(cmd) ? controlDevice(str(value, "ctrlDevId")) : null;
                key.addProperty("keyName", target == null ? "未配置"
                        : str(target, "2325".equals(cmd) ? "sceneName" : "deviceName"));
                break;
            }
            case "2488": {
                JsonArray list = new JsonArray();
                for (JsonElement e : home.getAsJsonArray("gateways")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    int count = 0;
                    for (JsonElement d : home.getAsJsonArray("device")) {
                        if (str(d.getAsJsonObject(), "gatewayId").equals(str(g, "gatewayId"))) count++;
                    }
                    g.addProperty("deviceCount", String.valueOf(count));
                    list.add(g);
                }
                ack.add("value", list);
                return new JsonObject[]{reply("requestSend", ack)};
            }
            case "2489": {
                JsonObject g = find(home.getAsJsonArray("gateways"), "gatewayId", str(value, "gatewayId"));
                if (g != null) g.addProperty("gatewayName", str(value, "gatewayName"));
                break;
            }
            case "2436":
                out.addProperty("time", str(home, "time"));
                break;
            case "2435":
                home.addProperty("time", str(value, "time"));
                break;
            case "2438":
                home.addProperty("logEnabled", str(value, "enable"));
                break;
            case "2311":
            case "2501": {
                // A new third-party device in the chosen room (2311 nests its details in deviceInfo).
                JsonObject info = value.has("deviceInfo") ? value.getAsJsonObject("deviceInfo") : value;
                JsonObject room = find(home.getAsJsonArray("roomArea"), "roomId", str(info, "roomId"));
                String id = String.valueOf(nextId(home.getAsJsonArray("device"), "deviceId"));
                JsonObject d = new JsonObject();
                d.addProperty("deviceId", id);
                d.addProperty("deviceTypeId", str(value, "deviceType"));
                d.addProperty("deviceSubType", str(info, "deviceSubType"));
                d.addProperty("online", "1");
                d.addProperty("gatewayId", "1");
                d.addProperty("isThirdDevice", "1");
                placeAndName(d, info, room);
                home.getAsJsonArray("device").add(d);
                out.addProperty("deviceId", id);
                ack.add("value", out);
                return new JsonObject[]{reply("requestSend", ack), joined(d, null)};
            }
            case "2487":
                out.addProperty("isCascade", home.getAsJsonArray("gateways").size() > 1 ? "1" : "0");
                break;
            case "2432": {
                JsonArray nearby = home.getAsJsonArray("nearby");
                if (!"1".equals(str(value, "functionCode")) || nearby.size() == 0) break;
                JsonObject d = nearby.remove(0).getAsJsonObject();
                String gatewayId = value.has("gateWayId") ? str(value, "gateWayId")
                        : str(find(home.getAsJsonArray("gateways"), "isMain", "1"), "gatewayId");
                d.addProperty("deviceId", String.valueOf(nextId(home.getAsJsonArray("device"), "deviceId")));
                d.addProperty("online", "1");
                d.addProperty("visible", "1");
                d.addProperty("canControl", "1");
                d.addProperty("gatewayId", gatewayId);
                d.addProperty("roomId", "0");
                d.addProperty("roomName", "");
                JsonObject c = new JsonObject();
                c.addProperty("controlDeviceId", String.valueOf(nextId(home.getAsJsonArray("controlDevice"), "controlDeviceId")));
                for (String k : new String[]{"deviceId", "deviceName", "originalTypeId", "canControl", "visible", "roomId", "roomName"}) {
                    c.add(k, d.get(k));
                }
                c.add("controlDeviceTypeId", d.get("deviceTypeId"));
                c.addProperty("sceneRefer", "0");
                c.addProperty("isThirdDevice", "0");
                c.addProperty("status", "0");
                home.getAsJsonArray("device").add(d);
                home.getAsJsonArray("controlDevice").add(c);
                ack.add("value", out);
                return new JsonObject[]{reply("requestSend", ack), joined(d, c)};
            }
            default:
                return null;
        }
        ack.add("value", out);
        return new JsonObject[]{reply("requestSend", ack)};
    }

    /** The 2490 push (type "1") of a device that joined, with its control device if it has one. */
    private static JsonObject joined(JsonObject device, JsonObject control) {
        JsonObject change = new JsonObject();
        change.addProperty("type", "1");
        change.add("device", new JsonArray());
        change.getAsJsonArray("device").add(device);
        change.add("controlDevice", new JsonArray());
        if (control != null) change.getAsJsonArray("controlDevice").add(control);
        JsonObject push = new JsonObject();
        push.addProperty("cmd", "2490");
        push.add("value", change);
        return reply("requestSend", push);
    }

    private static void placeAndName(JsonObject o, JsonObject value, JsonObject room) {
        if (o == null) return;
        o.addProperty("deviceName", str(value, "deviceName"));
        o.addProperty("roomId", room == null ? "0" : str(room, "roomId"));
        o.addProperty("roomName", room == null ? "" : str(room, "roomName"));
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static int nextId(JsonArray list, String field) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), field)));
        return max + 1;
    }

    /** The home tab's list: every control device with its room and state, and the scenes. */
    private JsonObject homePage() {
        JsonArray devices = new JsonArray();
        for (JsonElement e : home().getAsJsonArray("controlDevice")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("devId", str(c, "deviceId"));
            d.addProperty("ctrlDevId", str(c, "controlDeviceId"));
            d.addProperty("ctrlDevName", str(c, "deviceName"));
            d.addProperty("roomName", str(c, "roomName"));
            d.addProperty("devType", str(c, "controlDeviceTypeId"));
            d.addProperty("devSubType", "1");
            d.addProperty("onLine", str(find(home().getAsJsonArray("device"), "deviceId", str(c, "deviceId")), "online"));
            d.addProperty("status", str(c, "status"));
            devices.add(d);
        }
        JsonObject page = new JsonObject();
        page.add("ctrlDev", devices);
        page.add("scene", home().get("sceneAll"));
        return page;
    }

    private JsonObject controlDevice(String id) {
        return find(home().getAsJsonArray("controlDevice"), "controlDeviceId", id);
    }

    /** One entry of a 257 state push: the control device with its new state. */
    private static JsonObject stateChange(JsonObject ctrl, String deviceType, String origin, String featureType) {
        JsonObject change = new JsonObject();
        change.addProperty("deviceId", str(ctrl, "deviceId"));
        change.addProperty("controldeviceId", str(ctrl, "controlDeviceId"));
        change.addProperty("deviceType", deviceType);
        change.addProperty("deviceOrigin", origin);
        change.addProperty("featureType", featureType);
        change.addProperty("featureValue", str(ctrl, "status"));
        return change;
    }

    private static JsonObject reply(String key, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("result", "0");
        if (data != null) o.add("data", data);
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** Finds the next complete JSON object at or after from; -1 when none is complete yet. */
    private static int nextObject(byte[] buf, int from, int[] end) {
        int start = -1;
        for (int i = from; i < buf.length && start < 0; i++) if (buf[i] == '{') start = i;
        if (start < 0) return -1;
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < buf.length; i++) {
            byte b = buf[i];
            if (inString) {
                if (b == '\\') i++;
                else if (b == '"') inString = false;
            } else if (b == '"') inString = true;
            else if (b == '{') depth++;
            else if (b == '}' && --depth == 0) {
                end[0] = i + 1;
                return start;
            }
        }
        return -1;
    }
}
