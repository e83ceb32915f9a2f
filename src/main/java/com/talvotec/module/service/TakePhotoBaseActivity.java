package com.talvotec.module.service;

import android.content.Intent;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;

/**
 * Base of the screens that pick images through TakePhoto. getTakePhoto() creates the TakePhoto
 * for this activity on first use, with this activity as its result listener, and
 * onActivityResult hands every result to it, so subclasses must call super.onActivityResult.
 * Subclasses override the three callbacks and call super first.
 */
public class TakePhotoBaseActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        L.d("takeSuccess: " + result.getImage().getOriginalPath());
    }

    /**
     * Tells the user why no image came back.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        L.e("takeFail: " + msg);
        ShowToast.show(msg);
    }

    @Override
    public void takeCancel() {
        L.d("takeCancel");
    }
}
