/*
 * Covers UserInfoActivity, opened from the me tab's edit dialog or launched directly. Small
 * helpers click a row, fill the dialog that appears and confirm it, and serverUser reads the user
 * back from the backend with the stored token. The tests edit each field and check both the screen
 * and the backend. They also check the rules and failures that keep the edit dialog open. Finally,
 * a gallery photo goes through the crop screen and the upload, and the new avatar must show on the
 * profile, the image viewer and the me tab.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Editing the profile and changing the avatar. */
public class UserInfoTest extends TestSupport {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a profile row, then fills and confirms whichever dialog it opened; the dialog is
     * returned so refused edits can be retried in it.
     */
    private static Dialog edit(Activity a, int row, int field, String value) {
        click(a.findViewById(row));
        return put(ShadowDialog.getLatestDialog(), field, value);
    }

    /**
     * Sets the field's text and clicks rightTxt, the dialog's confirm button.
     */
    private static Dialog put(Dialog d, int field, String value) {
        ((EditText) d.findViewById(field)).setText(value);
        click(d.findViewById(R.id.rightTxt));
        return d;
    }

    /** Opens the profile from the me tab's edit dialog. */
    private static UserInfoActivity profile(MainActivity main) {
        click(main.findViewById(R.id.btn_me));
        click(main.findViewById(R.id.coverLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.editUserInfoTv));
        return next(main);
    }

    /**
     * Sends the login action with the stored token; the reply is expected to carry the user's
     * saved fields.
     */
    private String serverUser() {
        return backend("a=login&token=" + app.getLoginUser().getToken());
    }

    /** Each field is saved on the backend and shown; the me tab shows the new name on return. */
    @Test
    public void editedProfileIsSavedAndShown() {
        loginNewUser();
        MainActivity main = launch(MainActivity.class);
        UserInfoActivity ui = profile(main);
        // nanoTime modulo 100000 keeps at most five digits, for example 123456789 gives 56789, so
        // each run sets a name that differs from the last.
        String name = "新名" + System.nanoTime() % 100000;

        edit(ui, R.id.linNickName, R.id.newNickNameEdt, name);
        waitFor("nickname", () -> text(ui, R.id.tvNickName).equals(name));
        click(ui.findViewById(R.id.linSex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.maleTv));
        waitFor("sex", () -> text(ui, R.id.tvSex).equals("男"));
        click(ui.findViewById(R.id.linBirthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is shown as the fifth month.
        picker.updateDate(1990, 4, 20);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990-05-20", text(ui, R.id.tvBirthday));
        Dialog phone = edit(ui, R.id.linPhoneNum, R.id.newPhoneNumEdt, "13800138000");
        // The phone dialog closes once its save succeeds; the wait also covers the birthday
        // reaching the stored user.
        waitFor("phone", () -> !phone.isShowing() && "1990-05-20".equals(app.getLoginUser().getBirthday()));
        assertEquals("13800138000", text(ui, R.id.tvPhoneNum));
        String user = serverUser();
        // The man's option is stored as sex 1; the reply is passed as the message so a failure
        // shows what came back.
        assertTrue(user, user.contains(name) && user.contains("\"sex\":1") && user.contains("1990-05-20") && user.contains("13800138000"));

        ui.onBackPressed();
        // The profile's result is handed to the main screen by hand, which then shows the new
        // name.
        shadowOf(main).receiveResult(ui.getIntent(), shadowOf(ui).getResultCode(), shadowOf(ui).getResultIntent());
        assertEquals(name, text(main, R.id.userName));
    }

    /** Rules: empty nickname, empty or short phone, a network error or a broken answer keep the dialog open. */
    @Test
    public void refusedEditsKeepDialogOpen() {
        loginNewUser();
        UserInfoActivity ui = launch(UserInfoActivity.class);
        // A blank nickname is refused before any request is sent, with a toast.
        Dialog d = edit(ui, R.id.linNickName, R.id.newNickNameEdt, " ");
        assertEquals("名字不能为空", lastToast());
        offline(true);
        put(d, R.id.newNickNameEdt, "好名字");
        waitFor("error", () -> "网络似乎有问题，请重试".equals(lastToast()));
        // After the network error the dialog and its confirm button are still shown, and the
        // nickname keeps its first value.
        assertTrue(d.isShowing() && d.findViewById(R.id.rightTxt).isShown());
        assertTrue(text(ui, R.id.tvNickName).startsWith("微信用户"));
        answer(url -> "<html>500 Internal Server Error</html>");
        put(d, R.id.newNickNameEdt, "好名字");
        Dialog nick = d;
        // The confirm button showing again marks the end of the request that got an HTML error
        // page.
        waitFor("error", () -> nick.findViewById(R.id.rightTxt).isShown());
        assertTrue(d.isShowing());
        d = edit(ui, R.id.linPhoneNum, R.id.newPhoneNumEdt, "");
        assertEquals("手机号码不能为空！", lastToast());
        // Ten digits are refused as a bad phone format, still before any request.
        put(d, R.id.newPhoneNumEdt, "1380013800");
        assertEquals("手机号码格式有误！", lastToast());
        answer(url -> "");
        put(d, R.id.newPhoneNumEdt, "13800138001");
        waitFor("error", () -> "网络似乎有问题，请重试".equals(lastToast()));
        click(ui.findViewById(R.id.linBirthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming the picker as it opens saves the current date, which fails against the empty
        // answer.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("birthday error", () -> lastToast().contains("设置生日失败"));
        click(ui.findViewById(R.id.linSex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.maleTv));
        waitFor("sex error", () -> "网络似乎有问题，请重试".equals(lastToast()));
        // The phone dialog is still open after all these failures.
        assertTrue(d.isShowing() && d.findViewById(R.id.rightTxt).isShown());
    }

    /** A gallery photo is cropped, uploaded with progress, saved and shown full size; 返回 takes it to the me tab. */
    @Test
    public void galleryPhotoBecomesAvatar() throws Exception {
        loginNewUser();
        MainActivity main = launch(MainActivity.class);
        UserInfoActivity ui = profile(main);
        // Of the two sources the dialog offers, the local one starts a GET_CONTENT pick.
        click(ui.findViewById(R.id.tvChangeHeadImg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.localTv));
        Intent pick = shadowOf(ui).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app.getFilesDir(), "photo.png");
        // A 40 by 40 PNG written to the files directory is returned as the picked photo.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(ui).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Receiving the photo makes the profile start the crop screen.
        Intent crop = shadowOf(ui).getNextStartedActivity();
        Activity cropper = launch(crop);
        Dialog framing = ShadowDialog.getLatestDialog(); // the crop screen's wait, until its frame is set
        waitFor("crop frame", () -> !framing.isShowing());
        click(cropper.findViewById(R.id.btn_done));
        // The crop screen finishes after done, and its result is then handed to the profile by
        // hand.
        waitFor("crop", cropper::isFinishing);
        shadowOf(ui).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(ui.progressDialog.isShowing());
        waitFor("upload", () -> !ui.progressDialog.isShowing());
        // The progress dialog's text is left as a bare percentage such as 100%.
        assertTrue(((TextView) ui.progressDialog.findViewById(R.id.loading_content)).getText().toString().matches("\\d+%"));
        // The stored head image URL switches to the uploaded image, and the backend user must
        // carry the same URL.
        waitFor("saved", () -> app.getLoginUser().getHeadimgurl().contains("/img/upload-"));
        String url = app.getLoginUser().getHeadimgurl();
        assertTrue(serverUser().contains(url));
        ImageView avatar = ui.findViewById(R.id.ivHeadImg);
        waitFor("shown", () -> shows(avatar, 32));

        click(avatar);
        ImageViewerActivity viewer = next(ui);
        // The viewer gets the avatar URL as its only image.
        assertEquals(url, viewer.getIntent().getStringArrayListExtra("imgs").get(0));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewer)).getAdapter().getCount());

        // Leaving through the header's back button must also return a result that makes the me tab
        // load the new avatar.
        click(ui.findViewById(R.id.header_back));
        shadowOf(main).receiveResult(ui.getIntent(), shadowOf(ui).getResultCode(), shadowOf(ui).getResultIntent());
        ImageView meAvatar = main.findViewById(R.id.head_iv);
        waitFor("me tab avatar", () -> shows(meAvatar, 32));
    }
}
