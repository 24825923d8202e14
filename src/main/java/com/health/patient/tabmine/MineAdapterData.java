/*
 * Holds one row for MineAdapter: a view type plus at most one payload, a FirstPageItemInfo for
 * navigation rows or a MembershipInfoModel for the membership row. The typed constructors and the
 * static convert and generate factories fix the type from the payload, and getItemType hands that
 * type to the multi-type adapter to pick the layout.
 */
package com.health.patient.tabmine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.patient.membership.MembershipInfoModel;
import com.evtario.appbase.bean.FirstPageItemInfo;

public class MineAdapterData implements MultiItemEntity {

    /**
     * These values must match the types registered in MineAdapter's constructor;
     * MineAdapter.convert logs any other value.
     */
    public static final int VIEW_TYPE_MEMBERSHIP_INFO = 1;
    public static final int VIEW_TYPE_NAVIGATION_ITEM = 2;
    public static final int VIEW_TYPE_SPLIT_GROUPS = 3;
    public static final int VIEW_TYPE_SPLIT_ITEMS = 4;

    private int viewType;

    private FirstPageItemInfo firstPageItemInfo;
    private MembershipInfoModel membershipInfoModel;

    /**
     * Leaves both payloads null; the divider factories use this, since dividers carry no data.
     */
    public MineAdapterData(int viewType) {
        this.viewType = viewType;
        firstPageItemInfo = null;
        membershipInfoModel = null;
    }

    public MineAdapterData(MembershipInfoModel membershipInfoModel) {
        this.viewType = VIEW_TYPE_MEMBERSHIP_INFO;
        this.membershipInfoModel = membershipInfoModel;
        this.firstPageItemInfo = null;
    }

    public MineAdapterData(FirstPageItemInfo firstPageItemInfo) {
        this.viewType = VIEW_TYPE_NAVIGATION_ITEM;
        this.firstPageItemInfo = firstPageItemInfo;
        this.membershipInfoModel = null;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Changing the type leaves the payload as it is; a navigation type with a null
     * FirstPageItemInfo binds as a hidden row in MineAdapter.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public FirstPageItemInfo getFirstPageItemInfo() {
        return firstPageItemInfo;
    }

    public void setFirstPageItemInfo(FirstPageItemInfo firstPageItemInfo) {
        this.firstPageItemInfo = firstPageItemInfo;
    }

    public MembershipInfoModel getMembershipInfoModel() {
        return membershipInfoModel;
    }

    public void setMembershipInfoModel(MembershipInfoModel membershipInfoModel) {
        this.membershipInfoModel = membershipInfoModel;
    }

    public static MineAdapterData convert(MembershipInfoModel model) {
        return new MineAdapterData(model);
    }

    public static MineAdapterData convert(FirstPageItemInfo firstPageItemInfo) {
        return new MineAdapterData(firstPageItemInfo);
    }

    public static MineAdapterData generateSplitGroupsData() {
        return new MineAdapterData(VIEW_TYPE_SPLIT_GROUPS);
    }

    public static MineAdapterData generateSplitItemsData() {
        return new MineAdapterData(VIEW_TYPE_SPLIT_ITEMS);
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
