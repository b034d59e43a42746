/*
 * Handler on the main looper that dispatches messages by their what code to methods and fields of
 * the owner held in a. Only codes 3 and 4 can fall through to the shared a.g() call after the
 * switch; every other path returns early.
 */
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.igexin.push.core.e_2;

import java.net.Socket;

class i extends Handler {

    final d a;

    public i(d owner) {
        // Using the main looper means handleMessage always runs on the UI thread, whatever thread
        // posted the message.
        super(Looper.getMainLooper());
        a = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (!a.j()) {
                    a.e();
                    return;
                }
                return;
            case 1:
                a.k = false;
                return;
            case 2:
                // Code 2 expects message.obj to be a Socket; any other object type throws
                // ClassCastException here.
                d.access$2600(a, (Socket) message.obj);
                return;
            case 3:
                if (!a.i()) {
                    return;
                }
                break;
            case 4:
                a.k();
                // Only when j, i and h are all null does code 4 call f(false) and stop; otherwise
                // it goes on to the i() check.
                if (a.j == null && a.i == null) {
                    if (a.h == null) {
                        e_2.a().h().f(false);
                        return;
                    }
                }
                if (!a.i()) {
                    a.f();
                    return;
                }
                break;
            case 5:
                if (a.i()) {
                    com.igexin.b.a.c.b.a("S-SM|tcp already close reconnect immediately");
                    // Code 5 expects a Boolean in message.obj; a null there throws on unboxing.
                    e_2.a().h().f(((Boolean) message.obj).booleanValue());
                    return;
                }
                com.igexin.b.a.c.b.a("S-SM|reconnect will run after close");
                a.f();
                return;
            default:
                return;
        }
        // Reached only from codes 3 and 4, and only when a.i() returned true.
        a.g();
    }
}
