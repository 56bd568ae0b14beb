package com.obsalor.qunayuehui.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** PinyinUtils, which the city list's overlay letter rests on. */
public class PinyinUtilsTest {

    /** Each Chinese character becomes its upper-case pinyin initial; letters and digits stay. */
    @Test
    public void chineseBecomesInitialsOthersStay() {
        assertEquals("GZ", PinyinUtils.toPinyin("广州"));
        assertEquals("beijing2B", PinyinUtils.toPinyin("beijing2北"));
    }
}
