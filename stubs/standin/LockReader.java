// Stands in for an LF door, elevator or ground-lock reader (BLE service 0000fde6): from the command
// frame the app writes it gives the reply frames, by its record in the seed's bleReaders
// {mac, name, pwd, answer (result code it gives a right password, 0 when absent)}.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LockReader {
    private static final int HEADER = 0xA5;
    private static final int CMD_DOOR = 0x01;
    private static final int GROUND_LOCK = 4;
    private static final int RESULT_PASSWORD = 1;
    private static final int RESULT_DEVICE = 4;
    private static final int RESULT_MOVING_UP = 11;

    private LockReader() {
    }

    /**
     * Frames are {0xA5, cmd, len, payload, xor}; the payload is {key type or car, nHT, data length,
     * data, password}. The reply is {0xA5, cmd | 0x80, 1, result, xor}; a ground lock first
     * reports that it is moving.
     */
    public static List<byte[]> answer(JsonObject reader, byte[] frame) {
        List<byte[]> out = new ArrayList<>();
        if (frame == null || frame.length < 4 || (frame[0] & 0xFF) != HEADER) return out;
        int cmd = frame[1] & 0xFF;
        int len = frame[2] & 0xFF;
        if (frame.length != len + 4 || xor(frame, frame.length - 1) != frame[frame.length - 1] || len < 3) {
            out.add(reply(cmd, RESULT_DEVICE));
            return out;
        }
        int dataLen = frame[5] & 0xFF;
        int pwdStart = 6 + dataLen;
        String pwd = new String(frame, pwdStart, Math.max(0, 3 + len - pwdStart), StandardCharsets.US_ASCII);
        if (!pwd.equals(reader.get("pwd").getAsString())) {
            out.add(reply(cmd, RESULT_PASSWORD));
            return out;
        }
        int answer = reader.has("answer") ? reader.get("answer").getAsInt() : 0;
        if (cmd == CMD_DOOR && (frame[3] & 0xFF) == GROUND_LOCK && answer == 0) out.add(reply(cmd, RESULT_MOVING_UP));
        out.add(reply(cmd, answer));
        return out;
    }

    private static byte[] reply(int cmd, int result) {
        byte[] r = {(byte) HEADER, (byte) (cmd | 0x80), 1, (byte) result, 0};
        r[4] = xor(r, 4);
        return r;
    }

    private static byte xor(byte[] data, int length) {
        int x = 0;
        for (int i = 0; i < length; i++) x ^= data[i];
        return (byte) x;
    }
}
