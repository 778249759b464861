/*
 * Shows up to four photo slots for one of two albums, chosen by two tabs, and lets the user
 * replace each slot with a picked image. Picking a tab sets currentType, resets all four slots to
 * the placeholder and fetches that album's list, whose first items fill the slots in order.
 * Tapping slot n opens the system image picker with request code n. onActivityResult turns the
 * result into a file path and uploads it, and on success slot n shows the returned URL. The upload
 * then updates the record at index n-1 of the cached list for that type, or, when the list is
 * shorter, adds a new record and reloads the shown tab.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.data.AlbumItem;
import com.jalmevik.yuelove.data.Image;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilCollection;
import com.jalmevik.yuelove.util.UtilDevice;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoAlbumActivity extends BaseTopActivity {

    /**
     * The request codes also serve as slot numbers: code n targets mIvPhotoN and, through
     * getAlbumId, index n-1 of the cached album list. onActivityResult accepts only these four
     * values.
     */
    private static final int ALBUM_PHOTO_1_OK = 1;//相册第一张
    private static final int ALBUM_PHOTO_2_OK = 2;//相册第二张
    private static final int ALBUM_PHOTO_3_OK = 3;//相册第三张
    private static final int ALBUM_PHOTO_4_OK = 4;//相册第四张

    @BindView(R.id.photo_album_id_public)
    public TextView mTvPublic;
    @BindView(R.id.photo_album_id_private)
    public TextView mTvPrivate;

    @BindView(R.id.photo_album_id_1_container)
    public LinearLayout mLlPhoto1;
    @BindView(R.id.photo_album_id_2_container)
    public LinearLayout mLlPhoto2;
    @BindView(R.id.photo_album_id_3_container)
    public LinearLayout mLlPhoto3;
    @BindView(R.id.photo_album_id_4_container)
    public LinearLayout mLlPhoto4;

    @BindView(R.id.photo_album_id_1)
    public ImageView mIvPhoto1;
    @BindView(R.id.photo_album_id_2)
    public ImageView mIvPhoto2;
    @BindView(R.id.photo_album_id_3)
    public ImageView mIvPhoto3;
    @BindView(R.id.photo_album_id_4)
    public ImageView mIvPhoto4;

    /**
     * These hold the last lists that listAlbum stored for type 0 and type 1, and stay null until
     * the first fetch for that type completes. getAlbumId reads them to decide between updating an
     * existing record and adding a new one.
     */
    private List<AlbumItem> mPublicAlbums;
    private List<AlbumItem> mPrivateAlbums;

    /**
     * The tab handlers set this before their fetch. upload copies it when an upload starts, while
     * addAlbum's callback reads it at completion to choose which tab to reload.
     */
    private int currentType;//0、public, 1、private

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_phone_album);
    }

    @Override
    public void init(Bundle savedInstanceState) {}

    @Override
    public void initViews() {
        setTitle("我的相册");
        // The slot area is the screen width less 48 times the density, cast to int after the float
        // subtraction. For example, 1080 wide at density 3 gives 1080 - 144 = 936, so each slot is
        // 468 by 468.
        int contentWidth = (int) (UtilDevice.getDevice(this).getWidth()
                - 48 * UtilDevice.getDevice(this).getDensity());
        // The containers' existing LayoutParams objects are changed in place, making each slot a
        // square half the content width.
        mLlPhoto1.getLayoutParams().width = contentWidth / 2;
        mLlPhoto1.getLayoutParams().height = contentWidth / 2;
        mLlPhoto2.getLayoutParams().width = contentWidth / 2;
        mLlPhoto2.getLayoutParams().height = contentWidth / 2;
        mLlPhoto3.getLayoutParams().width = contentWidth / 2;
        mLlPhoto3.getLayoutParams().height = contentWidth / 2;
        mLlPhoto4.getLayoutParams().width = contentWidth / 2;
        mLlPhoto4.getLayoutParams().height = contentWidth / 2;
        // The screen opens on the public tab, and that call also starts the first list fetch.
        selectPublic();
    }

    @OnClick(R.id.photo_album_id_public)
    public void selectPublic() {
        // The placeholders are set before the fetch because listAlbum paints only as many slots as
        // the list has items. Without this step, slots beyond a shorter list would keep images
        // from the other tab.
        currentType = 0;
        mTvPublic.setTextColor(getResources().getColor(R.color.common_white));
        mTvPrivate.setTextColor(getResources().getColor(R.color.common_gray));
        mIvPhoto1.setImageResource(R.mipmap.combined_shape);
        mIvPhoto2.setImageResource(R.mipmap.combined_shape);
        mIvPhoto3.setImageResource(R.mipmap.combined_shape);
        mIvPhoto4.setImageResource(R.mipmap.combined_shape);
        listAlbum(0);
    }

    @OnClick(R.id.photo_album_id_private)
    public void selectPrivate() {
        // These are the same steps as selectPublic, with the colours swapped and type 1.
        currentType = 1;
        mTvPublic.setTextColor(getResources().getColor(R.color.common_gray));
        mTvPrivate.setTextColor(getResources().getColor(R.color.common_white));
        mIvPhoto1.setImageResource(R.mipmap.combined_shape);
        mIvPhoto2.setImageResource(R.mipmap.combined_shape);
        mIvPhoto3.setImageResource(R.mipmap.combined_shape);
        mIvPhoto4.setImageResource(R.mipmap.combined_shape);
        listAlbum(1);
    }

    @OnClick(R.id.photo_album_id_1)
    public void photo1() {
        // ACTION_PICK over external image media lets the user choose one image. The result comes
        // back to onActivityResult with code 1, which later selects mIvPhoto1 and list index 0.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_PHOTO_1_OK);
    }

    @OnClick(R.id.photo_album_id_2)
    public void photo2() {
        // The picker is the same as photo1's, but with code 2 for slot 2 and index 1.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_PHOTO_2_OK);
    }

    @OnClick(R.id.photo_album_id_3)
    public void photo3() {
        // The picker is the same as photo1's, but with code 3 for slot 3 and index 2.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_PHOTO_3_OK);
    }

    @OnClick(R.id.photo_album_id_4)
    public void photo4() {
        // The picker is the same as photo1's, but with code 4 for slot 4 and index 3.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_PHOTO_4_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that carries data is handled, whichever slot it came from. A Uri that cannot
        // be turned into a path stops here, with no upload.
        if ((ALBUM_PHOTO_1_OK == requestCode
                || ALBUM_PHOTO_2_OK == requestCode
                || ALBUM_PHOTO_3_OK == requestCode
                || ALBUM_PHOTO_4_OK == requestCode)
                && data != null) {

            // getImagePath returns null for a null Uri, for an unknown scheme, and for a content
            // Uri without a DATA value.
            String imagePath = getImagePath(data.getData());
            if (imagePath == null) {
                return;
            }
            List<MultipartBody.Part> parts = new ArrayList<>();
            File file = new File(imagePath);
            // The whole file becomes the request body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The single part is named "file" and carries the file's own name as its filename.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            // requestCode travels with the upload so that the response can be routed back to the
            // slot that was tapped.
            upload(parts, requestCode);
        }
    }

    /**
     * A Uri with no scheme or with the file scheme returns its path part directly. A content Uri
     * is queried for MediaStore's DATA column. Any other scheme leaves the path null.
     */
    private String getImagePath(Uri uri) {
        String path = null;
        if (uri == null) {
            Log.e("getImagePath", "uri return null");
            return path;
        }
        Log.e("getImagePath", uri.toString());
        String scheme = uri.getScheme();//判断获取到的uri是“file：///...”还是“content://...”
        if (scheme == null) {
            path = uri.getPath();//获得路径
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {//如果是“file：///...”
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // 获取到的为“content:”开头的uri就去数据库里取数据转为一个文件uri
            String[] proj = {MediaStore.Images.Media.DATA};
            // A content uri is resolved to a file path through the DATA column of the first row.
            // Without such a row or column the path stays null.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);//取出数据
            if (cursor != null) {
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

    /**
     * requestCode is captured so the callback can find the slot, and type so that it can find the
     * album. The dialog is cancelled on success, exception and network error alike.
     */
    private void upload(List<MultipartBody.Part> parts, final int requestCode) {
        // A new dialog is made for each upload and shown from onStart.
        final WaitDialog dialog = new WaitDialog(this, R.style.commonDialog);
        final int type = currentType;
        attachUnsubscribeList(ApiManager.getInstence().uploadImgs(YueLoveApplication.token,
                parts,
                new YueLoveListener(PhotoAlbumActivity.this){
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onComplete(BaseResponse t) {
                        super.onComplete(t);
                        dialog.cancel();
                        UtilToast.toast(mContext, "上传成功");
                        // The response data is cast to a list of Image. Only its first element is
                        // used, because exactly one part was sent.
                        List<Image> images = (List<Image>) t.getData();
                        // A null or empty list still shows the success toast above, but it changes
                        // no slot and no record.
                        if (null != images && images.size() > 0) {
                            // The slot to repaint comes from the request code, not from
                            // currentType, so the tapped ImageView shows the new image
                            // immediately.
                            switch (requestCode) {
                                case ALBUM_PHOTO_1_OK:
                                    Glide.with(PhotoAlbumActivity.this).load(images.get(0).getUrl()).into(mIvPhoto1);
                                    break;
                                case ALBUM_PHOTO_2_OK:
                                    Glide.with(PhotoAlbumActivity.this).load(images.get(0).getUrl()).into(mIvPhoto2);
                                    break;
                                case ALBUM_PHOTO_3_OK:
                                    Glide.with(PhotoAlbumActivity.this).load(images.get(0).getUrl()).into(mIvPhoto3);
                                    break;
                                case ALBUM_PHOTO_4_OK:
                                    Glide.with(PhotoAlbumActivity.this).load(images.get(0).getUrl()).into(mIvPhoto4);
                                    break;
                                default:
                                    break;
                            }

                            // The type is the one shown when the upload started, so a tab switch
                            // during the upload still records the photo in the album it was picked
                            // for.
                            if (type == 0) {
                                // A blank id means the cached list has fewer than requestCode
                                // items, so a new record is added instead of an existing one being
                                // updated. For example, tapping slot 3 with two records cached
                                // leads to addAlbum.
                                String id = getAlbumId(requestCode, mPublicAlbums);
                                if (UtilString.isNotBlank(id)) {
                                    updateAlbum(id, type, images.get(0).getUrl(), images.get(0).getUrlThumbnail());
                                } else {
                                    addAlbum(type, images.get(0).getUrl(), images.get(0).getUrlThumbnail());
                                }
                            } else {
                                String id = getAlbumId(requestCode, mPrivateAlbums);
                                if (UtilString.isNotBlank(id)) {
                                    updateAlbum(id, type, images.get(0).getUrl(), images.get(0).getUrlThumbnail());
                                } else {
                                    addAlbum(type, images.get(0).getUrl(), images.get(0).getUrlThumbnail());
                                }
                            }
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        // The success toast is not shown on this path, and no slot or record
                        // changes.
                        dialog.cancel();
                        UtilToast.toast(mContext, "上传失败");
                    }

                    @Override
                    public void onNetError() {
                        // A network error only cancels the dialog; this class shows no toast for
                        // it.
                        super.onNetError();
                        dialog.cancel();
                    }
                }));
    }

    /**
     * Slot code n maps to the id at index n-1 when the list holds at least n items, and otherwise
     * to null. For example, code 2 with a one-item list returns null. Any other code also returns
     * null.
     */
    private String getAlbumId(int requestCode, List<AlbumItem> albums) {
        switch (requestCode) {
            case ALBUM_PHOTO_1_OK:
                if (UtilCollection.size(albums) > 0) {
                    return albums.get(0).getId();
                }
                break;
            case ALBUM_PHOTO_2_OK:
                if (UtilCollection.size(albums) >= 2) {
                    return albums.get(1).getId();
                }
                break;
            case ALBUM_PHOTO_3_OK:
                if (UtilCollection.size(albums) >= 3) {
                    return albums.get(2).getId();
                }
                break;
            case ALBUM_PHOTO_4_OK:
                if (UtilCollection.size(albums) >= 4) {
                    return albums.get(3).getId();
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * The new record is built without an id.
     */
    private void addAlbum(int type, String url, String thumbnailUrl) {
        // Concatenating with an empty string turns the int type into the text "0" or "1".
        AlbumItem albumItem = new AlbumItem(url, type + "", thumbnailUrl);
        attachUnsubscribeList(ApiManager.getInstence().addAlbum(albumItem, new YueLoveListener(PhotoAlbumActivity.this){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete(BaseResponse t) {
                super.onComplete(t);
                UtilToast.toast(mContext, "上传成功");
                // The new record's id comes only with the list, so the shown tab is loaded again
                // and its slots follow the list.
                if (currentType == 0) {
                    // Reloading resets all four slots to placeholders, then repaints them from the
                    // fresh list, which now includes the new record.
                    selectPublic();
                } else {
                    selectPrivate();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

            @Override
            public void onNetError() {
                super.onNetError();
            }
        }));
    }

    /**
     * This works like addAlbum, except that the record carries the existing id. Nothing is
     * reloaded, because upload has already put the new image into the slot.
     */
    private void updateAlbum(String id, int type, String url, String thumbnailUrl) {
        // Here the id comes first, before the url, the type text and the thumbnail.
        AlbumItem albumItem = new AlbumItem(id, url, type + "", thumbnailUrl);
        attachUnsubscribeList(ApiManager.getInstence().updateAlbum(albumItem, new YueLoveListener(PhotoAlbumActivity.this){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete(BaseResponse t) {
                super.onComplete(t);
                UtilToast.toast(mContext, "上传成功");
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

            @Override
            public void onNetError() {
                super.onNetError();
            }
        }));
    }

    /**
     * This fetches one album's list, caches it under the given type and paints the slots from
     * index 0 onward.
     */
    private void listAlbum(final int type) {
        final WaitDialog dialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().listAlbum(type,
                new YueLoveListener(PhotoAlbumActivity.this){
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onComplete(BaseResponse t) {
                        super.onComplete(t);
                        dialog.cancel();
                        // The response data is cast to a list of AlbumItem.
                        List<AlbumItem> albums = (List<AlbumItem>) t.getData();
                        // The type parameter, not currentType, chooses the cache. A response that
                        // arrives after a tab switch is therefore stored under the type it was
                        // requested for.
                        if (type == 0) {
                            mPublicAlbums = albums;
                        } else {
                            mPrivateAlbums = albums;
                        }
                        // The size checks are exclusive. Sizes 1 to 3 paint exactly that many
                        // slots, and the last check covers four or more, so items past index 3 are
                        // never shown. A size of 0 paints nothing and leaves the placeholders in
                        // place.
                        if (UtilCollection.size(albums) == 1) {
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(0).getPhotoUrl()).into(mIvPhoto1);
                        }
                        if (UtilCollection.size(albums) == 2) {
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(0).getPhotoUrl()).into(mIvPhoto1);
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(1).getPhotoUrl()).into(mIvPhoto2);
                        }
                        if (UtilCollection.size(albums) == 3) {
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(0).getPhotoUrl()).into(mIvPhoto1);
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(1).getPhotoUrl()).into(mIvPhoto2);
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(2).getPhotoUrl()).into(mIvPhoto3);
                        }
                        if (UtilCollection.size(albums) >= 4) {
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(0).getPhotoUrl()).into(mIvPhoto1);
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(1).getPhotoUrl()).into(mIvPhoto2);
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(2).getPhotoUrl()).into(mIvPhoto3);
                            Glide.with(PhotoAlbumActivity.this).load(albums.get(3).getPhotoUrl()).into(mIvPhoto4);
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        // A failed fetch leaves the cache for this type unchanged and the slots
                        // showing placeholders.
                        dialog.cancel();
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        dialog.cancel();
                    }
                }));
    }
}
