/*
 * The Butter Knife binder for the base activity. bind looks up no views and only returns an
 * unbinder, which subclasses extend through createUnbinder and the protected unbind hook.
 */
package com.health.patient.videodiagnosis.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The base screen binds no views of its own; subclass binders extend this one.
 */
public class AbsPatientParentActivity$$ViewBinder<T extends AbsPatientParentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return createUnbinder(target);
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AbsPatientParentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the target is cleared after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Empty here; subclass unbinders clear their own fields in this hook.
     */
    protected void unbind(T target) {
    }
  }
}
