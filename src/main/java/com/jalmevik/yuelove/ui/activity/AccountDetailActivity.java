/*
 * Lets the signed-in user edit and save their own profile. initViews starts a worker thread that
 * reads the bundled province list, then fetches the profile, which fills the rows and mAvatar.
 * Each fixed-choice row opens a one-column picker and the city row a linked province and city
 * picker. The avatar opens a gallery pick whose upload swaps mAvatar for the returned thumbnail
 * url. Save reads every row's text into a UserInfoForm, sends it with the stored token, and on
 * success broadcasts the change and closes. The row text is the form's only state, so prefill and
 * pickers must write what save parses.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.data.Image;
import com.jalmevik.yuelove.data.JsonBean;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.data.UserInfoForm;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Edits the own profile: prefilled from the server, pickers for the fixed-choice rows, avatar
 * upload, saved through the title bar's right button.
 */
public class AccountDetailActivity extends BaseTopActivity {
    /**
     * Request code that ties the gallery result in onActivityResult to the avatar pick; any other
     * code is ignored there.
     */
    private static final int ALBUM_OK = 1;

    @BindView(R.id.account_detail_id_avatar)
    public CircleImageView mCivAvatar;
    @BindView(R.id.account_detail_id_nick)
    public EditText mEtNick;
    @BindView(R.id.account_detail_id_signature)
    public EditText mEtSignature;
    @BindView(R.id.account_detail_id_work)
    public EditText mEtWork;
    @BindView(R.id.account_detail_id_qq)
    public EditText mTvQq;
    @BindView(R.id.account_detail_id_wx)
    public EditText mTvWx;
    @BindView(R.id.account_detail_id_age)
    public TextView mTvAge;
    @BindView(R.id.account_detail_id_city)
    public TextView mTvCity;
    @BindView(R.id.account_detail_id_height)
    public TextView mTvHeight;
    @BindView(R.id.account_detail_id_weight)
    public TextView mTvWeight;
    @BindView(R.id.account_detail_id_marrage)
    public TextView mTvMarrage;
    @BindView(R.id.account_detail_id_income)
    public TextView mTvIncome;
    @BindView(R.id.account_detail_id_living)
    public TextView mTvLiving;
    @BindView(R.id.account_detail_id_car)
    public TextView mTvCar;
    @BindView(R.id.account_detail_id_smoking)
    public TextView mTvSmoking;
    @BindView(R.id.account_detail_id_drinking)
    public TextView mTvDringking;
    @BindView(R.id.account_detail_id_provide)
    public TextView mTvProvide;
    @BindView(R.id.account_detail_id_need)
    public TextView mTvNeed;
    @BindView(R.id.account_detail_id_relation)
    public TextView mTvRelation;
    @BindView(R.id.account_detail_id_sex)
    public TextView mTvSex;

    /**
     * Avatar url sent on save: the stored one after prefill, the uploaded thumbnail after a pick.
     */
    private String mAvatar;
    /**
     * Province beans filled once by initJsonData on a worker thread; volatile so the main thread
     * sees the finished list once the field is reassigned.
     */
    private volatile List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Cities per province, index-aligned with options1Items: entry i holds the city names of
     * province i, which is the shape the two-column picker needs.
     */
    private volatile List<List<String>> options2Items = new ArrayList<>();

    /**
     * Left empty: the profile is fetched fresh in initViews rather than restored from
     * savedInstanceState.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_account_detail);
    }

    @Override
    public void initViews() {
        setTitle("编辑资料");
        // The right title button is the only path to save() in this screen.
        setRight("保存", new OnClickRightListener() {
            @Override
            public void onRight() {
                save();
            }
        });
        // Retry reruns the same fetch, which shows loading again and refills every row.
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                getUserInfo();
            }
        });
        // The province list is read off the main thread, as in AppearanceFirstActivity.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs off the UI thread; the city picker does nothing until this finishes and
                // publishes both lists.
                initJsonData();
            }
        }.start();
        // Started after the parsing thread, so the profile may arrive before or after the province
        // list; neither step waits for the other.
        getUserInfo();
    }

    private void getUserInfo() {
        attachUnsubscribeList(ApiManager.getInstence().getUserInfo(YueLoveApplication.token, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                hideLoading();
                // The cast relies on this call delivering a UserInfo as data; null data leaves the
                // rows as they were.
                UserInfo userInfo = (UserInfo) response.getData();
                if (userInfo != null) {
                    showUserInfo(userInfo);
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // Both failure paths switch to the error view, from which the retry listener calls
                // getUserInfo again.
                showError();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                showError();
            }
        }));
    }

    private void showUserInfo(UserInfo userInfo) {
        // Remembered so that a save without a new pick sends the current avatar back unchanged.
        mAvatar = userInfo.getAvatar();
        Glide.with(this).load(userInfo.getAvatar()).into(mCivAvatar);
        mEtNick.setText(userInfo.getNickname());
        mEtSignature.setText(userInfo.getSignature());
        mEtWork.setText(userInfo.getWorkingCondition());
        mTvQq.setText(userInfo.getQqAccount());
        mTvWx.setText(userInfo.getWecharAccount());
        // Picker rows show the server text directly, so a value outside the picker's choices still
        // shows and is saved back unchanged.
        mTvAge.setText(userInfo.getAge());
        // Same "P C" text as the picker writes; save splits it back.
        if (UtilString.isNotBlank(userInfo.getProvince()) && UtilString.isNotBlank(userInfo.getCity())) {
            mTvCity.setText(userInfo.getProvince() + " " + userInfo.getCity());
        }
        mTvHeight.setText(userInfo.getHeight());
        mTvWeight.setText(userInfo.getWeight());
        mTvMarrage.setText(userInfo.getMarriage());
        mTvIncome.setText(userInfo.getIncome());
        mTvLiving.setText(userInfo.getLivingSituation());
        mTvCar.setText(userInfo.getCarPurchaseSituation());
        mTvSmoking.setText(userInfo.getSmoking());
        mTvDringking.setText(userInfo.getDrinking());
        mTvProvide.setText(userInfo.getIcanProvide());
        mTvNeed.setText(userInfo.getIneedMost());
        mTvRelation.setText(userInfo.getExpectationRelationship());
        mTvSex.setText(userInfo.getSexualAttitude());
    }

    private void save() {
        // Nickname is the only required field; empty rows are still sent, as empty strings from
        // getText().toString().
        if (UtilString.isBlank(mEtNick.getText().toString())) {
            UtilToast.toast(this, "请输入昵称");
            return;
        }
        UserInfoForm form = new UserInfoForm();
        // Sends whichever url mAvatar holds last: the prefilled one, or the thumbnail of the
        // latest upload.
        form.setAvatar(mAvatar);
        form.setNickname(mEtNick.getText().toString());
        form.setSignature(mEtSignature.getText().toString());
        form.setWorkingCondition(mEtWork.getText().toString());
        form.setQqAccount(mTvQq.getText().toString());
        form.setWecharAccount(mTvWx.getText().toString());
        form.setAge(mTvAge.getText().toString());
        String area = mTvCity.getText().toString();
        if (UtilString.isNotBlank(area)) {
            // Prefill and the city picker both write "province city" with one space, so index 0 is
            // the province and index 1 the city: "江苏 南京" gives 江苏 and 南京. A blank row leaves both
            // unset on the form.
            form.setProvince(area.split(" ")[0]);
            form.setCity(area.split(" ")[1]);
        }
        form.setHeight(mTvHeight.getText().toString());
        form.setWeight(mTvWeight.getText().toString());
        form.setMarriage(mTvMarrage.getText().toString());
        form.setIncome(mTvIncome.getText().toString());
        form.setLivingSituation(mTvLiving.getText().toString());
        form.setCarPurchaseSituation(mTvCar.getText().toString());
        form.setSmoking(mTvSmoking.getText().toString());
        form.setDrinking(mTvDringking.getText().toString());
        form.setIcanProvide(mTvProvide.getText().toString());
        form.setIneedMost(mTvNeed.getText().toString());
        form.setExpectationRelationship(mTvRelation.getText().toString());
        form.setSexualAttitude(mTvSex.getText().toString());

        // Created per save so each request owns its dialog; every outcome below cancels it.
        final WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().updateUserInfo(form, YueLoveApplication.token, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                waitDialog.cancel();
                // MineFragment reloads the profile on this broadcast.
                BroadcastManager.sendUpdateUserSuccessBroadcast(AccountDetailActivity.this);
                UtilToast.toast(mContext, "保存成功");
                // Only success closes the screen, so after a failure the edits stay on screen and
                // Save can be pressed again.
                AccountDetailActivity.this.finish();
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

    @OnClick(R.id.account_detail_id_avatar)
    public void avatar() {
        // ACTION_PICK on the external images collection opens a gallery chooser whose result
        // returns to onActivityResult under ALBUM_OK.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick brings no data, so the null check ends the flow here.
        if (requestCode == ALBUM_OK && data != null) {
            String imagePath = getImagePath(data.getData());
            // A uri that yields no file path, such as one with an unhandled scheme, ends the flow
            // with no upload and no message.
            if (imagePath == null) {
                return;
            }
            List<MultipartBody.Part> parts = new ArrayList<>();
            File file = new File(imagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The whole file becomes the body of one part named "file", so each pick uploads
            // exactly one image.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            upload(parts);
        }
    }

    private String getImagePath(Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme, or with the file scheme, already carries the path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content uris the path is read from the DATA column of the first row the media
            // store returns.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                cursor.close();
            }
        }
        return path;
    }

    private void upload(List<MultipartBody.Part> parts) {
        final WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().uploadImgs(YueLoveApplication.token, parts, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                waitDialog.cancel();
                // Unchecked cast: this upload call is taken to return a list of Image, and only
                // the first entry's thumbnail becomes the avatar.
                List<Image> images = (List<Image>) response.getData();
                if (images != null && images.size() > 0) {
                    // Only the in-memory avatar changes here; the server profile takes the new url
                    // only when Save sends it.
                    mAvatar = images.get(0).getUrlThumbnail();
                    Glide.with(AccountDetailActivity.this).load(mAvatar).into(mCivAvatar);
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                waitDialog.cancel();
                UtilToast.toast(mContext, "上传失败");
            }

            @Override
            public void onNetError() {
                super.onNetError();
                waitDialog.cancel();
            }
        }));
    }

    @OnClick({R.id.account_detail_id_age, R.id.account_detail_id_age_arrow})
    public void age() {
        // range includes both ends, so the age picker lists 45 values, "16" through "60".
        showOptions("年龄选择", range(16, 60), mTvAge);
    }

    @OnClick({R.id.account_detail_id_city, R.id.account_detail_id_city_arrow})
    public void city() {
        // Nothing to pick until the province list has been read.
        if (options1Items.isEmpty()) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 and options2 index the parallel lists, so province i's city j is
                // options2Items.get(i).get(j); the single space here is what save splits on.
                mTvCity.setText(options1Items.get(options1).getPickerViewText() + " "
                        + options2Items.get(options1).get(options2));
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Passing two lists gives a linked two-column wheel: the second column shows the cities of
        // the selected province.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    @OnClick({R.id.account_detail_id_height, R.id.account_detail_id_height_arrow})
    public void height() {
        showOptions("身高选择", range(150, 200), mTvHeight);
    }

    @OnClick({R.id.account_detail_id_weight, R.id.account_detail_id_weight_arrow})
    public void weight() {
        // 40 to 100 with both ends included gives 61 choices.
        showOptions("体重选择", range(40, 100), mTvWeight);
    }

    @OnClick({R.id.account_detail_id_marrage, R.id.account_detail_id_marrage_arrow})
    public void marrage() {
        showOptions("单身状态", Arrays.asList("未婚", "离异", "丧偶"), mTvMarrage);
    }

    @OnClick({R.id.account_detail_id_income, R.id.account_detail_id_income_arrow})
    public void income() {
        showOptions("收入(人民币/月)", Arrays.asList("3000以下", "3000-5000", "5000-10000", "10000-20000", "20000以上"), mTvIncome);
    }

    @OnClick({R.id.account_detail_id_living, R.id.account_detail_id_living_arrow})
    public void living() {
        showOptions("居住情况", Arrays.asList("独居", "与家人同住", "与朋友合租"), mTvLiving);
    }

    @OnClick({R.id.account_detail_id_car, R.id.account_detail_id_car_arrow})
    public void car() {
        showOptions("车产", Arrays.asList("已购车", "未购车"), mTvCar);
    }

    @OnClick({R.id.account_detail_id_smoking, R.id.account_detail_id_smoking_arrow})
    public void smoke() {
        showOptions("吸烟", Arrays.asList("不吸烟", "偶尔吸烟", "经常吸烟"), mTvSmoking);
    }

    @OnClick({R.id.account_detail_id_drinking, R.id.account_detail_id_drinking_arrow})
    public void drinking() {
        showOptions("喝酒", Arrays.asList("不喝酒", "偶尔喝酒", "经常喝酒"), mTvDringking);
    }

    @OnClick({R.id.account_detail_id_provide, R.id.account_detail_id_provide_arrow})
    public void provide() {
        // Shares its four choices with need(), but each row keeps its own single pick.
        showOptions("我能提供什么", Arrays.asList("陪伴", "倾听", "关心", "浪漫"), mTvProvide);
    }

    @OnClick({R.id.account_detail_id_need, R.id.account_detail_id_need_arrow})
    public void need() {
        showOptions("我最需要什么", Arrays.asList("陪伴", "倾听", "关心", "浪漫"), mTvNeed);
    }

    @OnClick({R.id.account_detail_id_relation, R.id.account_detail_id_relation_arrow})
    public void relation() {
        showOptions("期望关系", Arrays.asList("交友", "恋爱", "结婚"), mTvRelation);
    }

    @OnClick({R.id.account_detail_id_sex, R.id.account_detail_id_sex_arrow})
    public void sex() {
        showOptions("性感程度", Arrays.asList("保守", "开放", "看感觉"), mTvSex);
    }

    /**
     * Builds string labels from from to to, both ends included: range(16, 60) yields 45 items, and
     * a from greater than to yields an empty list.
     */
    private List<String> range(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + "");
        }
        return items;
    }

    /**
     * One-column picker writing the chosen item into target.
     */
    private void showOptions(String title, final List<String> items, final TextView target) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into items, so the row shows exactly the chosen label, the
                // same text save later reads back.
                target.setText(items.get(options1));
            }
        }).setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // A single list gives a one-column wheel; the second and third indices passed to the
        // listener go unused here.
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    /**
     * Reads assets/province.json into the province and city lists; a failure leaves what was read.
     */
    private void initJsonData() {
        // Built in locals and assigned only at the end, so the UI thread never sees a list that is
        // still growing while parsing runs.
        List<JsonBean> provinces = new ArrayList<>();
        List<List<String>> cities = new ArrayList<>();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(getAssets().open("province.json"), "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine drops the line breaks, which JSON does not need between tokens.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
            JSONArray data = new JSONArray(stringBuilder.toString());
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is serialised back to text and mapped by Gson onto JsonBean,
                // whose city list supplies the names for the second column.
                JsonBean bean = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                List<String> cityList = new ArrayList<>();
                for (int c = 0; c < bean.getCityList().size(); c++) {
                    cityList.add(bean.getCityList().get(c).getName());
                }
                // A province and its city names are added together, so both lists keep the same
                // length and the same indices.
                provinces.add(bean);
                cities.add(cityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cities are published before provinces: city() checks only options1Items, and because
        // both fields are volatile, a non-empty province list means the matching city list is
        // already visible.
        options2Items = cities;
        options1Items = provinces;
    }
}
