package com.talvotec.data.net.result;

/** Wraps the answer of the reverse geocoding service (regeo/getAddress); no caller reads its fields yet. */
public class DataCommonResult<T> {
}
