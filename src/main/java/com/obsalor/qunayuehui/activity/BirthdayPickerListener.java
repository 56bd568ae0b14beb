/*
 * Formats the picked date with the activity's dateFormat and, only when the result differs from
 * the stored birthday, updates the label and sends it to the server.
 */
package com.obsalor.qunayuehui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * 生日选择回调
 */
class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoActivity activity;

    BirthdayPickerListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 构建格式化的日期
        Date birthdayDate = new Date(year - 1900, monthOfYear, dayOfMonth);
        // DatePicker gives a zero-based month, as Date expects, and the year is offset by 1900:
        // 1990, 0, 15 becomes new Date(90, 0, 15), which is 15 January 1990.
        String newBirthday = activity.dateFormat.format(birthdayDate);
        // Because the formatted strings are compared, picking the same day again sends no request.
        if(!newBirthday.equals(activity.birthday)) {
            // 更新主界面的日期
            activity.birthdayText.setText(newBirthday);
            // 调用update接口更新服务器
            activity.updateBirthday(newBirthday);
        }
    }
}
