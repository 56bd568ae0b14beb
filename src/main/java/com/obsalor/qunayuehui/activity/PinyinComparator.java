/*
 * Orders City objects by the first character of their pinyin only, so cities that share a first
 * letter compare as equal and the sort decides their relative order.
 */
package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.bean.City;

import java.util.Comparator;

/**
 * 按拼音首字母对城市进行排序
 *
 */
class PinyinComparator implements Comparator {

    final CityActivity activity;

    PinyinComparator(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        final City city1= (City) o1;
        final City city2= (City) o2;
        return comparePinyin(city1, city2);
    }

    public int comparePinyin(City city1, City city2) {
        // substring(0, 1) keeps one character, so "beijing" and "baoding" both give "b" and
        // compare as 0.
        final String str1 = city1.getPinyin().substring(0, 1);
        final String str2 = city2.getPinyin().substring(0, 1);
        int flag1 = str1.compareTo(str2);
        if(flag1 == 0){
            return(str1.compareTo(str2));
        }else {
            return flag1;
        }
    }

}
