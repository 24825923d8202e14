/*
 * Robolectric tests of MembershipInfoView in a bare FragmentActivity: which of its three panels
 * shows for each login state and model, how relationship values map to text, and where each tapped
 * part leads. Taps go through StandIn.click. Each started activity is read from the activity's
 * shadow.
 */
package com.health.patient.membership;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.health.patient.membership.bill.MembershipBillActivity;
import com.health.patient.membership.charge.v.MemberShipChargeActivity;
import com.health.patient.membership.leveldetail.v.MemberShipLevelDetailActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.qinyang.yiyuan.R;
import com.qinyang.yiyuan.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MembershipInfoViewTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Inflated without a parent and attached in attach, so every test starts with the view set as
     * the activity's content.
     */
    private final MembershipInfoView view = (MembershipInfoView) LayoutInflater.from(activity)
            .inflate(R.layout.membership_info_view, null);

    @Before
    public void attach() {
        activity.setContentView(view);
    }

    private void click(int id) {
        StandIn.click(view.findViewById(id));
    }

    private static MembershipInfoModel card(int relationship, boolean member, String unit) {
        MembershipInfoModel model = new MembershipInfoModel();
        model.setCardId("card-9");
        model.setName("王芳");
        model.setRelationship(relationship);
        model.setCardNumber("A9009");
        model.setMembership(member);
        model.setMembershipLevel(member ? "金卡会员" : "开通会员");
        model.setBalance("12.00");
        model.setUnit(unit);
        return model;
    }

    /**
     * Joins the three panels' visibilities as digits, where 0 is VISIBLE and 8 is GONE. So "808"
     * means that only the add-card panel shows.
     */
    private String panels() {
        return "" + view.findViewById(R.id.user_not_logged_in_layout).getVisibility()
                + view.findViewById(R.id.add_treatment_card_layout).getVisibility()
                + view.findViewById(R.id.membership_info_has_card_layout).getVisibility();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String started() {
        // Takes the next started activity off the shadow's queue, so each call sees a later start.
        // It throws a NullPointerException when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsOneOfTheThreePanels() throws Exception {
        assertEquals("088", panels());
        // Logged out, only the not-logged-in panel shows, and card data does not change that.
        view.refreshUI(card(0, true, "元"));
        assertEquals("088", panels());
        StandIn.login("13800000001");
        // Once logged in, an empty model shows the add-card panel, and a model with a card shows
        // the has-card panel.
        view.refreshUI(new MembershipInfoModel());
        assertEquals("808", panels());
        click(R.id.add_treatment_card_layout);
        assertEquals(RegistrationPeopleActivity.class.getName(), started());
        view.refreshUI(card(0, true, "元"));
        assertEquals("880", panels());
    }

    @Test
    public void relationshipTextByValue() throws Exception {
        StandIn.login("13800000001");
        // Values 0 to 4 map to the five texts in order. 7 lies outside that range and gives an
        // empty string.
        String[] texts = {"本人", "父母", "配偶", "子女", "其他", ""};
        int[] values = {0, 1, 2, 3, 4, 7};
        for (int i = 0; i < values.length; i++) {
            view.refreshUI(card(values[i], true, "元"));
            assertEquals(texts[i], text(R.id.relationship));
        }
    }

    @Test
    public void cardDetailsAndTheirTaps() throws Exception {
        StandIn.login("13800000001");
        view.refreshUI(card(0, true, "元"));
        assertEquals("王芳", text(R.id.treat_people_name));
        assertEquals("A9009", text(R.id.treatment_card_number));
        // The unit is wrapped in parentheses. A member card shows the level icon and the 585858
        // text colour.
        assertEquals("(元)", text(R.id.membership_card_balance_unit));
        assertEquals(View.VISIBLE, view.findViewById(R.id.level_icon).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.color_585858),
                ((TextView) view.findViewById(R.id.level_description)).getCurrentTextColor());

        // A non-member card with an empty unit hides the unit and the icon, and turns the level
        // text to the FF7E3B colour.
        view.refreshUI(card(0, false, ""));
        assertEquals(View.GONE, view.findViewById(R.id.membership_card_balance_unit).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.level_icon).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.color_FF7E3B),
                ((TextView) view.findViewById(R.id.level_description)).getCurrentTextColor());

        click(R.id.membership_level_right_part_layout);
        assertEquals(MemberShipLevelDetailActivity.class.getName(), started());
        click(R.id.recharge);
        assertEquals(MemberShipChargeActivity.class.getName(), started());
        click(R.id.membership_balance_layout);
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(MembershipBillActivity.class.getName(), bill.getComponent().getClassName());
        // The bill screen receives the model's cardId as the card_id extra.
        assertEquals("card-9", bill.getStringExtra("card_id"));

        click(R.id.treatment_card_number);
        // Tapping the card number opens a fragment tagged card_detail, and that fragment's view
        // repeats the number.
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("card_detail").getView();
        assertEquals("A9009", ((TextView) dialog.findViewById(R.id.card_detail_number)).getText().toString());
    }
}
