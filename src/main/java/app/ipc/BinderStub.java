/*
 * Server side of a binder interface: the descriptor constructor attaches this object under the
 * descriptor so a same-process lookup gets it directly, and onTransact routes each incoming call
 * by version. Codes above 0x00ffffff go first to Binder's own handling, while lower codes must
 * carry the matching interface token. The call then reaches the handler chosen by version: 0
 * request, 1 callback, 2 other, 3 an inline handler, and anything else default. The no-argument
 * constructor sets version 3 without attaching an interface.
 */
package app.ipc;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.M0_2;
import com.google.android.gms.internal.auth.R0_2;
import com.google.android.gms.internal.measurement.P2_2;

public abstract class BinderStub extends Binder implements IInterface {
  public final int version;

  public BinderStub() {
    super();
    this.version = 3;
  }

  public BinderStub(String descriptor, int version) {
    super();
    this.version = version;
    switch (version) {
      case 1:
        this.attachInterface(this, descriptor);
        break;
      case 2:
        this.attachInterface(this, descriptor);
        break;
      case 4:
        this.attachInterface(this, descriptor);
        break;
      default:
        this.attachInterface(this, descriptor);
        break;
    }
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (version) {
      case 0:
        // 0x00ffffff is Binder's last user transaction code. Higher system codes are tried on
        // Binder first and, if not handled, fall through to the handler without a token check.
        // Lower codes go through enforceInterface, which throws SecurityException when the token
        // does not match.
        if (code > 0x00ffffff) {
          if (super.onTransact(code, data, reply, flags)) return true;
        } else {
          data.enforceInterface(getInterfaceDescriptor());
        }
        return onRequestTransact(code, data, reply);

      case 1:
        if (code > 0x00ffffff) {
          if (super.onTransact(code, data, reply, flags)) return true;
        } else {
          data.enforceInterface(getInterfaceDescriptor());
        }
        return onCallbackTransact(code, data, reply);

      case 2:
        if (code > 0x00ffffff) {
          if (super.onTransact(code, data, reply, flags)) return true;
        } else {
          data.enforceInterface(getInterfaceDescriptor());
        }
        return onOtherTransact(code, data, reply);

      case 3: {
        boolean handled = true;
        if (code > 0x00ffffff) {
          if (super.onTransact(code, data, reply, flags)) return handled;
        } else {
          data.enforceInterface(getInterfaceDescriptor());
        }
        // Version 3 requires this object to be an M0_2, so any other subclass built with version 3
        // fails here with ClassCastException.
        M0_2 stub = (M0_2) this;
        // Only code 2 is handled: a Status and then a Bundle are read in that order, and any
        // leftover bytes raise BadParcelableException with their count before both values are
        // passed on with the stub's b field; other codes return false.
        if (code == 2) {
          Status status =
              (Status) com.google.android.gms.internal.auth.f_2.a(data, Status.CREATOR);
          Bundle bundle =
              (Bundle) com.google.android.gms.internal.auth.f_2.a(data, Bundle.CREATOR);
          int dataAvail = data.dataAvail();
          if (dataAvail > 0) {
            throw new BadParcelableException(
                P2_2.k(dataAvail, "Parcel data not fully consumed, unread size: "));
          }
          com.google.android.gms.internal.auth.a_2.d(status, bundle, ((R0_2) stub).b);
        } else {
          handled = false;
        }
        return handled;
      }

      default:
        if (code > 0x00ffffff) {
          if (super.onTransact(code, data, reply, flags)) return true;
        } else {
          data.enforceInterface(getInterfaceDescriptor());
        }
        return onDefaultTransact(code, data, reply);
    }
  }

  /**
   * A handler returns true when it recognised the code; false tells Binder the transaction is
   * unknown.
   */
  public abstract boolean onRequestTransact(int code, Parcel data, Parcel reply);

  public abstract boolean onCallbackTransact(int code, Parcel data, Parcel reply);

  public abstract boolean onDefaultTransact(int code, Parcel data, Parcel reply);

  /**
   * Without an override, a version-2 stub reports every user code as unknown.
   */
  public boolean onOtherTransact(int code, Parcel data, Parcel reply) throws RemoteException {
    return false;
  }

  @Override
  public final IBinder asBinder() {
    switch (this.version) {
      default:
    }
    // The stub is its own binder, so asBinder returns this object.
    return this;
  }
}
