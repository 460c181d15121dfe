/*
 * Comparator that puts newer themes first: a larger last-modified time sorts earlier. Both
 * arguments are cast to PageModel, so other element types throw.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.model.PageModel;

import java.util.Comparator;

class ThemeDateComparator implements Comparator {
    final ThemeStoreActivity activity;

    ThemeDateComparator(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    public int compareByDate(PageModel model1, PageModel model2) {
        int ret = 0;
        long date1 = model1.getLastModified();
        long date2 = model2.getLastModified();
        // For example, dates 200 and 100 give -1, which places the theme dated 200 first.
        if (date1 > date2) {
            ret = -1;
        } else if (date1 == date2) {
            ret = 0;
        } else if (date1 < date2) {
            ret = 1;
        }
        return ret;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDate((PageModel) lhs,
                (PageModel) rhs);
    }
}
