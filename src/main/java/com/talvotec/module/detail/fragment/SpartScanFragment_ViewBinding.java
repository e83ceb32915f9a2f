/*
 * Wires SpartScanFragment to its layout: the constructor finds the list view and the serial-number
 * edit text and stores them in the fragment's fields, and it sends clicks on the scan view to
 * onViewClick. unbind undoes all of this and can succeed only once per binding.
 */
package com.talvotec.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class SpartScanFragment_ViewBinding implements Unbinder {
  private SpartScanFragment target;

  /**
   * Kept only so unbind can detach the click listener from the scan view.
   */
  private View tvSparepartScan;

  @UiThread
  public SpartScanFragment_ViewBinding(final SpartScanFragment target, View source) {
    this.target = target;

    View view;
    target.spartListView = Utils.findRequiredViewAsType(source, R.id.listview_spart, "field 'spartListView'", ListView.class);
    target.et_sparepart_sn = Utils.findRequiredViewAsType(source, R.id.et_sparepart_sn, "field 'et_sparepart_sn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sparepart_scan, "method 'onViewClick'");
    tvSparepartScan = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpartScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail the check above
    // instead of running again.
    this.target = null;

    target.spartListView = null;
    target.et_sparepart_sn = null;

    tvSparepartScan.setOnClickListener(null);
    tvSparepartScan = null;
  }
}
