/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): the loading dialog shown while a route is recalculated. Not the vendor's code. */
package com.amap.api.col.l3nst;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public class hk extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在规划路线...");
        return dialog;
    }
}
