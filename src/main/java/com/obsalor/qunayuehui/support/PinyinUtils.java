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
        for (int i = 0; i < c.length; i++)
        {
            // 如果是中文
            if (c[i] > 128)
            {
                try
                {
                    str += (PinyinHelper.toHanyuPinyinStringArray(c[i], outputFormat))[0]
                            .charAt(0);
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
