/*
 * Reduces a string to uppercase initials. Each character above 128 becomes the first letter of its
 * first toneless pinyin reading, and other characters are copied, so "张3" becomes "Z3".
 */
package com.obsalor.qunayuehui.support;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils
{
    public static String toPinyin(String string)
    {
        char[] c = string.toCharArray();  
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();  
        outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);  
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        
        String str = "";
        // Characters up to and including code 128 are copied unchanged; only higher ones go
        // through pinyin4j.
        for (int i = 0; i < c.length; i++)
        {
            // 如果是中文
            if (c[i] > 128)
            {
                try
                {
                    // A character with several readings takes the first one returned. If the
                    // format makes the call throw, the character is dropped from the result.
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c[i], outputFormat);
                    // 不是汉字（如全角标点）则原样保留
                    str += pinyins == null ? c[i] : pinyins[0].charAt(0);
                }
                catch (BadHanyuPinyinOutputFormatCombination e)
                {
                    e.printStackTrace();
                }
            }
            // 如果是字母（大小写）或者数字
            else
            {
                str += c[i];
            }
        }
        return str;
    }
}
