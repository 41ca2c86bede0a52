/*
 * Wraps one p_2 and forwards each of its methods to that instance with the same arguments in the
 * same order, returning the delegate's result as is. It keeps no state of its own besides the
 * delegate, so any position, length or read outcome seen through it is the delegate's. No method
 * catches, wraps or retries, so every exception, including EOFException and the media3 data-source
 * exceptions, reaches the caller unchanged. Only e, getLength and getPosition are left non-final,
 * so those are the only points where a subclass can change what callers observe.
 */
package extractor;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import extractor.p_2;

/**
 * A {@link p_2} that forwards calls to another instance.
 */
public class ForwardingExtractorInput implements p_2 {
	
	/**
	 * Assigned once in the constructor; being public, it can also be called directly, which skips
	 * any subclass override of e, getLength or getPosition.
	 */
	public final p_2 delegate;
	
	/**
	 * @param delegate The {@link p_2} to forward to.
	 */
	public ForwardingExtractorInput(p_2 delegate) {
		// No null check: a null delegate is stored and only fails, with a NullPointerException, on
		// the first forwarded call.
		this.delegate = delegate;
	}
	
	/**
	 * Argument order here is position, length, then buffer, the same order c uses and unlike read
	 * and readFully, which take the array first.
	 */
	@Override
	public final void a(int position, int length, byte[] buffer)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		delegate.a(position, length, buffer);
	}
	
	/**
	 * No range check on offset or length is made here; out-of-range values reach the delegate as
	 * given.
	 */
	@Override
	public final boolean b(
			byte[] bytes, int offset, int length, boolean allowEndOfInput)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		return delegate.b(bytes, offset, length, allowEndOfInput);
	}
	
	@Override
	public final int c(int position, int length, byte[] buffer)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		return this.delegate.c(position, length, buffer);
	}
	
	@Override
	public final boolean d(
			byte[] target, int offset, int length, boolean allowEndOfInput)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		return delegate.d(target, offset, length, allowEndOfInput);
	}
	
	/**
	 * This compiles without a throws clause, so the delegate's e declares no checked exceptions
	 * either; the same holds for j, getLength and getPosition.
	 */
	@Override
	public long e() {
		return delegate.e();
	}
	
	@Override
	public final void f(int length)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		delegate.f(length);
	}
	
	/**
	 * The int from the delegate is returned without any check of its sign or range.
	 */
	@Override
	public final int g(int length)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException	{
		return delegate.g(length);
	}
	
	@Override
	public long getLength() {
		return delegate.getLength();
	}
	
	@Override
	public long getPosition() {
		return delegate.getPosition();
	}
	
	/**
	 * Final and void, so neither a subclass nor this wrapper can add work around the delegate's j.
	 */
	@Override
	public final void j()
	{
		this.delegate.j();
	}
	
	@Override
	public final void k(int length)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		this.delegate.k(length);
	}
	
	/**
	 * allowEndOfInput is passed through untouched, so any end-of-input handling is decided by the
	 * delegate alone.
	 */
	@Override
	public final boolean m(int length, boolean allowEndOfInput)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		return this.delegate.m(length, allowEndOfInput);
	}
	
	/**
	 * As in b and d, the caller's offset reaches the delegate unchanged.
	 */
	@Override
	public final int read(byte[] target, int offset, int length)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		return this.delegate.read(target, offset, length);
	}
	
	@Override
	public final void readFully(byte[] target, int offset, int length)
	
	throws
	AssetDataSource.AssetDataSourceException,
	ContentDataSource.ContentDataSourceException,
	FileDataSource.FileDataSourceException	,
	HttpDataSource.HttpDataSourceException,
	RawResourceDataSource.RawResourceDataSourceException,
	UdpDataSource.UdpDataSourceException,
	EOFException,
	InterruptedIOException {
		this.delegate.readFully(target, offset, length);
	}
}
