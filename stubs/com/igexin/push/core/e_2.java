// Stand-in for part of the Getui push SDK (obfuscated com.igexin.push.core, not served by Maven here): only
// the members the in-tree SDK fragment com/igexin/b/a/b/a/a/i.java calls.
package com.igexin.push.core;

/** The SDK's core state holder. */
public class e_2 {

    private static final e_2 INSTANCE = new e_2();
    private final Connection connection = new Connection();

    public static e_2 a() {
        return INSTANCE;
    }

    /** The push connection manager. */
    public Connection h() {
        return connection;
    }

    public static class Connection {
        private boolean reconnectNow;

        /** Schedules a reconnect; true asks for an immediate one. No socket exists in this stand-in. */
        public void f(boolean immediately) {
            reconnectNow = immediately;
        }
    }
}
