package com.talvotec.service.location.HaierQRCodeService;

/**
 * Answer of a QR code lookup: the product's serial number (barcode), or a message to show.
 */
public interface ICodeService {
    void onSuccess(String barcode);

    void onFailure(String msg);
}
