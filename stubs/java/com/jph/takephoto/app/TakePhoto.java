/* Stand-in for TakePhoto (com.jph.takephoto): picks an image from the gallery or the documents UI by intent and reports it to a TakeResultListener. Create one with new TakePhotoImpl(activity, listener) and forward the activity's onActivityResult to it. Not the vendor's code. */
package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    int REQUEST_GALLERY = 0x5D01;
    int REQUEST_DOCUMENTS = 0x5D02;

    /** Opens the gallery (ACTION_PICK, image/*) for one image. */
    void onPickFromGallery();

    /** Opens the documents UI (ACTION_GET_CONTENT, openable image/*) for one image. */
    void onPickFromDocuments();

    /** Handles the results of the requests above and ignores every other request code. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
