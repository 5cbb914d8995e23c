/*
 * Fills an options menu in group 0 with items 300 to 308, each with a title and an icon from
 * resources. Item 308 is added only when offerNoAds is true and restrictedMode is off. In that
 * case it takes order 1 and items 301 to 307 take orders 2 to 8; otherwise they take orders 1 to
 * 7.
 */
package com.obbevel.common.menu;

import android.view.Menu;

import com.obbevel.common.DrawableIds;
import com.obbevel.common.HelpStrings;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;

public final class OptionsMenu {
    public static void addMenuItems(Menu menu, boolean offerNoAds) {
        // Next order value to hand out; item 300 always uses order 0.
        int i = 1;

        menu.add(0, 300, 0, HelpStrings.menuTitle300).setIcon(DrawableIds.menuIcon300);

        // Item 308 is only offered when allowed; the following items shift down by one
        if (!ObbevelCBAndTrackActivity.restrictedMode) {
            if (offerNoAds) {
                menu.add(0, 308, 1, HelpStrings.menuTitle308).setIcon(DrawableIds.menuIcon308);
                i++;
            }
        }

        menu.add(0, 301, i++, HelpStrings.menuTitle301).setIcon(DrawableIds.menuIcon301);
        menu.add(0, 302, i++, HelpStrings.menuTitle302).setIcon(DrawableIds.menuIcon302);
        // Item 304 gets an earlier order than 303, so it is listed first.
        menu.add(0, 304, i++, HelpStrings.menuTitle304).setIcon(DrawableIds.menuIcon304);
        menu.add(0, 303, i++, HelpStrings.menuTitle303).setIcon(DrawableIds.menuIcon303);
        menu.add(0, 305, i++, HelpStrings.menuTitle305).setIcon(DrawableIds.menuIcon305);
        menu.add(0, 306, i++, HelpStrings.menuTitle306).setIcon(DrawableIds.menuIcon306);
        menu.add(0, 307, i++, HelpStrings.menuTitle307).setIcon(DrawableIds.menuIcon307);

    }
}
