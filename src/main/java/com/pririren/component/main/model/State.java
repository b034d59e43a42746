/*
 * Builds and parses the feature-request messages as protobuf wire bytes without a generated
 * protobuf library. Feature keeps its six uint32 fields in an int array indexed by field number
 * minus one, and its Builder hands out a copy of its own array on build. AppRequestFeature writes
 * each Feature as a length-delimited field 1 and reads them back by slicing those bytes and
 * calling Feature.parseFrom. writeVarint, readVarint and skip move a one-element position array,
 * so the caller's cursor advances with each read.
 */
package com.pririren.component.main.model;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protocol-buffer messages of the gateway's feature request (command 2405), encoded by hand in the
 * protobuf wire format:
 * <pre>
 * message Feature { uint32 dwControlDeviceId = 1; uint32 dwDeviceId = 2; uint32 dwDeviceType = 3;
 *                   uint32 dwDeviceOrigin = 4; uint32 dwFeaType = 5; uint32 dwFeaValue = 6; }
 * message AppRequestFeature { repeated Feature featureList = 1; }
 * </pre>
 */
public final class State {

    private State() {
    }

    public static final class Feature {
        /**
         * Index i holds field number i + 1, so values[0] is field 1; the array is reachable only
         * inside this class, so a Feature does not change once made.
         */
        private final int[] values;

        private Feature(int[] values) {
            this.values = values;
        }

        public int getDwControlDeviceId() {
            return values[0];
        }

        public int getDwDeviceId() {
            return values[1];
        }

        public int getDwDeviceType() {
            return values[2];
        }

        public int getDwDeviceOrigin() {
            return values[3];
        }

        public int getDwFeaType() {
            return values[4];
        }

        public int getDwFeaValue() {
            return values[5];
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < values.length; i++) {
                // Zero values are left out, as proto3 does for defaults, so an all-zero Feature
                // encodes to no bytes and parses back to zeros.
                if (values[i] != 0) {
                    // Tag is the field number shifted left by 3 with wire type 0 in the low bits;
                    // for field 6 that is 6 << 3 = 48.
                    writeVarint(out, (i + 1) << 3);
                    // Masking writes a negative int as its unsigned 32-bit pattern in five bytes
                    // rather than a ten-byte sign-extended value; -1 goes out as 0xFFFFFFFF.
                    writeVarint(out, values[i] & 0xFFFFFFFFL);
                }
            }
            return out.toByteArray();
        }

        public static Feature parseFrom(byte[] data) {
            int[] values = new int[6];
            int[] pos = {0};
            while (pos[0] < data.length) {
                int tag = (int) readVarint(data, pos);
                int field = tag >>> 3;
                int wireType = tag & 7;
                // Only varint entries are stored; other wire types are skipped, unknown field
                // numbers are read and dropped, and a repeated field overwrites the earlier value.
                if (wireType == 0) {
                    long v = readVarint(data, pos);
                    if (field >= 1 && field <= 6) {
                        // The int cast restores the 32-bit pattern written by toByteArray, so
                        // 4294967295 reads back as -1.
                        values[field - 1] = (int) v;
                    }
                } else {
                    skip(data, pos, wireType);
                }
            }
            return new Feature(values);
        }

        public static final class Builder {
            private final int[] values = new int[6];

            public Builder setDwControlDeviceId(int v) {
                values[0] = v;
                return this;
            }

            public Builder setDwDeviceId(int v) {
                values[1] = v;
                return this;
            }

            public Builder setDwDeviceType(int v) {
                values[2] = v;
                return this;
            }

            public Builder setDwDeviceOrigin(int v) {
                values[3] = v;
                return this;
            }

            public Builder setDwFeaType(int v) {
                values[4] = v;
                return this;
            }

            public Builder setDwFeaValue(int v) {
                values[5] = v;
                return this;
            }

            public Feature build() {
                // The copy lets the same builder be changed and built again without altering
                // Features already built.
                return new Feature(values.clone());
            }
        }
    }

    public static final class AppRequestFeature {
        private final List<Feature> featureList;

        private AppRequestFeature(List<Feature> featureList) {
            // Read-only wrapper, so callers of getFeatureListList cannot add or remove entries.
            this.featureList = Collections.unmodifiableList(featureList);
        }

        public List<Feature> getFeatureListList() {
            return featureList;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Feature feature : featureList) {
                byte[] bytes = feature.toByteArray();
                // Tag 10 is field 1 with wire type 2 (length-delimited), followed by the byte
                // length and the Feature's own encoding.
                writeVarint(out, (1 << 3) | 2);
                writeVarint(out, bytes.length);
                out.write(bytes, 0, bytes.length);
            }
            return out.toByteArray();
        }

        public static AppRequestFeature parseFrom(byte[] data) {
            List<Feature> list = new ArrayList<>();
            int[] pos = {0};
            while (pos[0] < data.length) {
                int tag = (int) readVarint(data, pos);
                if (tag == ((1 << 3) | 2)) {
                    int len = (int) readVarint(data, pos);
                    byte[] bytes = new byte[len];
                    // A length past the end of data makes arraycopy throw
                    // IndexOutOfBoundsException instead of building a short Feature.
                    System.arraycopy(data, pos[0], bytes, 0, len);
                    pos[0] += len;
                    list.add(Feature.parseFrom(bytes));
                } else {
                    skip(data, pos, tag & 7);
                }
            }
            return new AppRequestFeature(list);
        }

        public static final class Builder {
            private final List<Feature> featureList = new ArrayList<>();

            /**
             * Copies the builder's current values, so one builder can be reused for every entry.
             */
            public Builder addFeatureList(Feature.Builder builder) {
                featureList.add(builder.build());
                return this;
            }

            public Builder addFeatureList(Feature feature) {
                featureList.add(feature);
                return this;
            }

            public AppRequestFeature build() {
                // Copying the list keeps later addFeatureList calls on this builder out of a
                // message already built.
                return new AppRequestFeature(new ArrayList<>(featureList));
            }
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Seven bits per byte, lowest first, with the high bit set on every byte but the last; 300
        // becomes 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long readVarint(byte[] data, int[] pos) {
        long result = 0;
        int shift = 0;
        while (pos[0] < data.length) {
            int b = data[pos[0]++] & 0xFF;
            // Each byte adds its low seven bits at the next shift; the first byte without the high
            // bit ends the value.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
        // Reached when data ends mid-varint, so truncated input fails rather than yielding a
        // partial value.
        throw new IllegalArgumentException("truncated varint");
    }

    private static void skip(byte[] data, int[] pos, int wireType) {
        switch (wireType) {
            case 0:
                readVarint(data, pos);
                break;
            case 1:
                // Steps over the fixed width; if that passes the end of data, the caller's while
                // test ends its loop.
                pos[0] += 8;
                break;
            case 2:
                pos[0] += (int) readVarint(data, pos);
                break;
            case 5:
                pos[0] += 4;
                break;
            default:
                // Group wire types 3 and 4, and any other value, are rejected.
                throw new IllegalArgumentException("bad wire type " + wireType);
        }
    }
}
