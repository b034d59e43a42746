/*
 * Clones a Serializable object by writing it with ObjectOutputStream into a byte array and reading
 * it back with ObjectInputStream. The copy therefore shares no objects with the source within the
 * serialized graph. Null passes through unchanged, and any I/O or class failure becomes an
 * IllegalStateException.
 */
package com.lanmetro.gclub.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Copies through Java serialization.
 */
public class SerialUtils {

    /**
     * An independent copy of the whole object graph; the object and everything it holds must be
     * Serializable.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopy(T source) {
        if (source == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            // Closed before toByteArray so the stream's buffered block data is flushed into bytes.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            try {
                return (T) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A non-serializable member raises NotSerializableException, which is an IOException,
            // so it surfaces here.
            throw new IllegalStateException("deep copy failed", e);
        }
    }
}
