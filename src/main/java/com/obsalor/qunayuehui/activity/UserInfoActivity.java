/*
 * Profile editing screen that shows the logged-in user's avatar, nickname, sex, birthday and
 * phone, and opens a dialog for each field. A new avatar comes from the camera, the gallery or
 * Crop's picker and is cropped to a square by startCrop. The crop result is then uploaded by
 * ImageUploader while a loading dialog shows. updateBirthday and updateHeadImg send the new values
 * as POST requests. On Back, nickName and headImgUrl are returned to the caller with RESULT_OK.
 */
package com.obsalor.qunayuehui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.bean.User;
import com.obsalor.qunayuehui.dialog.NickNameDialog;
import com.obsalor.qunayuehui.dialog.PhoneDialog;
import com.obsalor.qunayuehui.dialog.PhotoPickDialog;
import com.obsalor.qunayuehui.dialog.SexDialog;
import com.obsalor.qunayuehui.roundedimageview.NewRoundedImageView;
import com.obsalor.qunayuehui.support.ImageUploader;
import com.obsalor.qunayuehui.sweetalert.LoadingDialog;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 修改信息界面
 */
public class UserInfoActivity extends HeaderBaseActivity implements View.OnClickListener {

    /**
     * Package-private so other classes in this package can read and change them; nickName and
     * headImgUrl are the values onBackPressed returns.
     */
    TextView nickNameText, sexText, birthdayText, phoneNumText;
    NewRoundedImageView headImage;
    private View nickNameLayout, sexLayout, birthdayLayout, phoneNumLayout;
    private TextView changeHeadImgText;
    String nickName, headImgUrl, birthday;
    private String phone;
    private int sex;
    SharedPreferences userInfoPrefs;
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    LoadingDialog progressDialog;

    /**
     * Must point at the photo file before the camera result arrives; a null value makes that
     * result be ignored.
     */
    File cameraFile;

    private void bindClickListeners() {
        nickNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        phoneNumLayout.setOnClickListener(this);
        changeHeadImgText.setOnClickListener(this);
        headImage.setOnClickListener(this);
    }

    private void handleCropResult(Intent result) {
        final Uri resultUri = Crop.getOutput(result);
        // The dialog is shown before the upload starts and, being non-cancelable, stays until code
        // dismisses it.
        progressDialog.show();
        new ImageUploader(getContext(), resultUri, new UploadProgressCallback(this)).upload();
    }

    /**
     * 头像裁剪
     *
     * @param source 原图存放地
     */
    private void startCrop(Uri source) {
        // Each crop writes to a new cache file named by the current time in milliseconds; the
        // output is square and at most 480 by 480 pixels.
        Uri destination = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg"));
        Crop.of(source, destination).asSquare().withMaxSize(480, 480).start(UserInfoActivity.this);
    }

    private void showUserInfo() {
        User user = QuNaYueHuiApp.getInstance().getLoginUser();
        // finish() does not stop onCreate, which still runs bindClickListeners and reads the login
        // user again afterwards.
        if (user == null) {
            showToast("你还没有登录");
            finish();
            return;
        }
        headImgUrl = user.getHeadimgurl();
        nickName = user.getNickname();
        birthday = user.getBirthday();
        String phone = user.getTel();
        sex = user.getSex();

        if (hasText(headImgUrl)) {
            Picasso.with(getContext()).load(headImgUrl).into(headImage);
        }
        nickNameText.setText(hasText(nickName) ? nickName : "暂无用户名");
        // A sex value of 1 shows as male; any other value, including 0, shows as female.
        sexText.setText(sex == 1 ? "男" : "女");
        birthdayText.setText(hasText(birthday) ? birthday : "暂无出生日期");
        phoneNumText.setText(hasText(phone) ? phone : "暂无手机号码");
    }

    private void findViews() {
        nickNameLayout = findViewById(R.id.linNickName);
        sexLayout = findViewById(R.id.linSex);
        birthdayLayout = findViewById(R.id.linBirthday);
        phoneNumLayout = findViewById(R.id.linPhoneNum);

        nickNameText = (TextView) findViewById(R.id.tvNickName);
        sexText = (TextView) findViewById(R.id.tvSex);
        birthdayText = (TextView) findViewById(R.id.tvBirthday);
        phoneNumText = (TextView) findViewById(R.id.tvPhoneNum);

        headImage = (NewRoundedImageView) findViewById(R.id.ivHeadImg);
        changeHeadImgText = (TextView) findViewById(R.id.tvChangeHeadImg);

        // Set up here so it exists before any crop result triggers an upload.
        progressDialog = new LoadingDialog(this, 5);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#f84e4e"));
        progressDialog.setTitleText("上传照片中...");
        progressDialog.setCancelable(false);
    }

    /**
     * 更换出生日期
     *
     * @param birthday 需要保存的出生日期
     **/
    final void updateBirthday(String birthday) {
        // The new birthday goes both into the request and into BirthdaySaveResponse; the endpoint
        // URL is also passed to addRequest with the request.
        BirthdayRequest birthdayRequest = new BirthdayRequest(UserInfoActivity.this, Request.Method.POST,
                "http://www.app.example/index.php?m=home&c=api&a=updateUserBirthday",  new BirthdaySaveResponse(this, birthday),
                new BirthdayErrorListener(this), birthday);
        QuNaYueHuiApp.getInstance().addRequest(birthdayRequest, "http://www.app.example/index.php?m=home&c=api&a=updateUserBirthday");
    }

    final void updateHeadImg(String headImgUrl) {
        // Same pattern as updateBirthday: the avatar URL goes into the request and into
        // AvatarSaveResponse.
        AvatarRequest avatarRequest = new AvatarRequest(UserInfoActivity.this, Request.Method.POST,
                "http://www.app.example/index.php?m=home&c=api&a=updateUserHeadimgurl",  new AvatarSaveResponse(this, headImgUrl),
                new AvatarErrorListener(this), headImgUrl);
        QuNaYueHuiApp.getInstance().addRequest(avatarRequest, "http://www.app.example/index.php?m=home&c=api&a=updateUserHeadimgurl");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source;
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 相机拍照
                case 101:
                    if (cameraFile != null) {
                        try {
                            // insertImage copies the photo into the media store and returns its
                            // URI as a string; if the file is missing, the exception is logged and
                            // no crop starts.
                            source = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                                    cameraFile.getAbsolutePath(), null, null));
                            startCrop(source);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // 裁剪照片
                case Crop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                // 从相册选取照片
                case 102:
                    // Gallery and Crop picker results both carry the chosen image URI in data and
                    // go to cropping the same way.
                    source = data.getData();
                    startCrop(source);
                    break;
                // 通过 Crop 选取照片
                case Crop.REQUEST_PICK:
                    source = data.getData();
                    startCrop(source);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the current nickName and headImgUrl with RESULT_OK on every Back press, changed
        // or not.
        Intent box = new Intent();
        box.putExtra("nickName", nickName);
        box.putExtra("headImgUrl", headImgUrl);
        setResult(RESULT_OK, box);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 显示大图
            case R.id.ivHeadImg:
                // Opens the viewer with a one-item list at position 0; nothing happens while there
                // is no avatar URL.
                if (headImgUrl != null) {
                    ArrayList<String> bigPics = new ArrayList<>();
                    bigPics.add(headImgUrl);
                    Intent intent = new Intent(getContext(), ImageViewerActivity.class);
                    intent.putStringArrayListExtra("imgs", bigPics);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            // 更换头像
            case R.id.tvChangeHeadImg:
                PhotoPickDialog photoPickDialog= new PhotoPickDialog(this, new AvatarFileSetter(this));
                photoPickDialog.setCancelable(true);
                photoPickDialog.setCanceledOnTouchOutside(true);
                photoPickDialog.show();
                break;
            // 更换昵称
            case R.id.linNickName:
                new NickNameDialog(getContext(), nickName, new NickNameSetter(this)).show();
                break;
            // 更换性别
            case R.id.linSex:
                SexDialog sexDialog = new SexDialog(getContext(), new SexSetter(this), sex);
                sexDialog.setCancelable(true);
                sexDialog.setCanceledOnTouchOutside(true);
                sexDialog.show();
                break;
            // 更换出生日期
            case R.id.linBirthday:
                Calendar currentDate = Calendar.getInstance();
                // Starts at today's date; Calendar.MONTH is zero-based, which is also what
                // DatePickerDialog expects.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new BirthdayPickerListener(this), currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            // 更换手机号码
            case R.id.linPhoneNum:
                new PhoneDialog(getContext(), phone, new PhoneSetter(this)).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitleOnly("编辑个人资料");
        // The header back button gets its own listener, separate from onBackPressed.
        setOnBackBtnClickListener(new NickNameResultClickListener(this));
        // findViews must run before showUserInfo, which writes into the found views.
        findViews();
        showUserInfo();
        bindClickListeners();
        userInfoPrefs = QuNaYueHuiApp.getInstance().getUserInfoSp();
        User currentUser = QuNaYueHuiApp.getInstance().getLoginUser();
        // Null-checked because showUserInfo only calls finish() when no user is logged in, and
        // onCreate keeps running.
        phone = currentUser != null ? currentUser.getTel() : null;
    }
}
