/*
 * ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool and handed back when
 * it grows or closes.
 */
package com.uzmap.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledOutputStream extends ByteArrayOutputStream {

private final ByteArrayPool pool;

public PooledOutputStream(ByteArrayPool pool, int size) {
	this.pool = pool;
	// At least 256 bytes, so a length of 0 or -1 still gets a usable array.
	buf = pool.getBuffer(Math.max(size, 256));
}

@Override
public void close() throws IOException {
	pool.returnBuffer(buf);
	buf = null;
	super.close();
}

@Override
public void finalize() {
	pool.returnBuffer(buf);
}

private void ensureCapacity(int additional) {
	if (count + additional <= buf.length) {
		return;
	}
	// Doubles the needed size: 200 bytes held plus 100 more asks the pool for 600, and the old
	// array goes back.
	byte[] temp = pool.getBuffer((count + additional) * 2);
	System.arraycopy(buf, 0, temp, 0, count);
	pool.returnBuffer(buf);
	buf = temp;
}

@Override
public synchronized void write(byte[] bytes, int offset, int len) {
	ensureCapacity(len);
	super.write(bytes, offset, len);
}

@Override
public synchronized void write(int oneByte) {
	ensureCapacity(1);
	super.write(oneByte);
}
}
