/*
 * A compound LinearLayout that shows one of three mutually exclusive states: a prompt to log in, a
 * prompt to add a treatment card, or the card and membership details. After inflation the fields
 * are bound and the not-logged-in state is shown. refreshUI then picks the state from the supplied
 * model and the login check, and fills the detail views. The click handlers later read the stored
 * model for the card id and card details, and an optional Callback is notified after login,
 * level-description and recharge clicks.
 */
package com.health.patient.membership;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.membership.bill.MembershipBillActivity;
import com.health.patient.membership.charge.v.MemberShipChargeActivity;
import com.health.patient.membership.leveldetail.v.MemberShipLevelDetailActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.registrationpeople.display.RegistrationCardDetailDialogFragment;
import com.peachvalley.utils.ImageUtils;
import com.qinyang.yiyuan.R;
import com.evtario.patientbase.bean.RegistrationCard;
import com.yht.util.Logger;

public class MembershipInfoView extends LinearLayout {

    /**
     * This uses the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.add_treatment_card_layout)
    LinearLayout addTreatmentCardLayout;

    @BindView(R.id.membership_info_has_card_layout)
    LinearLayout membershipInfoHasCardLayout;

    @BindView(R.id.user_not_logged_in_layout)
    LinearLayout userNotLoggedInLayout;

    //treatment user info
    @BindView(R.id.treat_people_name)
    TextView treatPeopleNameTv; //treat name

    @BindView(R.id.relationship)
    TextView relationshipTv; //relationship

    @BindView(R.id.treatment_card_number)
    TextView treatmentCardNumberTv;  //treatment card number

    @BindView(R.id.card_build_date)
    TextView cardBuildDateTv; //created date

    @BindView(R.id.level_icon)
    ImageView levelIconIv; //membership level icon

    @BindView(R.id.level_description)
    TextView levelDescriptionTv; //membership level description

    @BindView(R.id.membership_card_balance)
    TextView membershipCardBalanceTv; //member balance

    @BindView(R.id.membership_card_balance_unit)
    TextView membershipCardBalanceUnitTv;//member balance unit

    @BindView(R.id.switch_treatment_card_layout)
    LinearLayout switchTreatmentCardLayout; //switch treatment card

    @BindView(R.id.membership_level_right_part_layout)
    View membershipLevelRightPartLayout;

    /**
     * Holds the last model passed to refreshUI, possibly null. Click handlers read this rather
     * than the text on screen.
     */
    private MembershipInfoModel membershipInfoModel;

    /**
     * Created on first use in showCardDetail and reused afterwards.
     */
    private RegistrationCardDetailDialogFragment cardDetailDialogFragment;
    private static final String FRAGMENT_TAG_CARD_DETAIL = "card_detail";

    private Callback callback;
    /**
     * This is read only in refreshMembershipInfo, so it takes effect on the next refresh that
     * shows card details.
     */
    private boolean showSwitchTreatmentCard = true;


    public MembershipInfoView(Context context) {
        this(context,null);
    }

    public MembershipInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Binding must come first because refreshUI touches the bound views. Passing null starts
        // the view in the not-logged-in state and logs an error.
        refreshUI(null);
    }

    /**
     * The membership info interface whether shows switch treatment card button
     * @param isShow behavior  true is show,false is not
     */
    public void setShowSwitchTreatmentCard (boolean isShow) {
        this.showSwitchTreatmentCard = isShow;
    }

    /**
     * Show membership card info
     * @param membershipInfoModel The information data
     */
    public void refreshUI (MembershipInfoModel membershipInfoModel) {
        // The model is stored before the checks, so a null argument also clears what the click
        // handlers see. A null model or an expired login shows the login prompt, and a logged-in
        // user without a card gets the add-card prompt. Otherwise the details are filled in.
        this.membershipInfoModel = membershipInfoModel;
        if (this.membershipInfoModel == null) {
            Logger.e(TAG, "MembershipInfoModel is null!");
            showNotLoggedInUI();
        } else {
            if (hasLogged ()) {
                if (this.membershipInfoModel.hasTreatmentCard()) {
                    showMembershipInfoUI();
                    refreshMembershipInfo(membershipInfoModel);
                } else {
                    showAddTreatmentCardUI ();
                }
            } else {
                showNotLoggedInUI ();
            }
        }
    }

    /**
     * Each of the three show methods makes exactly one of the three top-level layouts visible and
     * hides the other two, so switching states never leaves two showing.
     */
    private void showNotLoggedInUI () {
        userNotLoggedInLayout.setVisibility(VISIBLE);
        addTreatmentCardLayout.setVisibility(GONE);
        membershipInfoHasCardLayout.setVisibility(GONE);
    }

    private void showMembershipInfoUI () {
        userNotLoggedInLayout.setVisibility(GONE);
        addTreatmentCardLayout.setVisibility(GONE);
        membershipInfoHasCardLayout.setVisibility(VISIBLE);
    }

    private void showAddTreatmentCardUI () {
        userNotLoggedInLayout.setVisibility(GONE);
        addTreatmentCardLayout.setVisibility(VISIBLE);
        membershipInfoHasCardLayout.setVisibility(GONE);
    }

    /**
     * Fills every detail view from the model. Missing strings become empty text through formatStr,
     * so values from an earlier model are not left behind.
     */
    private void refreshMembershipInfo(MembershipInfoModel membershipInfoModel) {
        //treat name
        treatPeopleNameTv.setText(formatStr(membershipInfoModel.getName()));

        //relationship
        refreshRelationshipUI(membershipInfoModel.getRelationship());


        //treatment card number
        treatmentCardNumberTv.setText(formatStr(membershipInfoModel.getCardNumber()));

        //card build date
        cardBuildDateTv.setText(formatStr(membershipInfoModel.getBuildDate()));

        //membership grade icon, shows the card number icon by default
        ImageUtils.setImage(membershipInfoModel.getCardNumberIconUrl(),levelIconIv, com.health.im.R.drawable.default_error);

        //membership grade
        refreshLevelUI(membershipInfoModel.getMembershipLevel(),membershipInfoModel.isMembership(),
                membershipInfoModel.getMembershipLevelIcon());

        //membership balance and unit
        membershipCardBalanceTv.setText(formatStr(membershipInfoModel.getBalance()));
        // A null or empty unit hides the unit view. Otherwise the unit is inserted into the
        // currency_unit string resource.
        String balanceUnitStr = membershipInfoModel.getUnit();
        if (TextUtils.isEmpty(balanceUnitStr)) {
            membershipCardBalanceUnitTv.setVisibility(View.GONE);
        } else {
            membershipCardBalanceUnitTv.setVisibility(View.VISIBLE);
            membershipCardBalanceUnitTv.setText(getContext().getString(R.string.currency_unit,balanceUnitStr));

        }

        // This is applied on every detail refresh, so a changed setShowSwitchTreatmentCard value
        // shows up here.
        if (showSwitchTreatmentCard) {
            switchTreatmentCardLayout.setVisibility(VISIBLE);
        } else {
            switchTreatmentCardLayout.setVisibility(GONE);
        }
    }


    /**
     * Modify the relationship display status
     * @param relationship  this value 0-4
     */
    private void refreshRelationshipUI (int relationship) {
        // Codes 0 to 4 each select their own label and background. For example, 2 gives the spouse
        // text and background, while any other value such as 5 or -1 clears the text and uses a
        // transparent background.
        switch (relationship) {
            case 0:
                relationshipTv.setText(R.string.relationship_oneself);
                relationshipTv.setBackgroundResource(com.yht.R.drawable.relationship_oneself_bg);
                break;
            case 1:
                relationshipTv.setText(R.string.relationship_parent);
                relationshipTv.setBackgroundResource(com.yht.R.drawable.relationship_parent_bg);
                break;
            case 2:
                relationshipTv.setText(R.string.relationship_spouse);
                relationshipTv.setBackgroundResource(com.yht.R.drawable.relationship_spouse_bg);
                break;
            case 3:
                relationshipTv.setText(R.string.relationship_children);
                relationshipTv.setBackgroundResource(com.yht.R.drawable.relationship_children_bg);
                break;
            case 4:
                relationshipTv.setText(R.string.relationship_other);
                relationshipTv.setBackgroundResource(com.yht.R.drawable.relationship_other_bg);
                break;
            default:
                relationshipTv.setText("");
                relationshipTv.setBackgroundResource(R.color.transparent);
                break;
        }
    }

    /**
     * Modify the presentation of the membership rights
     * @param isMembership is membership
     */
    private void refreshLevelUI (String levelStr ,boolean isMembership ,String levelIconUrl) {
        // levelIconIv already holds the card number icon from refreshMembershipInfo. For members
        // it is replaced by the level icon, or by the error drawable when the URL is empty, and
        // for non-members it is hidden. The Boolean tag stored on the right-part layout is what
        // gotoLevelDescription later passes to the callback.
        levelDescriptionTv.setText(formatStr(levelStr));
        if (isMembership) {
            levelIconIv.setVisibility(VISIBLE);
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.yht.R.color.color_585858));
            membershipLevelRightPartLayout.setTag(true);
            if (TextUtils.isEmpty(levelIconUrl)) {
                Logger.e(TAG,"levelIconUrl is empty!");
                levelIconIv.setImageResource(com.health.im.R.drawable.default_error);
            } else {
                ImageUtils.setImage(levelIconUrl,levelIconIv, com.health.im.R.drawable.default_error);
            }
        } else {
            levelIconIv.setVisibility(GONE);
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.health.im.R.color.color_FF7E3B));
            membershipLevelRightPartLayout.setTag(false);
        }
    }

    /**
     * Maps null as well as empty to "", so setText never receives null.
     */
    private String formatStr (String str) {
        return TextUtils.isEmpty(str) ? "" :str;
    }

    /**
     * The login
     */
    @OnClick(R.id.user_not_logged_in_layout)
    protected void gotoLogin() {
        // Navigation starts before the callback runs, and the callback is optional.
        IntentUtils.gotoLoginActivity(getContext(),false);
        if (callback != null) {
            callback.onLoginClick();
        }
    }

    /**
     * Select the treatment card (to enter the treatment card list interface)
     */
    @OnClick({R.id.add_treatment_card_layout,R.id.switch_treatment_card_layout})
    protected void addOrSelectTreatmentCard() {
        // Without a model there is no card id to preselect, so the click only logs.
        if (membershipInfoModel == null) {
            Logger.e(TAG, "membershipInfoModel is null!");
        } else {
            RegistrationPeopleActivity.selectRegistrationCard(getContext(), membershipInfoModel.getCardId());
        }
    }

    /**
     * Builds a RegistrationCard from the stored model's id, name, number, phone and barcode URL,
     * and hands it to showCardDetail. It reads membershipInfoModel directly, so it expects
     * refreshUI to have stored a non-null model.
     */
    @OnClick({R.id.treatment_card_icon,R.id.treatment_card_number})
    protected void showTreatmentCardInfo() {
        RegistrationCard registrationCard = new RegistrationCard();
        registrationCard.setCard_id(membershipInfoModel.getCardId());
        registrationCard.setName(membershipInfoModel.getName());
        registrationCard.setDisplay_card_no(membershipInfoModel.getCardNumber());
        registrationCard.setTelephone(membershipInfoModel.getMobile());
        registrationCard.setBarcode_url(membershipInfoModel.getCardNumberIconUrl());
        showCardDetail(registrationCard);
    }

    /**
     * Into the membership level description of the interface
     */
    @OnClick(R.id.membership_level_right_part_layout)
    protected void gotoLevelDescription(View view) {
        // getCardId yields "" when there is no model or id, so the detail screen is opened even
        // then. The tag read from the clicked view is the Boolean set by refreshLevelUI.
        MemberShipLevelDetailActivity.start(getContext(), getCardId());
        if (callback != null) {
            callback.onMembershipLevelDesClick((Boolean) view.getTag());
        }
    }

    /**
     * Membership recharge
     */
    @OnClick(R.id.recharge)
    protected void recharge() {
        // This follows the same pattern as gotoLevelDescription: start the screen with the card id
        // or "", then notify the callback if one is set.
        MemberShipChargeActivity.start(getContext(), getCardId());
        if (callback != null) {
            callback.onMembershipRechargeClick();
        }
    }

    @OnClick(R.id.membership_balance_layout)
    protected void gotoMembershipBillActivity() {
        // Unlike the other navigation handlers, this one notifies no callback.
        MembershipBillActivity.start(getContext(),getCardId());
    }



    /**
     * A null card is only logged. The single fragment instance is shown only while it is not
     * already added, so repeated taps do not stack dialogs, and its data is replaced before each
     * show. The view's context must be a FragmentActivity for the cast to succeed.
     */
    public void showCardDetail (RegistrationCard registrationCard) {
        if (registrationCard == null) {
            Logger.e(TAG,"showCardDetail,RegistrationCard is null");
        } else {
            if (cardDetailDialogFragment == null) {
                cardDetailDialogFragment = RegistrationCardDetailDialogFragment.newInstance();
            }
            if (!cardDetailDialogFragment.isAdded()) {
                cardDetailDialogFragment.setData(registrationCard);
                cardDetailDialogFragment.show(((FragmentActivity)getContext()).getSupportFragmentManager(), FRAGMENT_TAG_CARD_DETAIL);
            }
        }
    }

    private String getCardId () {
        // A null model, a null id and an empty id all end as "", so callers always get a non-null
        // string.
        String card_id = membershipInfoModel == null ? "":membershipInfoModel.getCardId();
        if (TextUtils.isEmpty(card_id)) {
            card_id = "";
        }
        return card_id;
    }

    private boolean hasLogged () {
        // Counts as logged in when the login for the current uid from AppSharedPreferencesHelper
        // has not expired.
        return  !(IntentUtils.isLoginExpired(getContext(), AppSharedPreferencesHelper.getCurrentUid()));
    }

    /**
     * Only one callback is kept, and passing null stops notifications.
     */
    public void setCallback (Callback callback) {
        this.callback = callback;
    }


    /**
     * These hooks let the host react after this view's own navigation has started.
     * onMembershipLevelDesClick receives the membership flag set during the last level refresh.
     */
    public interface Callback {

        void onLoginClick();

        void onMembershipLevelDesClick (boolean isMembership);

        void onMembershipRechargeClick ();
    }

}
