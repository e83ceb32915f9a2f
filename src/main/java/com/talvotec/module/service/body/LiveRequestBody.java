package com.talvotec.module.service.body;

/**
 * Request body of the liveness check (appChange). No caller fills it yet.
 */
public class LiveRequestBody {
}
