package com.dorsario.lock.library;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A command to a lock. On the air it is one text frame, "id|uuid|secret|fields..." followed by a
 * checksum character and the terminator "|}~", written in packets of at most 20 bytes.
 */
public abstract class Request {

    public static final String TERMINATOR = "|}~";
    private static final int PACKET_SIZE = 20;

    private final String lockMacAddress;
    private String targetAddress;
    private String uuid;
    private String secret;

    protected Request(String lockMacAddress) {
        this.lockMacAddress = lockMacAddress;
        this.targetAddress = lockMacAddress;
    }

    /**
     * Two-digit command id.
     */
    public abstract String getRequestId();

    /**
     * Command-specific fields, appended after the credentials.
     */
    protected abstract List<String> fields();

    public String getLockMacAddress() {
        return lockMacAddress;
    }

    /**
     * Address whose stored key is used (normally the lock itself).
     */
    public String getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(String targetAddress) {
        this.targetAddress = targetAddress;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String toFrame() {
        StringBuilder sb = new StringBuilder(getRequestId());
        sb.append('|').append(uuid == null ? "" : uuid);
        sb.append('|').append(secret == null ? "" : secret);
        for (String field : fields()) {
            sb.append('|').append(field == null ? "" : field);
        }
        return sb.append(checksum(sb)).append(TERMINATOR).toString();
    }

    /**
     * The frame's packets, first to last.
     */
    public Iterator<byte[]> iterator() {
        byte[] frame = toFrame().getBytes(Charset.forName("UTF-8"));
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < frame.length; i += PACKET_SIZE) {
            byte[] packet = new byte[Math.min(PACKET_SIZE, frame.length - i)];
            System.arraycopy(frame, i, packet, 0, packet.length);
            packets.add(packet);
        }
        return packets.iterator();
    }

    /**
     * XOR of the text's characters, kept in the printable range.
     */
    static char checksum(CharSequence text) {
        int x = 0;
        for (int i = 0; i < text.length(); i++) {
            x ^= text.charAt(i);
        }
        return (char) (0x21 + (x & 0x3F));
    }
}
