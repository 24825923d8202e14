/*
 * A dialog that shows one card's name, display number, telephone and barcode image. Call setData
 * after newInstance and before the view is created, because onCreateView reads the card directly.
 */
package com.health.patient.registrationpeople.display;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.patientbase.bean.RegistrationCard;
import com.peachvalley.utils.ImageUtils;
import com.qinyang.yiyuan.R;

/**
 * 就诊卡详情: name, number, phone and barcode.
 */
public class RegistrationCardDetailDialogFragment extends DialogFragment {

    private RegistrationCard mCard;

    public static RegistrationCardDetailDialogFragment newInstance() {
        return new RegistrationCardDetailDialogFragment();
    }

    /**
     * The card is kept in a plain field rather than the arguments bundle, so it has to be set on
     * every new instance before it is shown.
     */
    public void setData(RegistrationCard card) {
        mCard = card;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_card_detail, container, false);
        ((TextView) view.findViewById(R.id.card_detail_name)).setText(mCard.getName());
        ((TextView) view.findViewById(R.id.card_detail_number)).setText(mCard.getDisplay_card_no());
        ((TextView) view.findViewById(R.id.card_detail_phone)).setText(mCard.getTelephone());
        // Hands the barcode address, the target image view and the default loading drawable to
        // ImageUtils.setImage.
        ImageUtils.setImage(mCard.getBarcode_url(), (ImageView) view.findViewById(R.id.card_detail_barcode),
                R.drawable.default_loading_image);
        return view;
    }
}
