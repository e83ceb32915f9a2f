/*
 * Checks how ByteArrayPool reuses returned buffers under a 4096-byte limit: which kept buffer a
 * request gets, that a buffer goes out only once, and which buffers are dropped.
 */
package com.uzmap.net.http;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ByteArrayPoolTest {

    @Test
    public void aReturnedBufferGoesOutAgainOnceToTheSmallestRequestItFits() {
        ByteArrayPool pool = new ByteArrayPool(4096);
        byte[] small = new byte[256];
        byte[] large = new byte[2048];
        pool.returnBuffer(large);
        pool.returnBuffer(small);
        // Both the 256 and the 2048 array fit 200 bytes. The smaller goes out first, then the
        // larger, and the third request gets a new array.
        assertSame(small, pool.getBuffer(200));
        assertSame(large, pool.getBuffer(200));
        assertNotSame(large, pool.getBuffer(200));
    }

    @Test
    public void anOversizedBufferIsNotKeptAndOverTheLimitTheEarliestReturnedGoes() {
        ByteArrayPool pool = new ByteArrayPool(4096);
        byte[] oversized = new byte[8192];
        pool.returnBuffer(oversized);
        // 8192 is over the 4096 limit, so that buffer was never kept.
        assertNotSame(oversized, pool.getBuffer(8192));
        byte[] first = new byte[2048];
        byte[] second = new byte[2048];
        byte[] third = new byte[1024];
        pool.returnBuffer(first);
        pool.returnBuffer(second);
        // 2048 + 2048 + 1024 = 5120 is over 4096, so first, the earliest returned, is dropped.
        pool.returnBuffer(third);
        assertSame(third, pool.getBuffer(1024));
        assertSame(second, pool.getBuffer(2048));
        assertNotSame(first, pool.getBuffer(2048));
    }
}
