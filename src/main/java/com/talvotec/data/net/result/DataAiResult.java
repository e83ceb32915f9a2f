package com.talvotec.data.net.result;

/** Wraps the answer of the face liveness detection service (face/tool/detect); no caller reads its fields yet. */
public class DataAiResult<T> {
}
