/*
 * Comparator that orders themes by score, highest first. Both arguments are cast to PageModel, so
 * any other element type throws ClassCastException.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.model.PageModel;

import java.util.Comparator;

class ThemeScoreComparator implements Comparator {
    final ThemeStoreActivity activity;

    ThemeScoreComparator(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    public int compareByScore(PageModel model1, PageModel model2) {
        int ret = 0;
        long score1 = model1.getScore();
        long score2 = model2.getScore();
        // For example, scores 3 and 8 give 1, which moves the score-8 theme ahead.
        if (score1 < score2) {
            ret = 1;
        } else if (score1 == score2) {
            ret = 0;
        } else if (score1 > score2) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByScore((PageModel) lhs,
                (PageModel) rhs);
    }
}
