/*
 * Small dialog offering to take a photo or pick an image from the gallery, each launched as an
 * activity on the host Activity. Results come back to that Activity's onActivityResult with
 * request code 101 for the camera and 102 for the gallery. For the camera, the target file is
 * handed to OnPhotoFileListener before the capture starts, because the camera writes to that file
 * rather than returning it.
 */
package com.obsalor.qunayuehui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.support.AppHelper;

import java.io.File;

/**
 * 拍照和从相册中取得图片的选项
 */
public class PhotoPickDialog extends Dialog implements OnClickListener {

    private TextView takePhotoText;
    private TextView localText;
    private TextView cancelText;

    private Activity activity;
    private OnPhotoFileListener listener;

    public PhotoPickDialog(Activity activity, OnPhotoFileListener listener) {
        super(activity, R.style.alert_dialog);
        this.activity = activity;
        this.listener = listener;
    }

    private void initViews() {
        takePhotoText = (TextView) findViewById(R.id.takePhotoTv);
        localText = (TextView) findViewById(R.id.localTv);
        cancelText = (TextView) findViewById(R.id.cancelTv);
        takePhotoText.setOnClickListener(this);
        localText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePhotoTv: // 拍照获得图片
                PackageManager pm = activity.getPackageManager();
                // Without a camera the method returns before dismiss, so the dialog stays open and
                // shows a toast.
                if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    Toast.makeText(activity, "你的手机不支持拍照功能", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 判断是否存在SDCard
                if (AppHelper.getAlbumDir() == null) {
                    Toast.makeText(activity, "没有储存卡，无法拍照", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 创建用于保存图片的文件
                File fileDir = AppHelper.getAlbumDir();
                // The name is the current time in milliseconds followed by .jpg, placed inside the
                // album directory.
                File file = new File(fileDir, String.valueOf(System.currentTimeMillis() + ".jpg"));
                // The listener learns the path now because the capture result does not carry it
                // back. EXTRA_OUTPUT below tells the camera app to write there.
                listener.onPhotoFile(file);

                Uri imageUri = Uri.fromFile(file);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra("orientation", 0);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                activity.startActivityForResult(takePictureIntent, 101);
                break;
            case R.id.localTv: // 从本地相册获得图片
                Intent intent = new Intent();
                // Any image type is accepted, and the chosen content Uri arrives in the result
                // Intent for code 102.
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(intent, 102);
                break;
        }
        // Reached after either launch, and also for the cancel option, which has no case of its
        // own.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_edit_head_img);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        initViews();
    }
}
