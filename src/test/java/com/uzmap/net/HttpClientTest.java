package com.uzmap.net;

import com.talvotec.JobTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** At its start the app's web engine reports to its host (on the app's server) and reads the answer. */
public class HttpClientTest extends JobTest {

    @Test
    public void theAppStartIsReportedAndTheHostsAnswerIsRead() {
        await("the startup report answered", () -> ShadowLog.getLogsForTag("uzmap").stream()
                .anyMatch(log -> log.msg.equals("startup report 200: status 1")));
    }
}
