/*
 * Binds the views of ArtificialAuthenticationActivity's layout to the activity's fields, and sends
 * clicks on twelve of them to its single onViewClicked(View) handler. The constructor looks up
 * every view by id and casts it to the field's type. For clickable views it also keeps its own
 * reference and attaches a debouncing listener. unbind() reverses this: it clears the nineteen
 * activity fields, then detaches each listener through the kept references. It may be called only
 * once per binding.
 */
package com.talvotec.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotec.R;

public class ArtificialAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind. A null value marks the binding as already
   * cleared.
   */
  private ArtificialAuthenticationActivity target;

  /**
   * This field and the eleven view fields below each keep one clickable view so that unbind can
   * remove its listener. The activity's own fields are nulled before that step, so they cannot be
   * used for it.
   */
  private View view7f080346;

  private View view7f080347;

  private View view7f08003d;

  private View view7f0801a5;

  private View view7f0800d7;

  private View view7f0801a6;

  private View view7f0800d8;

  private View view7f0801a7;

  private View view7f0800d9;

  private View view7f0801a8;

  private View view7f0800da;

  private View view7f080218;

  /**
   * Binds against the whole window. The decor view is the root under which every id is searched,
   * so setContentView must already have run or the lookups throw.
   */
  @UiThread
  public ArtificialAuthenticationActivity_ViewBinding(ArtificialAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each clickable view the steps run in order: look it up, cast it into the activity field,
   * remember it, then attach the listener. A missing id or a view of another type makes the Utils
   * call throw IllegalStateException, which leaves the binding done only part way.
   */
  @UiThread
  public ArtificialAuthenticationActivity_ViewBinding(final ArtificialAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that is thrown when the id is absent
    // under source.
    view = Utils.findRequiredView(source, R.id.radio_file, "field 'radioFile' and method 'onViewClicked'");
    target.radioFile = Utils.castView(view, R.id.radio_file, "field 'radioFile'", RadioButton.class);
    view7f080346 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been let
    // through again, and passes the rest to doClick. Every clickable view here forwards to the
    // same onViewClicked, which must tell them apart by the id of the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_list, "field 'radioList' and method 'onViewClicked'");
    target.radioList = Utils.castView(view, R.id.radio_list, "field 'radioList'", RadioButton.class);
    view7f080347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not remembered here,
    // because unbind has no listener to remove from them.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.authen_btn, "field 'authenBtn' and method 'onViewClicked'");
    target.authenBtn = Utils.castView(view, R.id.authen_btn, "field 'authenBtn'", Button.class);
    view7f08003d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineFile = Utils.findRequiredViewAsType(source, R.id.line_file, "field 'lineFile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del1, "field 'del1' and method 'onViewClicked'");
    target.del1 = Utils.castView(view, R.id.del1, "field 'del1'", ImageView.class);
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    view7f0801a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del2, "field 'del2' and method 'onViewClicked'");
    target.del2 = Utils.castView(view, R.id.del2, "field 'del2'", ImageView.class);
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onViewClicked'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    view7f0801a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del3, "field 'del3' and method 'onViewClicked'");
    target.del3 = Utils.castView(view, R.id.del3, "field 'del3'", ImageView.class);
    view7f0800d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image4, "field 'image4' and method 'onViewClicked'");
    target.image4 = Utils.castView(view, R.id.image4, "field 'image4'", ImageView.class);
    view7f0801a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del4, "field 'del4' and method 'onViewClicked'");
    target.del4 = Utils.castView(view, R.id.del4, "field 'del4'", ImageView.class);
    view7f0800da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views and the two layouts after them are display-only fields with no
    // listener.
    target.employeeNumber = Utils.findRequiredViewAsType(source, R.id.employee_number, "field 'employeeNumber'", TextView.class);
    target.approveStatus = Utils.findRequiredViewAsType(source, R.id.approve_status, "field 'approveStatus'", TextView.class);
    target.approveOpinion = Utils.findRequiredViewAsType(source, R.id.approve_opinion, "field 'approveOpinion'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LinearLayout.class);
    target.lineQuery = Utils.findRequiredViewAsType(source, R.id.line_query, "field 'lineQuery'", LinearLayout.class);
    // The back control is a LinearLayout rather than a button, so a click anywhere on it reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", LinearLayout.class);
    view7f080218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtificialAuthenticationActivity target = this.target;
    // A second call finds target null and throws, instead of touching views whose fields are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound fields read null, so any later code that dereferences them
    // throws NullPointerException.
    target.radioFile = null;
    target.radioList = null;
    target.radioGroup = null;
    target.authenBtn = null;
    target.lineFile = null;
    target.image1 = null;
    target.del1 = null;
    target.image2 = null;
    target.del2 = null;
    target.image3 = null;
    target.del3 = null;
    target.image4 = null;
    target.del4 = null;
    target.employeeNumber = null;
    target.approveStatus = null;
    target.approveOpinion = null;
    target.lineView = null;
    target.lineQuery = null;
    target.leftBack = null;

    // Listeners are removed through the kept references because the matching activity fields were
    // nulled just above. Each reference is then dropped as well.
    view7f080346.setOnClickListener(null);
    view7f080346 = null;
    view7f080347.setOnClickListener(null);
    view7f080347 = null;
    view7f08003d.setOnClickListener(null);
    view7f08003d = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0801a7.setOnClickListener(null);
    view7f0801a7 = null;
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
    view7f0801a8.setOnClickListener(null);
    view7f0801a8 = null;
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
  }
}
