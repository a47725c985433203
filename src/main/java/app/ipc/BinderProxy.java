package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Helper base class for interface-specific proxy objects. Implements
 * the basic writing and reading of request / response parcels and exception
 * handling, and also holds the descriptor written into each request.
 */
public abstract class BinderProxy implements IInterface
{

	/**
	 * An {@link IBinder} that addresses the remote service.
	 */
	private final IBinder remote;

	/**
	 * The service interface descriptor.
	 */
	private final String descriptor;

	protected BinderProxy(final IBinder remote, final String descriptor)
	{
		this.remote = remote;
		this.descriptor = descriptor;
	}

	/**
	 * Sends a parcel, reads the response, recycles request and checks
	 * for exceptions. Ownership of the request is taken, and the
	 * caller will not recycle it themselves.
	 *
	 * @param code the transaction code
	 * @param request the {@link Parcel} to send, typically created by
	 * {@link #newRequestParcel()}
	 * @return the {@link Parcel} of the response
	 * @throws RemoteException if the transaction fails
	 */
	protected final Parcel transactAndRead(final int code, final Parcel request)
			throws RemoteException
	{

		// Obtained before the try so the catch can recycle it if reading fails.
		final Parcel response = Parcel.obtain();
		try
		{
			remote.transact(code, request, response, 0);
			// Rethrows an exception the remote side wrote into the reply. On success the caller
			// owns the returned parcel and must recycle it.
			response.readException();
			return response;

		}
		catch (RuntimeException | RemoteException ex)
		{
			response.recycle();
			throw ex;

		}
		finally
		{
			// The request is recycled on every path, so callers must not touch it after this call.
			request.recycle();
		}

	}

	@Override
	public final IBinder asBinder()
	{
		return remote;
	}

	/**
	 * Creates a new {@link Parcel} oriented to the service interface.
	 *
	 * @return a new Parcel with the service interface descriptor written
	 */
	protected final Parcel newRequestParcel()
	{
		final Parcel parcel = Parcel.obtain();
		// The descriptor goes first so the receiving side can check it before reading any
		// arguments.
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

}
