/*
 * Wires a MembershipInfoView to its inflated layout. bind looks up each required child by id,
 * stores it in the matching field of the target, and attaches click listeners that call the
 * target's handler methods. Each view that gets a listener is also kept in an InnerUnbinder, which
 * bind returns. Calling its unbind later detaches those listeners and nulls the target's fields,
 * and a second call fails. Two pairs of views share a handler: the add and switch card layouts
 * both call addOrSelectTreatmentCard, and the card number and card icon both call
 * showTreatmentCardInfo.
 */
package com.health.patient.membership;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qinyang.yiyuan.R;

/**
 * The class is generic over subclasses of MembershipInfoView, so the same wiring serves them. The
 * fields and handlers it touches must stay non-private, in this package, for the direct
 * assignments and calls below to compile.
 */
public class MembershipInfoView$$ViewBinder<T extends MembershipInfoView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and filled in as listeners are attached, so it can
    // later reach views that the target keeps no field for.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception if the id is absent from source, and the quoted
    // text names the field and method so that error points at what could not be bound. The single
    // view local is reused for every lookup that follows.
    view = finder.findRequiredView(source, R.id.user_not_logged_in_layout, "field 'userNotLoggedInLayout' and method 'gotoLogin'");
    target.userNotLoggedInLayout = finder.castView(view, R.id.user_not_logged_in_layout, "field 'userNotLoggedInLayout'");
    unbinder.userNotLoggedInView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls gotoLogin
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoLogin();
      }
    });
    // This uses the same handler as switch_treatment_card_layout further down, so both layouts
    // lead to card selection.
    view = finder.findRequiredView(source, R.id.add_treatment_card_layout, "field 'addTreatmentCardLayout' and method 'addOrSelectTreatmentCard'");
    target.addTreatmentCardLayout = finder.castView(view, R.id.add_treatment_card_layout, "field 'addTreatmentCardLayout'");
    unbinder.addTreatmentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addOrSelectTreatmentCard();
      }
    });
    // Views with no click handler are only cast and assigned. They are not recorded in the
    // unbinder, because unbinding them only means nulling their fields on the target.
    view = finder.findRequiredView(source, R.id.membership_info_has_card_layout, "field 'membershipInfoHasCardLayout'");
    target.membershipInfoHasCardLayout = finder.castView(view, R.id.membership_info_has_card_layout, "field 'membershipInfoHasCardLayout'");
    view = finder.findRequiredView(source, R.id.treat_people_name, "field 'treatPeopleNameTv'");
    target.treatPeopleNameTv = finder.castView(view, R.id.treat_people_name, "field 'treatPeopleNameTv'");
    view = finder.findRequiredView(source, R.id.relationship, "field 'relationshipTv'");
    target.relationshipTv = finder.castView(view, R.id.relationship, "field 'relationshipTv'");
    view = finder.findRequiredView(source, R.id.treatment_card_number, "field 'treatmentCardNumberTv' and method 'showTreatmentCardInfo'");
    target.treatmentCardNumberTv = finder.castView(view, R.id.treatment_card_number, "field 'treatmentCardNumberTv'");
    unbinder.treatmentCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showTreatmentCardInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.card_build_date, "field 'cardBuildDateTv'");
    target.cardBuildDateTv = finder.castView(view, R.id.card_build_date, "field 'cardBuildDateTv'");
    view = finder.findRequiredView(source, R.id.level_icon, "field 'levelIconIv'");
    target.levelIconIv = finder.castView(view, R.id.level_icon, "field 'levelIconIv'");
    view = finder.findRequiredView(source, R.id.level_description, "field 'levelDescriptionTv'");
    target.levelDescriptionTv = finder.castView(view, R.id.level_description, "field 'levelDescriptionTv'");
    view = finder.findRequiredView(source, R.id.membership_card_balance, "field 'membershipCardBalanceTv'");
    target.membershipCardBalanceTv = finder.castView(view, R.id.membership_card_balance, "field 'membershipCardBalanceTv'");
    view = finder.findRequiredView(source, R.id.membership_card_balance_unit, "field 'membershipCardBalanceUnitTv'");
    target.membershipCardBalanceUnitTv = finder.castView(view, R.id.membership_card_balance_unit, "field 'membershipCardBalanceUnitTv'");
    view = finder.findRequiredView(source, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout' and method 'addOrSelectTreatmentCard'");
    target.switchTreatmentCardLayout = finder.castView(view, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout'");
    unbinder.switchTreatmentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addOrSelectTreatmentCard();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_level_right_part_layout, "field 'membershipLevelRightPartLayout' and method 'gotoLevelDescription'");
    // There is no cast here, since the target field is declared as a plain View.
    target.membershipLevelRightPartLayout = view;
    unbinder.membershipLevelRightPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed on so the target can read the Boolean tag stored on it.
        target.gotoLevelDescription(view);
      }
    });
    // The next three views only get a handler. The target has no field for them, so the unbinder's
    // reference is the only one available for clearing their listeners.
    view = finder.findRequiredView(source, R.id.treatment_card_icon, "method 'showTreatmentCardInfo'");
    unbinder.treatmentCardIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showTreatmentCardInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge, "method 'recharge'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.recharge();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_balance_layout, "method 'gotoMembershipBillActivity'");
    unbinder.membershipBalanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMembershipBillActivity();
      }
    });
    // The caller keeps this to release the bindings later.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply its own InnerUnbinder, for
   * example one that overrides unbind(T) to clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a click listener, so listeners can be removed
   * even from views the target does not store.
   */
  protected static class InnerUnbinder<T extends MembershipInfoView> implements Unbinder {
    private T target;

    View userNotLoggedInView;

    View addTreatmentCardView;

    View treatmentCardNumberView;

    View switchTreatmentCardView;

    View membershipLevelRightPartView;

    View treatmentCardIconView;

    View rechargeView;

    View membershipBalanceLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already released, so a second call throws instead
      // of touching nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after unbind(target) returns, so if that throws, the unbinder
      // still counts as bound.
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed before the matching field is nulled, which drops the anonymous
      // listeners that hold a reference to the target.
      userNotLoggedInView.setOnClickListener(null);
      target.userNotLoggedInLayout = null;
      addTreatmentCardView.setOnClickListener(null);
      target.addTreatmentCardLayout = null;
      target.membershipInfoHasCardLayout = null;
      target.treatPeopleNameTv = null;
      target.relationshipTv = null;
      treatmentCardNumberView.setOnClickListener(null);
      target.treatmentCardNumberTv = null;
      target.cardBuildDateTv = null;
      target.levelIconIv = null;
      target.levelDescriptionTv = null;
      target.membershipCardBalanceTv = null;
      target.membershipCardBalanceUnitTv = null;
      switchTreatmentCardView.setOnClickListener(null);
      target.switchTreatmentCardLayout = null;
      membershipLevelRightPartView.setOnClickListener(null);
      target.membershipLevelRightPartLayout = null;
      treatmentCardIconView.setOnClickListener(null);
      rechargeView.setOnClickListener(null);
      membershipBalanceLayoutView.setOnClickListener(null);
    }
  }
}
