/*
 * Client side of a binder interface: obtainRequestParcel creates a request already carrying the
 * descriptor as interface token, the caller writes its arguments, and one of the transact methods
 * sends it to the remote IBinder. Every transact method recycles the request when it finishes, so
 * a request cannot be reused after sending. Methods that return the reply hand it to the caller,
 * who must recycle it, while the void methods recycle it themselves. Remote failures arrive as a
 * declared RemoteException or, in the unchecked variants, undeclared through sneakyThrow.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
  /**
   * Target of every transaction, and the object asBinder returns.
   */
  public final IBinder remote;

  public final int version;
  public final String descriptor;

  public BinderProxy(IBinder remote, String descriptor, int version) {
    this.version = version;
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    switch (version) {
      default:
        return remote;
    }
  }

  /** Request/reply call that propagates a remote exception from the reply. */
  public Parcel transactAndReadException(int code, Parcel request) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, request, reply, 0);
      // readException throws the exception the remote side recorded in the reply header, if there
      // is one; otherwise it leaves the reply positioned at the result data.
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      request.recycle();
    }
  }

  /** Request/reply call that propagates a remote exception from the reply. */
  public Parcel transact(int code, Parcel request) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, request, reply, 0);
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      request.recycle();
    }
  }

  /** Request/reply call without a result; checked exceptions are rethrown undeclared. */
  public void transactOneway(int code, Parcel request) {
    try {
      switch (version) {
        case 3:
          Parcel reply = Parcel.obtain();
          try {
            remote.transact(code, request, reply, 0);
            reply.readException();
          } finally {
            request.recycle();
            // Both parcels are recycled here because this call hands back no result.
            reply.recycle();
          }
          return;
        default:
          reply = Parcel.obtain();
          try {
            remote.transact(code, request, reply, 0);
            reply.readException();
          } finally {
            request.recycle();
            reply.recycle();
          }
          return;
      }
    } catch (Throwable rethrown) {
      // sneakyThrow never returns; the throw keyword only ends this path in the source, so a
      // RemoteException escapes even though the method does not declare it.
      throw sneakyThrow(rethrown);
    }
  }

  /** Request/reply call without a result. */
  public void transactVoid(int code, Parcel request) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, request, reply, 0);
      reply.readException();
    } finally {
      request.recycle();
      reply.recycle();
    }
  }

  /** True oneway binder call with no reply parcel. */
  public void transactOnewayNoReply(Parcel request) throws RemoteException {
    try {
      // A null reply with FLAG_ONEWAY makes transact return without waiting for the remote side,
      // and the transaction code is always 2.
      remote.transact(2, request, null, IBinder.FLAG_ONEWAY);
    } finally {
      request.recycle();
    }
  }

  /** Request/reply call returning the reply; checked exceptions are rethrown undeclared. */
  public Parcel transactUnchecked(int code, Parcel request) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        remote.transact(code, request, reply, 0);
        reply.readException();
        return reply;
      } catch (RuntimeException e) {
        reply.recycle();
        throw e;
      } finally {
        request.recycle();
      }
    } catch (Throwable rethrown) {
      throw sneakyThrow(rethrown);
    }
  }

  /** Obtain a request Parcel with interface token written. */
  public Parcel obtainRequestParcel() {
    switch (version) {
      case 2:
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
      default:
        parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic erasure makes the cast to T unchecked at run time, so any Throwable, checked or not,
    // is thrown as it is.
    throw (T) thrown;
  }
}
