package com.talvotec.utils;

import com.talvotec.module.detail.body.QueryMaterialBean;

import java.util.Comparator;

/**
 * Orders materials by their sort letter A to Z, with "#" (no letter) last; materials with the same
 * letter are ordered by the pinyin key of their description.
 */
public class PinyinComparator implements Comparator<QueryMaterialBean> {

    @Override
    public int compare(QueryMaterialBean o1, QueryMaterialBean o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean none1 = l1 == null || "#".equals(l1);
        boolean none2 = l2 == null || "#".equals(l2);
        if (none1 != none2) {
            return none1 ? 1 : -1;
        }
        if (!none1) {
            int byLetter = l1.compareTo(l2);
            if (byLetter != 0) {
                return byLetter;
            }
        }
        return PinyinUtils.getPingYin(o1.getMaterialDesc()).compareTo(PinyinUtils.getPingYin(o2.getMaterialDesc()));
    }
}
