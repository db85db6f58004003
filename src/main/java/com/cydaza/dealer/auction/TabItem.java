/*
 * A tab cell that stacks an icon above a small caption, both centered horizontally, and swaps the
 * icon image and caption color when its selection changes. The four-argument constructor stores
 * the title and icon ids before setup builds the child views, so those values are what the views
 * show. The one-argument constructor builds the views with a null title and icon id 0. Calling the
 * setters later only changes the fields, because setup reads them once. setSelected touches the
 * child views, so setup must have run first.
 */
package com.cydaza.dealer.auction;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.dealer.R;

public class TabItem extends RelativeLayout {
    private String title;
    private int iconResourceId;
    private boolean isSelected;

    private TextView titleView;
    private ImageView iconView;
    private int iconResourceIdSelected;

    public TabItem(Context context) {
        super(context);
        isSelected = false;
        setup(context);
    }

    public TabItem(Context context, String title, int iconId, int selectedIconId) {
        super(context);
        isSelected = false;
        setTitle(title);
        setIconResourceId(iconId);
        setIconResourceIdSelected(selectedIconId);
        setup(context);
    }

    /**
     * Builds and adds the two children; it is called from both constructors after the fields are
     * set, so calling it again would add a second icon and caption.
     */
    public void setup(Context context) {
        iconView = new ImageView(context);
        iconView.setImageResource(iconResourceId);
        iconView.setPadding(0, 18, 0, 2);
        // The fixed id 100 is what the caption's BELOW rule points at; both numbers must stay
        // equal or the caption loses its anchor and overlaps the icon.
        iconView.setId(100);
        addView(iconView);
        RelativeLayout.LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconView.setLayoutParams(iconParams);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(11);
        titleView.setPadding(0, 0, 0, 20);
        titleView.setTextColor(getResources().getColor(R.color.auction_tab_text_color));
        addView(titleView);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Puts the caption directly under the icon by the icon's id, so the pair reads top to
        // bottom.
        titleParams.addRule(RelativeLayout.BELOW, 100);
        titleView.setLayoutParams(titleParams);
    }
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public int getIconResourceId() {
        return iconResourceId;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overrides View.setSelected without calling super, so the selected state lives only in the
     * field; true shows the selected icon id and selected text color, false restores the normal
     * pair.
     */
    public void setSelected(boolean b) {
        this.isSelected = b;
        if (b) {
            iconView.setImageResource(iconResourceIdSelected);
            titleView.setTextColor(getResources().getColor(R.color.auction_tab_text_color_selected));
        } else {
            iconView.setImageResource(iconResourceId);
            titleView.setTextColor(getResources().getColor(R.color.auction_tab_text_color));
        }
    }

    public int getIconResourceIdSelected() {
        return iconResourceIdSelected;
    }

    public void setIconResourceIdSelected(int iconResourceIdSelected) {
        this.iconResourceIdSelected = iconResourceIdSelected;
    }
}
