package com.lanririo.costomer.weight.city;

import java.util.Comparator;

/**
 * Orders rows by their letter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        // Equal letters tie first, so two "#" rows compare as 0 instead of both claiming last
        // place.
        if (o1.getSortLetters().equals(o2.getSortLetters())) return 0;
        if (o1.getSortLetters().equals("#")) return 1;
        if (o2.getSortLetters().equals("#")) return -1;
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
