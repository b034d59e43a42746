/*
 * Binder interface for asking a service for its step count and current date, where Stub decodes
 * incoming transactions and dispatches them to the implementer's two methods.
 */
package cn.dorbeno.pedometer.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPedometer extends IInterface {

    int getStepCount();

    String getTodayDate();

    abstract class Stub extends Binder implements IPedometer {
        public Stub() {
            attachInterface(this, "cn.dorbeno.pedometer.lib.IPedometer");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("cn.dorbeno.pedometer.lib.IPedometer");
                    return true;
                case 1:
                    data.enforceInterface("cn.dorbeno.pedometer.lib.IPedometer");
                    int _result = this.getStepCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface("cn.dorbeno.pedometer.lib.IPedometer");
                    String date = this.getTodayDate();
                    reply.writeNoException();
                    reply.writeString(date);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
