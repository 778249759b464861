/*
 * Collects an avatar picture and a QQ or WX account for a user who has just logged in, then saves
 * them on the server and completes the login. Tapping the avatar goes through a storage-permission
 * check to the system image picker. The picked Uri is resolved to a file path and uploaded, and
 * the first returned thumbnail URL becomes both the shown avatar and mAvatar. Confirm needs
 * mAvatar and at least one account, posts the form with the token from mLoginResp, then fetches
 * the user info and stores token and user globally before opening the main screen. A login
 * broadcast closes this screen.
 */
package com.jalmevik.yuelove.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.Image;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.data.UserInfoForm;
import com.jalmevik.yuelove.data.resp.LoginResp;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AppearanceSecondActivity extends BaseTopActivity {

    @BindView(R.id.appearance_second_id_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.appearance_second_id_qq)
    public EditText mEtQq;
    @BindView(R.id.appearance_second_id_wx)
    public EditText mEtWx;

    @Override
    public void init(Bundle savedInstanceState) {
        // The launching Intent must carry a LoginResp under CstIntentKey.DATA, because upload,
        // confirm and getUsetInfo all read its token.
        mLoginResp = (LoginResp) getIntent().getSerializableExtra(CstIntentKey.DATA);

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_appearance_second);
    }

    @Override
    public void initViews() {
        // Registers for the login broadcast action, which onReceive answers by finishing this
        // screen.
        registerAction(BroadcastManager.LOGIN_BROADCAST_ACTION);
    }

    LoginResp mLoginResp;

    @Override
    protected void onReceive(Intent intent) {
        super.onReceive(intent);
        // Comparing from the constant side keeps an Intent with a null action from throwing.
        if (BroadcastManager.LOGIN_BROADCAST_ACTION.equals(intent.getAction())) {
            this.finish();
        }

    }

    @OnClick(R.id.appearance_second_id_avatar)
    public void onClickAvatar() {
        // The PermissionsDispatcher companion class runs selectAlbum only once
        // WRITE_EXTERNAL_STORAGE is held, and otherwise routes to the rationale, denied or
        // never-ask methods below, so selectAlbum must not be called directly from here.
        AppearanceSecondActivityPermissionsDispatcher.selectAlbumWithPermissionCheck(this);
    }

    /**
     * Request code shared by selectAlbum and onActivityResult so the picker result can be
     * recognised.
     */
    private static final int ALBUM_OK = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the data Intent is tested, not resultCode, so a pick that returns no data is
        // ignored.
        if (requestCode == ALBUM_OK && data != null) {
            String realPathFromUri = getImagePath(data.getData());
            // getImagePath gives null for an unsupported scheme or a missing DATA column, and then
            // nothing is uploaded.
            if (realPathFromUri == null) {
                return;
            }
            List<MultipartBody.Part> listFiles = new ArrayList<>();
            File temp_file = new File(realPathFromUri);
            // The list always holds exactly one part, named "file" and carrying the file's own
            // name, e.g. a picked /sdcard/DCIM/a.jpg is sent as file=a.jpg.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), temp_file);
            listFiles.add(MultipartBody.Part.createFormData("file", temp_file.getName(), requestBody));
            upload(listFiles);
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void selectAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chosen image comes back through onActivityResult under ALBUM_OK.
        startActivityForResult(intent, ALBUM_OK);
    }


    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void showSingleRationale(PermissionRequest request) {
        Log.d("aaa", "showSingleRationale");
        UtilToast.toast(this, "showSingleRationale");
        // 调用request.proceed()请求权限
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void multiDenied() {
        Log.d("aaa", "multiDenied");
        Toast.makeText(this, "已拒绝一个或以上权限", Toast.LENGTH_SHORT).show();
    }


    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void multiNeverAsk() {
        Log.d("aaa", "multiNeverAsk");
        Toast.makeText(this, "已拒绝一个或以上权限，并不再询问", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call selectAlbum or a denial handler; without
        // it, granting the permission would never open the picker.
        AppearanceSecondActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Thumbnail URL from the last successful upload; it stays null until then, and confirm refuses
     * to submit while it is blank.
     */
    private String mAvatar;

    @OnClick(R.id.appearance_second_id_confirm)
    public void confirm() {
        // Checks run in order, avatar first and then accounts, and each failure shows a toast and
        // stops before any request.
        if (UtilString.isBlank(mAvatar)) {
            UtilToast.toast(this, "请选择头像");
            return;
        }

        String str_qq = mEtQq.getText().toString();
        String str_wx = mEtWx.getText().toString();
        // Either account alone is enough; both fields are sent as typed, so an empty one is
        // submitted as an empty string.
        if (UtilString.isBlank(str_qq) && UtilString.isBlank(str_wx)) {
            UtilToast.toast(this, "请输入qq 或者微信");
            return;
        }

        UserInfoForm form = new UserInfoForm();
        form.setAvatar(mAvatar);
        form.setQqAccount(str_qq);
        form.setWecharAccount(str_wx);
        WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        // The wait dialog is shown on start and cancelled on every outcome; only success goes on
        // to getUsetInfo with the same token.
        attachUnsubscribeList(ApiManager.getInstence().updateUserInfo(form, mLoginResp.getToken(), new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse respData) {
                super.onComplete(respData);
                waitDialog.cancel();
                getUsetInfo(mLoginResp.getToken());
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                waitDialog.cancel();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                waitDialog.cancel();
            }
        }));
    }


    /**
     * Turns a picked Uri into a filesystem path. With no scheme or a file scheme this is the Uri's
     * own path, and with a content scheme it is the DATA column of the first row. A null Uri, a
     * null cursor, a cursor without rows or without that column, or any other scheme returns null.
     */
    private String getImagePath(Uri uri) {
        Cursor cursor;
        String path = null;
        if (uri == null) {
            Log.e("getImagePath", "uri return null");
            return null;
        }
        Log.e("getImagePath", uri.toString());
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, proj, null, null, null);
            if (null != cursor) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return path;
    }

    private void upload(List<MultipartBody.Part> parts) {
        attachUnsubscribeList(ApiManager.getInstence().uploadImgs(mLoginResp.getToken(), parts, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete(BaseResponse respData) {
                super.onComplete(respData);
                UtilToast.toast(mContext, "上传成功");
                // The response data is cast unchecked to a list of Image; only the first entry is
                // used, and a null or empty list leaves the avatar and mAvatar unchanged even
                // though the success toast has already appeared.
                List<Image> images = (List<Image>) respData.getData();
                if (images != null && images.size() > 0) {
                    Glide.with(AppearanceSecondActivity.this).load(images.get(0).getUrlThumbnail()).into(mIvAvatar);
                    mAvatar = images.get(0).getUrlThumbnail();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                UtilToast.toast(mContext, "上传失败");
            }

            @Override
            public void onNetError() {
                super.onNetError();
            }
        }));
    }

    /**
     * Second step after the profile update: reloads the user with the same token so the stored
     * UserInfo carries the new avatar and accounts.
     */
    private void getUsetInfo(String token) {
        WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().getUserInfo(token, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse respData) {
                super.onComplete(respData);
                waitDialog.cancel();
                UserInfo userInfo = (UserInfo) respData.getData();
                // The token comes from mLoginResp rather than from the token argument, which is
                // the same value when called from confirm.
                loginSuccess(mLoginResp.getToken(), userInfo);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                waitDialog.cancel();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                waitDialog.cancel();
            }
        }));
    }


    /**
     * Saves the token and user both in the preferences store and in the static fields of
     * YueLoveApplication, sends the login-success broadcast, then opens the main screen.
     */
    private void loginSuccess(String token, UserInfo mUserInfo) {

        YueLoveApplication.mYueLovePreferences.setToken(token);
        YueLoveApplication.mYueLovePreferences.setUserInfo(mUserInfo);
        YueLoveApplication.token = token;
        YueLoveApplication.mUserInfo = mUserInfo;
        BroadcastManager.sendLoginSuccessBroadcast(this);
        IntentManager.goMainActivity(this);

    }

}
