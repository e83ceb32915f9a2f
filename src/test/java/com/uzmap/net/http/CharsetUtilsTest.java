/*
 * Decodes ResponseBody bytes under Content-Type headers that do or do not name a charset.
 */
package com.uzmap.net.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/** How an engine response body is read: the charset it names, else the caller's, else UTF-8. */
public class CharsetUtilsTest {

    @Test
    public void theCharsetNamedInTheContentTypeWinsOverTheCallersDefault() {
        Map<String, String> headers = Collections.singletonMap("Content-Type", "text/html; charset=GBK");
        byte[] body = "工单已派".getBytes(Charset.forName("GBK"));
        // The bytes are GBK, so reading them as the caller's UTF-8 would garble them; equality
        // shows the header's charset was used.
        assertEquals("工单已派", new ResponseBody(200, body, headers).decode("UTF-8"));
    }

    @Test
    public void withoutACharsetTheDefaultOrElseUtf8IsUsedAndAUtf8MarkIsDropped() {
        Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json");
        assertEquals("GBK", CharsetUtils.resolveCharset(headers, "GBK"));
        // EF BB BF is the UTF-8 byte order mark. With a null default the body is read as UTF-8 and
        // the mark is removed, leaving "{}".
        byte[] marked = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, '{', '}'};
        assertEquals("{}", new ResponseBody(200, marked, headers).decode(null));
    }
}
