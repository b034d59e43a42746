// Stand-in for the TUTK IOTC camera SDK (com.tutk.IOTC, not served by Maven here): only the members this app calls.
package com.tutk.IOTC;

/** IO-control message bodies. */
public class AVIOCTRLDEFs {

    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        /** The request has an empty 8-byte body. */
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    public static class SMsgAVIoctrlGetStreamCtrlReq {
        /** channel as a little-endian int, then 4 reserved bytes. */
        public static byte[] parseContent(int channel) {
            byte[] result = new byte[8];
            result[0] = (byte) channel;
            result[1] = (byte) (channel >>> 8);
            result[2] = (byte) (channel >>> 16);
            result[3] = (byte) (channel >>> 24);
            return result;
        }
    }
}
