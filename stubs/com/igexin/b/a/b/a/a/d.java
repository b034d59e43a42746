// Stand-in for part of the Getui push SDK (obfuscated socket manager com.igexin.b.a.b.a.a.d, not served by
// Maven here): only the members the in-tree fragment i.java (its handler) uses. No socket is opened.
package com.igexin.b.a.b.a.a;

import java.io.IOException;
import java.net.Socket;

class d {

    /** Pending connect, read and write tasks; none exist without a socket. */
    Object h;
    Object i;
    Object j;
    /** True while a reconnect is scheduled. */
    boolean k;

    private Socket socket;

    /** Whether a connection attempt is running. */
    boolean j() {
        return false;
    }

    /** Whether the socket is closed. */
    boolean i() {
        return socket == null || socket.isClosed();
    }

    /** Starts connecting; the stand-in has no server to reach. */
    void e() {
        k = false;
    }

    /** Schedules a reconnect. */
    void f() {
        k = true;
    }

    /** Reconnects now. */
    void g() {
        k = false;
    }

    /** Stops the reader and writer tasks. */
    void k() {
        h = null;
        i = null;
        j = null;
    }

    /** Takes over a connected socket. */
    static void access$2600(d owner, Socket socket) {
        if (owner.socket != null && owner.socket != socket) {
            try {
                owner.socket.close();
            } catch (IOException ignored) {
                // Closing the old socket is best effort.
            }
        }
        owner.socket = socket;
    }
}
