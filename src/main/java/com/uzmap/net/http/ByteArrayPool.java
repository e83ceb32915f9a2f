/*
 * Caches byte arrays for reuse, holding each one in two lists: lruBuffers in return order for
 * eviction and sortedBuffers by length for best-fit lookup. currentSize is the total cached bytes.
 */
package com.uzmap.net.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {

private List<byte[]> lruBuffers;
private List<byte[]> sortedBuffers;
private int currentSize;
private final int sizeLimit;

protected static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {

	@Override
	public int compare(byte[] lhs, byte[] rhs) {
		return compareSize(lhs, rhs);
	}

	public int compareSize(byte[] lhs, byte[] rhs) {
		return lhs.length - rhs.length;
	}
};

public ByteArrayPool(int sizeLimit) {
	lruBuffers = new LinkedList<byte[]>();
	sortedBuffers = new ArrayList<byte[]>(64);
	currentSize = 0;
	this.sizeLimit = sizeLimit;
}

/**
 * Takes the smallest cached array at least len long out of both lists, or allocates one; callers
 * may get more than len bytes.
 */
public synchronized byte[] getBuffer(int len) {
	for (int i = 0; i < sortedBuffers.size(); ++i) {
		byte[] buf = sortedBuffers.get(i);
		if (buf.length >= len) {
			currentSize -= buf.length;
			sortedBuffers.remove(i);
			lruBuffers.remove(buf);
			return buf;
		}
	}
	return new byte[len];
}

/**
 * Null or over-limit arrays are dropped; others go in length order, then the oldest are evicted:
 * limit 4096 holding 3000, returning 2048 makes 5048 and evicts the 3000-byte array.
 */
public synchronized void returnBuffer(byte[] buf) {
	if (null == buf || buf.length > sizeLimit)
		return;
	lruBuffers.add(buf);
	int pos = Collections.binarySearch(sortedBuffers, buf, sizeComparator);
	if (pos < 0) {
		pos = -pos - 1;
	}
	sortedBuffers.add(pos, buf);
	currentSize += buf.length;
	trimToSize();
}

private synchronized void trimToSize() {
	while (currentSize > sizeLimit) {
		byte[] buf = lruBuffers.remove(0);
		sortedBuffers.remove(buf);
		currentSize -= buf.length;
	}
}
}
