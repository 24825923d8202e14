/*
 * Binds the view with id ptr_gridview from the given source into MineActivity's mFirstPageItemGv,
 * and returns an unbinder that clears that field again. bind must run before the field is read,
 * and the unbinder keeps the activity until unbind is called once.
 */
package com.health.patient.tabmine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qinyang.yiyuan.R;
import com.yht.widget.ExpandableHeightGridView;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ViewBinder<T> {
    /** {@inheritDoc} */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws, naming the field, if the layout has no view with this id, so
        // the field is not left null.
        view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
        target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
        return unbinder;
    }

    /** Creates a unbinder bound to the views in {@code target}. */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MineActivity> implements Unbinder {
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
            target.mFirstPageItemGv = null;
        }
    }
}
