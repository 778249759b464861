/*
 * Collects a date listing (description, one uploaded picture, fee choice, quota, age range and
 * province/city) and posts it to the server. Most fields are filled through wheel pickers: fee and
 * age use fixed lists, the quota list is fetched from the server on each tap, and the area picker
 * reads province and city lists that a background thread parses from the province.json asset when
 * the views are set up. Picking an image from the gallery uploads it at once, and the returned URL
 * goes into mPic. submit() checks the fields in order and stops with a toast at the first blank
 * one, then builds the form from the views' text and tags and sends it.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalmevik.yuelove.data.AppointmentForm;
import com.jalmevik.yuelove.data.FeeVO;
import com.jalmevik.yuelove.data.Image;
import com.jalmevik.yuelove.data.JsonBean;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilCollection;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * 发起约会 PublishAppointmentActivity
 */
public class PublishAppointmentActivity extends BaseTopActivity {
    @BindView(R.id.publish_appointment_id_desc)
    public EditText mEtDesc;
    @BindView(R.id.publish_appointment_id_pic)
    public ImageView mIvPic;
    @BindView(R.id.publish_appointment_id_fee)
    public TextView mTvFee;
    @BindView(R.id.publish_appointment_id_person_num)
    public TextView mTvPersonNum;
    @BindView(R.id.publish_appointment_id_sex)
    public TextView mTvSex;
    @BindView(R.id.publish_appointment_id_age)
    public TextView mTvAge;
    @BindView(R.id.publish_appointment_id_area)
    public TextView mTvArea;
    /**
     * Request code for the gallery pick; onActivityResult only handles results carrying it.
     */
    private static final int ALBUM_OK = 0;
    /**
     * URL of the uploaded picture, set only when an upload returns at least one image; submit()
     * refuses to post while it is blank.
     */
    private String mPic;
    /**
     * Province entries for the area picker, written last by the background load after
     * options2Items, so once this volatile field reads as the filled list the city lists written
     * before it are visible too.
     */
    private volatile List<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province, indexed like options1Items, so options2Items.get(p) lists the
     * cities of province p.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * District names per city per province, indexed like options2Items; a city with no districts
     * holds one empty string.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_publish_appointment);
    }

    @Override
    public void initViews() {
        setTitle("发布约会");
        setRight("发布", new OnClickRightListener() {
            @Override
            public void onRight() {
                submit();
            }
        });
        // The gender text comes from the profile, not a picker: "1" shows 女 and any other value,
        // null included, shows 男.
        if ("1".equals(YueLoveApplication.mUserInfo.getGender())) {        //0:男 1:女
            mTvSex.setText("女");
        } else {
            mTvSex.setText("男");
        }
        //读取城市json
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Parsing runs off the UI thread; until it finishes, area() sees empty lists.
                initJsonData();
            }
        }.start();
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in screen order and stop at the first failure, so only one toast shows per
        // tap.
        if (UtilString.isBlank(mEtDesc.getText().toString())) {
            UtilToast.toast(this, "请输入约会内容");
            return;
        }
        if (UtilString.isBlank(mPic)) {
            UtilToast.toast(this, "请选择图片");
            return;
        }
        if (UtilString.isBlank(mTvFee.getText().toString())) {
            UtilToast.toast(this, "请选择费用");
            return;
        }
        // The quota is checked by its tag, not its text, because getAppointmentForm() sends the
        // tag, which only personNum()'s picker sets to the selected code.
        if (mTvPersonNum.getTag() == null) {
            UtilToast.toast(this, "请选择名额");
            return;
        }
        // The gender text is set in initViews, so this check passes once the views are set up.
        if (UtilString.isBlank(mTvSex.getText().toString())) {
            UtilToast.toast(this, "请选择性别");
            return;
        }
        if (UtilString.isBlank(mTvAge.getText().toString())) {
            UtilToast.toast(this, "请选择年龄");
            return;
        }
        if (UtilString.isBlank(mTvArea.getText().toString())) {
            UtilToast.toast(this, "请选择地区");
            return;
        }
        AppointmentForm appointmentForm = getAppointmentForm();
        // The dialog is shown when the request starts and cancelled on completion, error or
        // network failure; on success only a toast follows and the screen stays open.
        WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().publishAppointment(appointmentForm, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse baseResponse) {
                super.onComplete(baseResponse);
                waitDialog.cancel();
                UtilToast.toast(mContext, "发布成功");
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
     * 获取输入数据
     */
    private AppointmentForm getAppointmentForm() {
        AppointmentForm appointmentForm = new AppointmentForm();
        appointmentForm.setDescription(mEtDesc.getText().toString());
        // Only the single uploaded picture is sent, as a one-element list.
        appointmentForm.setPhotos(Arrays.asList(mPic));
        appointmentForm.setExpenseDescription(mTvFee.getText().toString());
        appointmentForm.setQuota((String) mTvPersonNum.getTag());
        // The age text has the form min-max as written by age(), so "18-25" gives min "18" and max
        // "25".
        appointmentForm.setMinAge(mTvAge.getText().toString().split("-")[0]);
        appointmentForm.setMaxAge(mTvAge.getText().toString().split("-")[1]);
        // The area text is "province city" joined by one space in area(), so index 0 is the
        // province and index 1 is the city, empty for a province without cities.
        appointmentForm.setProvince(mTvArea.getText().toString().split(" ", -1)[0]);
        appointmentForm.setCity(mTvArea.getText().toString().split(" ", -1)[1]);
        return appointmentForm;
    }

    /**
     * 相册选择
     */
    @OnClick(R.id.publish_appointment_id_pic)
    public void pic() {
        // Opens the gallery filtered to images; the choice comes back in onActivityResult under
        // ALBUM_OK.
        Intent imagePick = new Intent(Intent.ACTION_PICK, null);
        imagePick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(imagePick, ALBUM_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for the gallery request whenever it returns an Intent; if no file path can be
        // resolved from its Uri, nothing is uploaded.
        if (requestCode == ALBUM_OK && data != null) {
            String imgPath = getImagePath(data.getData());
            if (imgPath == null) {
                return;
            }
            List<MultipartBody.Part> parts = new ArrayList<>();
            File file = new File(imgPath);
            // The chosen file is sent as a single multipart part named "file", carrying the file's
            // own name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            upload(parts);
        }
    }

    /**
     * Turns a picked Uri into a file path. A null Uri gives null. No scheme or a file: scheme
     * gives the Uri path. A content: scheme gives the DATA column of the first row, or null when
     * there is no row or no such column. Any other scheme gives null.
     */
    private String getImagePath(Uri uri) {
        if (uri == null) {
            Log.e("getImagePath", "uri return null");
            return null;
        }
        Log.e("getImagePath", uri.toString());
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                // getColumnIndex gives -1 when the column is absent, which the index check turns
                // into a null path.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 上传照片
     *
     * @param partList    图片
     */
    private void upload(List<MultipartBody.Part> partList) {
        WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().uploadImgs(YueLoveApplication.token, partList, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse baseResponse) {
                super.onComplete(baseResponse);
                waitDialog.cancel();
                UtilToast.toast(mContext, "上传成功");
                // The response data is cast to a list of Image; only the first entry is shown in
                // mIvPic and stored as mPic, so a later pick replaces the earlier picture.
                List<Image> images = (List<Image>) baseResponse.getData();
                if (images != null && images.size() > 0) {
                    Glide.with(PublishAppointmentActivity.this).load(images.get(0).getUrl()).into(mIvPic);
                    mPic = images.get(0).getUrl();
                }
            }

            // On failure mPic keeps its previous value, so an earlier successful upload still
            // counts for submit().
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

    /**
     * 费用
     */
    @OnClick(R.id.publish_appointment_id_fee_container)
    public void fee() {
        // Three fixed choices; the chosen label itself becomes the expense description sent by
        // submit().
        final List<String> feeList = new ArrayList<>();
        feeList.add("我买单");
        feeList.add("AA");
        feeList.add("你买单");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String fee = feeList.get(options1);
                mTvFee.setText(fee + "");
            }
        }).setTitleText("费用选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(feeList);
        pvOptions.show();
    }

    /**
     * 年龄
     */
    @OnClick(R.id.publish_appointment_id_age_container)
    public void age() {
        final List<Integer> ageList = new ArrayList<>();
        final List<List<Integer>> age1List = new ArrayList<>();
        // Minimum ages run 16 to 60, and row i of age1List runs from that minimum up to 60, so the
        // second wheel never offers a maximum below the minimum.
        for (int i = 16; i < 61; i++) {
            ageList.add(i);
            List<Integer> list = new ArrayList<>();
            for (int j = i; j < 61; j++) {
                list.add(j);
            }
            age1List.add(list);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: options1 = 2 picks 18, and option2 = 7 indexes age1List[2] = 18, 19,
                // ... to give 25, so the text becomes "18-25".
                int age = ageList.get(options1);
                int age1 = age1List.get(options1).get(option2);
                mTvAge.setText(age + "-" + age1);
            }
        }).setTitleText("年龄选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(ageList, age1List);
        pvOptions.show();
    }

    /**
     * 地区
     */
    @OnClick(R.id.publish_appointment_id_area_container)
    public void area() {
        // The picker is rebuilt on each tap from whatever lists the background load has published
        // at that moment; options1Items is read before options2Items, matching the order in which
        // the load publishes them.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Both size checks cover a tap before the JSON load finishes. A province with no
                // cities gives an empty second part, so the text ends in one space and
                // getAppointmentForm() reads an empty city.
                String opt1tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                String opt2tx = options2Items.size() > 0 && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2) : "";
                String tx = opt1tx + " " + opt2tx;
                mTvArea.setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        //二级选择器
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * 人数
     */
    @OnClick(R.id.publish_appointment_id_person_num_container)
    public void personNum() {
        // The quota options are requested from the server on every tap; the picker opens only
        // after a non-empty list arrives, so an empty reply shows nothing.
        attachUnsubscribeList(ApiManager.getInstence().registrationTypes(new YueLoveListener(this) {
            @Override
            public void onComplete(BaseResponse baseResponse) {
                super.onComplete(baseResponse);
                final List<FeeVO> feeVOS = (List<FeeVO>) baseResponse.getData();
                if (UtilCollection.isNotEmpty(feeVOS)) {
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The visible text is the description and the tag holds the code,
                            // which submit() checks and sends as the quota.
                            FeeVO feeVO = feeVOS.get(options1);
                            mTvPersonNum.setText(feeVO.getDescription());
                            mTvPersonNum.setTag(feeVO.getCode());
                        }
                    }).setTitleText("名额选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
                    pvOptions.setPicker(feeVOS);
                    pvOptions.show();
                }
            }
        }));
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are joined with no separator, which suits JSON. An IOException, including a
        // missing asset, is printed and whatever was read so far is returned, possibly an empty
        // string.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Each array element is re-serialized and mapped by Gson to a JsonBean. Any exception,
            // such as a non-object element giving null from optJSONObject, stops the loop and
            // keeps the entries parsed before it.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private void initJsonData() {//解析数据
        //获取json数据
        String JsonData = getJson(this, "province.json");
        // An empty or unparsable asset leaves all three picker lists empty. The lists are filled
        // as locals and options1Items is set last, so a picker opened before then shows them
        // empty, never half filled.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        ArrayList<ArrayList<String>> cityLists = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areaLists = new ArrayList<>();
        // Row i of cityLists and areaLists belongs to province jsonBean[i], so the picker's
        // first-wheel index selects matching rows.
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历市列表
                String cityName = jsonBean.get(i).getCityList().get(c).getName();//该市的名字
                cityList.add(cityName);//添加到市
                ArrayList<String> city_AreaList = new ArrayList<>();
                //如果无地区数据,建议添加空字符串,防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    //该城市对应地区所有数据
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);
            }
            cityLists.add(cityList);
            areaLists.add(province_AreaList);
        }
        options2Items = cityLists;
        options3Items = areaLists;
        options1Items = jsonBean;
    }
}
