/*
 * Extends the parent screen's Butter Knife binding with this video diagnosis screen's views. bind
 * first lets the parent binder run, then finds ten views, casts most of them to their field types
 * and sets them on the target, and hooks up three debounced click handlers. The unbinder subclass
 * holds those three clickable views so that unbind can run the parent's cleanup first, then null
 * every field set here and remove each listener.
 */
package com.health.patient.videodiagnosis;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.patient.videodiagnosis.common.AbsPatientParentActivity$$ViewBinder;
import com.qinyang.yiyuan.R;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.yht.widget.SystemTitle;

public class PatientVideoDiagnosisActivity$$ViewBinder<T extends PatientVideoDiagnosisActivity> extends AbsPatientParentActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast to this class's InnerUnbinder holds as long as the parent's bind builds its
    // unbinder through createUnbinder, which this class overrides below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.system_title, "field 'systemTitle'");
    target.systemTitle = finder.castView(view, R.id.system_title, "field 'systemTitle'");
    view = finder.findRequiredView(source, R.id.item_prescription_check, "field 'itemPrescriptionCheck'");
    target.itemPrescriptionCheck = finder.castView(view, R.id.item_prescription_check, "field 'itemPrescriptionCheck'");
    view = finder.findRequiredView(source, R.id.prescription_check_icon, "field 'prescriptionCheckIcon'");
    target.prescriptionCheckIcon = finder.castView(view, R.id.prescription_check_icon, "field 'prescriptionCheckIcon'");
    view = finder.findRequiredView(source, R.id.prescription_check_name, "field 'prescriptionCheckName'");
    target.prescriptionCheckName = finder.castView(view, R.id.prescription_check_name, "field 'prescriptionCheckName'");
    view = finder.findRequiredView(source, R.id.search_text_view, "field 'searchTextView'");
    target.searchTextView = finder.castView(view, R.id.search_text_view, "field 'searchTextView'");
    view = finder.findRequiredView(source, R.id.video_diagnosis_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.video_diagnosis_tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.video_diagnosis_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.video_diagnosis_view_pager, "field 'viewPager'");
    // Stored as a plain View without a cast because the field is declared as View; the id is
    // looked up in com.yht.R rather than the app's R.
    view = finder.findRequiredView(source, com.yht.R.id.content_layout, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.doctor_schedule_ll, "field 'doctorSchedulingLl'");
    target.doctorSchedulingLl = finder.castView(view, R.id.doctor_schedule_ll, "field 'doctorSchedulingLl'");
    view = finder.findRequiredView(source, R.id.doctor_scheduling_empty_view, "field 'doctorSchedulingEmptyView'");
    target.doctorSchedulingEmptyView = finder.castView(view, R.id.doctor_scheduling_empty_view, "field 'doctorSchedulingEmptyView'");
    // Each click view is kept on the unbinder because the activity holds no field for it, and
    // unbind needs it to clear the listener.
    view = finder.findRequiredView(source, com.yht.R.id.search_ll, "method 'onSearchBarClick'");
    unbinder.searchBarView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap runs onSearchBarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchBarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_appointment, "method 'onMyAppointmentClick'");
    unbinder.myAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMyAppointmentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_waiting_room, "method 'onWaitingRoomClick'");
    unbinder.waitingRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWaitingRoomClick();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Returning this subclass lets bind downcast the parent's result and store the three click
    // views on it.
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PatientVideoDiagnosisActivity> extends AbsPatientParentActivity$$ViewBinder.InnerUnbinder<T> {
    View searchBarView;

    View myAppointmentView;

    View waitingRoomView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's cleanup runs first, so its fields are released before the ones set by this
      // class.
      super.unbind(target);

      target.systemTitle = null;
      target.itemPrescriptionCheck = null;
      target.prescriptionCheckIcon = null;
      target.prescriptionCheckName = null;
      target.searchTextView = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.contentView = null;
      target.doctorSchedulingLl = null;
      target.doctorSchedulingEmptyView = null;

      searchBarView.setOnClickListener(null);
      myAppointmentView.setOnClickListener(null);
      waitingRoomView.setOnClickListener(null);
    }
  }
}
