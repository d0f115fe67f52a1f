/*
 * Lets the user replace their avatar. The current photo is fetched and shown, and a new image
 * comes from the camera or from a picked file. Either way it passes through the system crop
 * activity into a square JPEG, which is uploaded on save. Results return through onActivityResult
 * keyed by request codes 100 (camera), 101 (crop) and 102 (gallery), and both sources end in
 * cropImage, which always writes to tmpPhotoPath. The modified flag is set only after a crop
 * decodes, and it decides whether save uploads and whether back asks for confirmation.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.photo.AvatarDownloadTask;
import com.net.crowdfund.photo.PhotoUploadTask;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.ui.widget.ContentItem;
import com.net.crowdfund.util.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

public class SetupPhotoActivity extends BaseActivity {

    public static final Logger logger = App.loggerFactory.getLogger(SetupPhotoActivity.class.getSimpleName());
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.activity_my_icon)
    CircleImageView activityMyIcon;
    @Bind(R.id.ci_photo)
    ContentItem ciPhoto;
    @Bind(R.id.ci_camera)
    ContentItem ciCamera;
    @Bind(R.id.save)
    TextView save;

    /**
     * Filled by initUser during onCreate; loadAvatar reads it immediately afterwards, so initUser
     * must run first.
     */
    UserInfoPreferences user = null;

    String avatarUrl;

    /**
     * True only once a cropped image has been decoded and shown. It gates both the upload on save
     * and the discard prompt on back, and nothing in this class sets it back to false.
     */
    private boolean modified = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setupphoto);
        // Views must be bound before initToolbar touches toolbar or any result handler sets
        // activityMyIcon.
        ButterKnife.bind(this);

        initUser();
        loadAvatar();
        initToolbar();
    }

    private void initUser(){
        user = App.getInstance(this).getUserInfo();
    }

    private void loadAvatar(){
        // Skips the download when the stored photo is null or empty, leaving whatever the layout
        // shows in activityMyIcon.
        if(!TextUtils.isEmpty(user.getPhoto())) {
            AvatarDownloadTask task = new AvatarDownloadTask(this, new SetupPhotoIconCallback(this));
            task.execute(user.getPhoto());
        }
    }


    private void initToolbar(){
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new SetupPhotoFinishClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so nothing changes and modified keeps its value.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 100: // camera
                    // The camera wrote to photoPath through EXTRA_OUTPUT in openCamera, so the
                    // picture is read from that file rather than from the returned Intent, then
                    // handed straight to cropping.
                    Uri extraPhotoUri = Uri.fromFile(new File(photoPath));
                    cropImage(extraPhotoUri);
                    break;
                case 101: // crop result
                    // The crop step wrote its output to tmpPhotoPath. A null bitmap, from a
                    // missing or undecodable file, leaves both the preview and modified untouched.
                    Bitmap bitmap = BitmapFactory.decodeFile(tmpPhotoPath);
                    if(bitmap != null){
                        activityMyIcon.setImageBitmap(bitmap);
                        modified = true;
                    }
                    break;
                case 102: // image file
                    // A picker result without data is dropped; otherwise the chosen content Uri is
                    // cropped exactly like a camera shot.
                    if(data != null){
                        Uri uri = data.getData();
                        logger.debug("===> select : " + uri);
                        cropImage(uri);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only an unsaved crop triggers the confirm dialog, whose negative and positive buttons go
        // to SetupPhotoCancelListener and SetupPhotoExitListener.
        if (modified) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提醒");
            builder.setMessage("是否放弃修改？");
            builder.setNegativeButton("否", new SetupPhotoCancelListener(this));
            builder.setPositiveButton("是", new SetupPhotoExitListener(this));
            builder.create().show();
        }else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ci_photo, R.id.ci_camera, R.id.save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ci_photo:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "选择图片"), 102);
                break;
            case R.id.ci_camera:
                try {
                    // openCamera throws IOException when the file cannot be created. Any exception
                    // is printed and told to the user, and the screen stays as it was.
                    openCamera();
                }catch (Exception e){
                    e.printStackTrace();;
                    Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.save:
                // Without a new crop there is nothing to upload, so save just closes the screen.
                if(modified) {
                    uploadPhoto();
                }else {
                    finish();
                }
                break;
        }
    }

    private void openCamera() throws IOException {
        // Any previous photo.jpg is removed and the file is recreated through FileUtils.createFile
        // before its Uri is given to the camera as the output target.
        File photo = new File(photoPath);
        if(photo.exists() ) {
            photo.delete();
        }

        Uri uri = Uri.fromFile(FileUtils.createFile(photoPath));
        Intent extraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        extraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(extraIntent, 100);
    }

    private void uploadPhoto(){
        // The progress dialog opens before the task starts, and nothing in this class dismisses
        // it.
        showProgressDialog();
        PhotoUploadTask task = new PhotoUploadTask(this, new PhotoUploadCallback(this));
        // Uploads the cropped file at tmpPhotoPath, the one image that modified vouches for.
        task.execute(tmpPhotoPath);
    }


    private void cropImage(Uri uri) {
        // With return-data set to false, the crop activity writes its result to tmpPhotoPath
        // instead of returning a bitmap inside the Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        // Asks for JPEG output, matching the .jpg name of tmpPhotoPath.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        FileUtils.createParentDirs(tmpPhotoPath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tmpPhotoPath)));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 101);
    }


    /**
     * Camera capture target. It is built when the activity instance is constructed, so it is ready
     * before any result arrives.
     */
    String photoPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "yzc" + File.separator + "photo" + File.separator + "photo.jpg";

    /**
     * Crop output and upload source. Each crop overwrites it, so only the latest cropped image is
     * kept.
     */
    String tmpPhotoPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "yzc" + File.separator + "photo" + File.separator + "phototmp.jpg";
}
