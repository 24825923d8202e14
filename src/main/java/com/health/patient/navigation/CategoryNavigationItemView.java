/*
 * Row view for one navigation item, with its layout inflated once in the constructor and rebound
 * by setItem. The icon comes from iconurl when set, else from a drawable resource looked up by the
 * defaulticon name. getType and getItem return whatever setItem last bound.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.peachvalley.utils.ImageUtils;
import com.qinyang.yiyuan.R;

/**
 * 导航条目: icon (iconurl, else the drawable named by defaulticon), title, subtitle, red point.
 */
public class CategoryNavigationItemView extends LinearLayout {

    private FirstPageItemInfo item;

    public CategoryNavigationItemView(Context context) {
        super(context);
        inflate(context, R.layout.navigation_item, this);
    }

    public void setItem(FirstPageItemInfo item, boolean showRedPoint) {
        this.item = item;
        ImageView icon = (ImageView) findViewById(R.id.navigation_item_icon);
        if (!TextUtils.isEmpty(item.getIconurl())) {
            // Loads the remote icon with the loading drawable as placeholder; this branch does not
            // change the icon's visibility.
            ImageUtils.setImage(item.getIconurl(), icon, R.drawable.default_loading_image);
        } else {
            // getIdentifier returns 0 when no drawable has that name. A null name skips the lookup
            // and also gives 0; in both cases the icon is hidden.
            int iconId = item.getDefaulticon() == null ? 0 : getResources().getIdentifier(item.getDefaulticon(),
                    "drawable", getContext().getPackageName());
            icon.setVisibility(iconId == 0 ? GONE : VISIBLE);
            icon.setImageResource(iconId);
        }
        ((TextView) findViewById(R.id.navigation_item_title)).setText(FirstPageItemInfo.getTitle(getContext(), item.getTitle()));
        TextView subtitle = (TextView) findViewById(R.id.navigation_item_subtitle);
        // Hidden when the subtitle is null or empty, so a title-only row takes no extra space.
        subtitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? GONE : VISIBLE);
        subtitle.setText(item.getSubtitle());
        findViewById(R.id.navigation_item_red_point).setVisibility(showRedPoint ? VISIBLE : GONE);
    }

    /**
     * The item's function id.
     */
    public String getType() {
        // Needs setItem to have run first, since item is assigned only there.
        return item.getFuncionid();
    }

    public FirstPageItemInfo getItem() {
        return item;
    }
}
