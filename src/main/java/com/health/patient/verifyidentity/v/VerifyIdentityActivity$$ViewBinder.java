/*
 * Wires VerifyIdentityActivity's views through Butter Knife. bind looks up the name field and the
 * check button in source, stores the field on the target and routes debounced clicks to
 * onVerifyIdentityClick. The returned unbinder keeps the button so that unbind can detach its
 * listener and clear the field.
 */
package com.health.patient.verifyidentity.v;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.xbcx.library.R;

public class VerifyIdentityActivity$$ViewBinder<T extends VerifyIdentityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming this field if the layout has no such id, so the
    // layout must carry both ids.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.check, "method 'onVerifyIdentityClick'");
    unbinder.checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onVerifyIdentityClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VerifyIdentityActivity> implements Unbinder {
    private T target;

    View checkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;

      checkView.setOnClickListener(null);
    }
  }
}
