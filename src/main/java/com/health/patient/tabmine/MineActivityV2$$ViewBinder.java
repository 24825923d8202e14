/*
 * Binds the view with id pull_to_refresh_recycler_view, resolved through com.health.im.R, into
 * MineActivityV2's pullToRefreshRecyclerView field. It returns an unbinder that clears the field
 * again. The field must be bound before initView reads it.
 */
package com.health.patient.tabmine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.im.R;

public class MineActivityV2$$ViewBinder<T extends MineActivityV2> implements ViewBinder<T> {
    /** {@inheritDoc} */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws, naming the field, if the layout lacks this id, so the field is
        // not left null.
        view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
        target.pullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'pullToRefreshRecyclerView'");
        return unbinder;
    }

    /** Creates a unbinder bound to the views in {@code target}. */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MineActivityV2> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind throws, because the first one sets target to null after clearing the
            // field.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.pullToRefreshRecyclerView = null;
        }
    }
}
