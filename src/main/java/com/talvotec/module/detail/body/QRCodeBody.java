package com.talvotec.module.detail.body;

/**
 * Request body of getQrCode. No caller fills it yet.
 */
public class QRCodeBody {
}
