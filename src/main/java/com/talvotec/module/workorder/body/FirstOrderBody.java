package com.talvotec.module.workorder.body;

/**
 * Body of firstWorkOrder. No caller fills it yet.
 */
public class FirstOrderBody {
}
