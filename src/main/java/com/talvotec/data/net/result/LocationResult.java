package com.talvotec.data.net.result;

/** Wraps the answer of the location report service (report); no caller reads its fields yet. */
public class LocationResult {
}
