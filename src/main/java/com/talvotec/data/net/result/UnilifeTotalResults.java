package com.talvotec.data.net.result;

/** Wraps the answer of the work-code service (CreateWorkCode); no caller reads its fields yet. */
public class UnilifeTotalResults<T> {
}
