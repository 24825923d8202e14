/*
 * Connects the activity's grid, loading view and hotline button to its fields once the layout is
 * set, and sends taps on the button through a debouncing listener to onFabButtonClicked. The
 * returned unbinder keeps the button view so that unbind can detach that listener and null the
 * three fields, once only.
 */
package com.health.patient.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qinyang.yiyuan.R;
import com.yht.widget.ExpandableHeightGridView;

public class CategoryNavigationActivity$$ViewBinder<T extends CategoryNavigationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    view = finder.findRequiredView(source, com.health.im.R.id.loading_rl, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.fabBtn, "field 'mFabButton' and method 'onFabButtonClicked'");
    target.mFabButton = view;
    // Kept on the unbinder because unbind must reach this same view to remove its listener, even
    // after the target's field has been cleared.
    unbinder.fabButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFabButtonClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CategoryNavigationActivity> implements Unbinder {
      private T target;

      View fabButtonView;

      protected InnerUnbinder(T target) {
          this.target = target;
      }

      @Override
      public final void unbind() {
          // A second call finds target already null and throws, so each unbinder clears the
          // bindings only once.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          unbind(target);
          target = null;
      }

      protected void unbind(T target) {
          target.mFirstPageItemGv = null;
          target.mLoadingView = null;

          // The anonymous listener holds target, so detaching it stops later taps from calling
          // into the activity after unbinding.
          fabButtonView.setOnClickListener(null);
          target.mFabButton = null;
      }
  }
}
