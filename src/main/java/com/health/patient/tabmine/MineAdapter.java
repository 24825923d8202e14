/*
 * Binds the rows of the mine tab list, where each MineAdapterData carries a view type that the
 * constructor maps to a layout. convert dispatches on that type. The membership row gets its model
 * and the stored callback. Navigation rows get icon, title, subtitle, red point and arrow filled
 * from a FirstPageItemInfo. Divider rows are left as inflated. A navigation row's red point
 * combines counts read from AppSharedPreferencesHelper with the function id map given to
 * setShowRedPointFunctionIds, which is read at bind time, so it only affects rows bound after it
 * is set.
 */
package com.health.patient.tabmine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.membership.MembershipInfoModel;
import com.health.patient.membership.MembershipInfoView;
import com.peachvalley.utils.ImageUtils;
import com.qinyang.yiyuan.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.yht.util.Logger;
import com.yht.util.StringUtil;

import java.util.List;
import java.util.Map;

public class MineAdapter extends BaseMultiItemQuickAdapter<MineAdapterData, BaseViewHolder> {

    private Context context;
    /**
     * Passed to the membership view on every bind; it stays null, and is passed as null, until
     * setMembershipInfoViewCallback is called.
     */
    private MembershipInfoView.Callback membershipInfoViewCallback;
    /**
     * Maps a function id to the preference key whose red point count decides that item's point;
     * the caller's map is held by reference, so later changes to it show on the next bind.
     */
    private Map<String, String> showRedPointFunctionIdMap;

    public MineAdapter(Context context, List<MineAdapterData> data) {
        super(data);
        this.context = context;

        // Every type constant from MineAdapterData needs a layout registered here, because the
        // base adapter inflates by the value getItemType returns.
        addItemType(MineAdapterData.VIEW_TYPE_MEMBERSHIP_INFO, R.layout.membership_info_view);
        addItemType(MineAdapterData.VIEW_TYPE_NAVIGATION_ITEM, com.health.im.R.layout.navigation_item);
        addItemType(MineAdapterData.VIEW_TYPE_SPLIT_GROUPS, R.layout.dividing_view_height_6dp);
        addItemType(MineAdapterData.VIEW_TYPE_SPLIT_ITEMS, R.layout.dividing_view_height_1px_marginleft_15dp);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineAdapterData item) {
        // Divider rows need no data, so they fall through with nothing to bind; a type not
        // registered above only logs an error.
        switch (helper.getItemViewType()) {
            case MineAdapterData.VIEW_TYPE_MEMBERSHIP_INFO:
                refreshMembershipView(helper, item.getMembershipInfoModel());
                break;
            case MineAdapterData.VIEW_TYPE_NAVIGATION_ITEM:
                refreshNavigationItemView(helper, item.getFirstPageItemInfo());
                break;
            case MineAdapterData.VIEW_TYPE_SPLIT_GROUPS:
            case MineAdapterData.VIEW_TYPE_SPLIT_ITEMS:
                break;
            default:
                Logger.e(TAG, "Unknown view type." + "type=" + helper.getItemViewType());
                break;
        }
    }

    public void setMembershipInfoViewCallback(MembershipInfoView.Callback membershipInfoViewCallback) {
        // Rows already bound keep the previous callback until they are bound again.
        this.membershipInfoViewCallback = membershipInfoViewCallback;
    }

    private void refreshMembershipView(BaseViewHolder helper, MembershipInfoModel membershipInfoModel) {
        MembershipInfoView membershipInfoView = helper.getView(R.id.membership_info_layout);
        if (membershipInfoView == null) {
            Logger.d(TAG, "membershipInfoView is null!");
        } else {
            // Set on every bind because holders are reused and the callback may have changed since
            // this view was last bound.
            membershipInfoView.setCallback(membershipInfoViewCallback);
            membershipInfoView.refreshUI(membershipInfoModel);
        }
    }

    private void refreshNavigationItemView(BaseViewHolder helper, FirstPageItemInfo firstPageItemInfo) {
        // A null item hides the whole row instead of showing empty fields; the else branch sets
        // VISIBLE again because a recycled holder may still be hidden from an earlier null item.
        if (firstPageItemInfo == null) {
            Logger.d(TAG, "firstPageItemInfo: drugInfo is null!");

            View navigationItemLayout = helper.getView(com.health.im.R.id.navigation_item_layout);
            navigationItemLayout.setVisibility(View.GONE);
        } else {
            helper.getView(com.health.im.R.id.navigation_item_layout).setVisibility(View.VISIBLE);
            // Must run before setRedPoint, whose fallback branch reads the showRedPoint flag this
            // sets on the item.
            initShowRedPoint(firstPageItemInfo);

            setImageIcon(firstPageItemInfo,
                    helper.getView(com.health.im.R.id.navigation_item_icon),
                    firstPageItemInfo.getDefaulticon(), context);
            setTitle(helper.getView(com.health.im.R.id.navigation_item_title), firstPageItemInfo);
            setRedPoint(helper.getView(com.health.im.R.id.navigation_item_red_point), firstPageItemInfo);
            setSubtitle(helper.getView(com.health.im.R.id.navigation_item_subtitle), firstPageItemInfo);
            setRightArrow(helper.getView(com.health.im.R.id.navigation_item_right_arrow), firstPageItemInfo);
        }
    }

    /**
     * Icon source order: a non-empty remote URL wins and loads with a placeholder; otherwise
     * iconStr is looked up as a drawable name in this package. A null name, or a name with no such
     * drawable (getIdentifier returns 0), hides the icon; a null ImageView is skipped entirely.
     */
    private void setImageIcon(FirstPageItemInfo pageItemInfo, ImageView ivPhoto, String iconStr, Context context) {
        if (ivPhoto != null) {
            String iconUrl = pageItemInfo.getIconurl();
            if (StringUtil.isEmpty(iconUrl)) {
                if (iconStr == null) {
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    int resID = context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName());
                    if (resID == 0) {
                        ivPhoto.setVisibility(View.GONE);
                    } else {
                        ivPhoto.setVisibility(View.VISIBLE);
                        ivPhoto.setImageResource(resID);
                    }
                }
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
                ImageUtils.setImage(iconUrl, ivPhoto, com.health.im.R.drawable.default_loading_image);
            }
        }
    }

    private void setTitle(TextView titleTextView, FirstPageItemInfo firstPageItemInfo) {
        titleTextView.setText(FirstPageItemInfo.getTitle(context, firstPageItemInfo.getTitle()));

        int titleColorResId;
        // isStatus true switches the row to a muted style across three methods: title in
        // default_sec_color, setSubtitle showing the prompt_release_soon text, and setRightArrow
        // hiding the arrow.
        if (firstPageItemInfo.isStatus()) {
            titleColorResId = com.yht.R.color.default_sec_color;
        } else {
            titleColorResId = com.yht.R.color.color_333333;
        }

        titleTextView.setTextColor(context.getResources().getColor(titleColorResId));
    }

    /**
     * 功能子标题
     */
    private void setSubtitle(TextView subtitleTextView, FirstPageItemInfo firstPageItemInfo) {
        // The status prompt takes priority over any subtitle the item carries; every branch sets
        // visibility explicitly because the view may be recycled from another row.
        if (firstPageItemInfo.isStatus()) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setTextColor(context.getResources().getColor(com.yht.R.color.default_sec_color));
            subtitleTextView.setText(context.getString(com.yht.R.string.prompt_release_soon));
        } else {
            String subtitle = firstPageItemInfo.getSubtitle();
            if (TextUtils.isEmpty(subtitle)) {
                subtitleTextView.setVisibility(View.GONE);
            } else {
                subtitleTextView.setTextColor(context.getResources().getColor(com.health.im.R.color.color_777777));
                subtitleTextView.setVisibility(View.VISIBLE);
                subtitleTextView.setText(subtitle);
            }
        }
    }

    private void setRedPoint(ImageView redPointImageView, FirstPageItemInfo firstPageItemInfo) {
        // These three ids and the drug order id read their own stored counts directly, ignoring
        // the map-based flag; a count above zero shows the point. Any other id falls back to the
        // flag set earlier by initShowRedPoint.
        if (TextUtils.equals("zaixianjiaofei", firstPageItemInfo.getFuncionid())) {
            if (AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei") > 0) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("jianyanbaogao", firstPageItemInfo.getFuncionid())) {
            if (AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao") > 0) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("jianchabaogao", firstPageItemInfo.getFuncionid())) {
            if (AppSharedPreferencesHelper.getRedPointCount("jianchabaogao") > 0) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        } else if (isDrugOrder(firstPageItemInfo.getFuncionid())) {
            // The drug order count comes from its own accessor, called with 0, instead of
            // getRedPointCount.
            if (AppSharedPreferencesHelper.getRedPointItemDrugOrderValue(0) > 0) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        } else {
            if (firstPageItemInfo.isShowRedPoint()) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        }
    }

    private void setRightArrow(ImageView rightArrowImageView, FirstPageItemInfo firstPageItemInfo) {
        if (firstPageItemInfo.isStatus()) {
            rightArrowImageView.setVisibility(View.GONE);
        } else {
            rightArrowImageView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isDrugOrder(String functionId) {
        return TextUtils.equals("yaopindingdan", functionId);
    }

    private void initShowRedPoint(FirstPageItemInfo item) {
        if (isShowRedPoint(item.getFuncionid())) {
            item.setShowRedPoint(true);
        } else {
            item.setShowRedPoint(false);
        }
    }

    public void setShowRedPointFunctionIds(Map<String, String> showRedPointFunctionIdMap) {
        this.showRedPointFunctionIdMap = showRedPointFunctionIdMap;
    }

    /**
     * A null or empty map gives no point. Otherwise the count is read under the mapped preference
     * key, not under the function id: an item with id A mapped to key K shows a point only when
     * K's count is above zero, and an unmapped id gives false.
     */
    private boolean isShowRedPoint(String functionId) {
        if (showRedPointFunctionIdMap == null || showRedPointFunctionIdMap.isEmpty()) {
            return false;
        } else {
            return showRedPointFunctionIdMap.containsKey(functionId) &&
                    AppSharedPreferencesHelper.getRedPointCount(showRedPointFunctionIdMap.get(functionId)) > 0;
        }
    }
}
