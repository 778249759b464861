/*
 * Collects a new user's nickname, age, province, city and gender, sends them to the user-info
 * update with the token from the starting intent, and opens the second appearance screen on
 * success. init reads the LoginResp, and initViews preselects boy and starts a worker thread that
 * turns the province.json asset into the province and city lists for the area picker. The age and
 * area pickers write their choice as text into two TextViews, and clickconfirm reads those texts
 * back, so it depends on the area format built in showCityView. A login broadcast closes the
 * screen.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.JsonBean;
import com.jalmevik.yuelove.data.UserInfoForm;
import com.jalmevik.yuelove.data.resp.LoginResp;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AppearanceFirstActivity extends BaseTopActivity {

    @BindView(R.id.appearance_first_id_nick)
    public EditText mEtNick;

    @BindView(R.id.appearance_first_id_age)
    public TextView mTvAge;

    @BindView(R.id.appearance_first_id_area)
    public TextView mTvArea;

    @BindView(R.id.appearance_first_id_boy)
    public ImageView mIvBoy;

    @BindView(R.id.appearance_first_id_girl)
    public ImageView mIvGirl;

    /**
     * Read in init from the intent's DATA extra; its token goes with the update request, and the
     * whole object is passed to the next screen.
     */
    LoginResp mLoginResp;
    /**
     * Province entries, replaced in one assignment by initJsonData on its worker thread; volatile
     * so the UI thread sees the new list. Index i here lines up with index i of options2Items and
     * options3Items.
     */
    private volatile List<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province: options2Items.get(i) lists the cities of province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names per city per province; a city without areas holds one empty string.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        mLoginResp = (LoginResp) getIntent().getSerializableExtra(CstIntentKey.DATA);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_appearance_first);
    }

    @Override
    public void initViews() {
        // Boy is the default, so the gender is 1 unless the girl image is tapped.
        selectBoy();
        // Parsing the asset runs off the UI thread; until it finishes, the area picker opens with
        // empty lists.
        new Thread() {
            @Override
            public void run() {
                super.run();
                initJsonData();
            }
        }.start();

        // Registering for the login broadcast lets onReceive close this screen when that broadcast
        // arrives.
        registerAction(BroadcastManager.LOGIN_BROADCAST_ACTION);
    }

    @Override
    protected void onReceive(Intent intent) {
        super.onReceive(intent);
        String action = intent.getAction();
        if (BroadcastManager.LOGIN_BROADCAST_ACTION.equals(action)) {
            finish();
        }
    }

    @OnClick(R.id.appearance_first_id_confirm)
    public void clickconfirm(){
        // The checks stop at the first missing field with one toast, so the order nickname, age,
        // city, gender decides which message the user sees.
        if (UtilString.isBlank(mEtNick.getText().toString())){
            UtilToast.toast(this, "请输入昵称");
            return;
        }
        if (UtilString.isBlank(mTvAge.getText().toString())){
            UtilToast.toast(this, "请选择年龄");
            return;
        }
        if (UtilString.isBlank(mTvArea.getText().toString())){
            UtilToast.toast(this, "请选择城市");
            return;
        }
        String gender = getGender();
        // selectBoy runs in initViews and each select method sets one tag to 1, so this branch is
        // reached only if a tag is changed somewhere else.
        if ("0".equals(gender)){
            UtilToast.toast(this, "请选择性别");
            return;
        }
        UserInfoForm form = new UserInfoForm();
        form.setNickname(mEtNick.getText().toString());
        form.setAge(mTvAge.getText().toString());
        // The area text is built in showCityView as the province name, a space, then the city
        // name. Index 0 is the province and index 1 is the city, empty for a province without
        // cities.
        form.setProvince(mTvArea.getText().toString().split(" ", -1)[0]);
        form.setCity(mTvArea.getText().toString().split(" ", -1)[1]);
        form.setGender(gender);
        // Shown in onStart and cancelled in onComplete, onException and onNetError, so it closes
        // on success and on both failure paths.
        WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        // The login token goes with the request, and the handle that updateUserInfo returns is
        // passed to attachUnsubscribeList.
        attachUnsubscribeList(ApiManager.getInstence().updateUserInfo(form, mLoginResp.getToken(), new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                waitDialog.cancel();
                // Only a completed response moves on, passing the same LoginResp to the next
                // screen.
                IntentManager.goAppearanceSecondActivity(AppearanceFirstActivity.this, mLoginResp);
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

    // "1" = boy, "2" = girl, "0" = nothing selected
    private String getGender() {
        // The tags are Integers set by selectBoy and selectGirl; boy is checked first, so if both
        // tags were 1 the result would be 1.
        if (mIvBoy.getTag() != null && 1 == (Integer) mIvBoy.getTag()){
            return "1";
        } else if (mIvGirl.getTag() != null && 1 == (Integer) mIvGirl.getTag()){
            return "2";
        }
        return "0";
    }

    /**
     * The arrow and the text both open the same picker, so either way the choice lands in mTvAge;
     * the area pair works the same way.
     */
    @OnClick(R.id.appearance_first_id_age_arrow)
    public void clickAge(){
        showAgeView();
    }

    @OnClick(R.id.appearance_first_id_area_arrow)
    public void clickCity(){
        showCityView();
    }

    @OnClick(R.id.appearance_first_id_age)
    public void clickAgeTxt(){
        showAgeView();
    }

    @OnClick(R.id.appearance_first_id_area)
    public void clickCityTxt(){
        showCityView();
    }

    @OnClick(R.id.appearance_first_id_boy)
    public void clickBoy(){
        selectBoy();
    }

    @OnClick(R.id.appearance_first_id_girl)
    public void clickGirl(){
        selectGirl();
    }

    private void selectBoy() {
        mIvBoy.setImageResource(R.mipmap.nanc);
        mIvGirl.setImageResource(R.mipmap.nv);
        // getGender reads the tag, not the image; 1 marks the chosen one and 0 the other.
        mIvBoy.setTag(1);
        mIvGirl.setTag(0);
    }

    private void selectGirl() {
        mIvBoy.setImageResource(R.mipmap.nan);
        mIvGirl.setImageResource(R.mipmap.nvc);
        mIvBoy.setTag(0);
        mIvGirl.setTag(1);
    }

    private void showAgeView() {
        final List<Integer> ages = new ArrayList<>();
        // Ages 16 through 60 inclusive, 45 entries; picker index 0 maps to 16, so choosing index 4
        // sets 20.
        for (int i = 16; i < 61; i++) {
            ages.add(i);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Integer tx = ages.get(options1);
                // Stored as plain digits, which clickconfirm sends unchanged as the age.
                mTvAge.setText(tx + "");
            }
        }).setTitleText("年龄选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(ages);
        //弹出选择器
        pvOptions.show();
    }

    private void showCityView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size()>0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                // With province "A" at index p and city "B" at index c this gives "A B"; a
                // province with no cities gives "A " and an empty city; if no data has loaded the
                // text is a lone space.
                tx += " " + ((options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) ?
                        options2Items.get(options1).get(options2) : "");
                mTvArea.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Two levels, province and city; options2Items.get(i) must hold the cities of
        // options1Items.get(i) for the picker's second column to match.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Joins the asset's lines with no newline between them, which JSON parsing does not need; on
     * an IOException it returns whatever was read before the failure.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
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


    /**
     * Expects a JSON array of province objects and maps each one to a JsonBean with Gson; any
     * exception ends the loop and returns the entries added so far, so bad input yields a shorter
     * list, not an error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // An element that is not an object makes optJSONObject return null, and the
                // exception that follows ends parsing through the catch below.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds the picker's parallel lists from the parsed provinces: for province i,
     * cityLists.get(i) holds its city names and areaLists.get(i).get(c) the areas of city c.
     */
    private void initJsonData() {//解析数据
        //  获取json数据
        String JsonData = getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        ArrayList<ArrayList<String>> cityLists = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areaLists = new ArrayList<>();
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {

                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cityLists.add(cityList);

            /**
             * 添加地区数据
             */
            areaLists.add(province_AreaList);
        }
        // The lists are filled as locals and the provinces are set last, so a picker opened
        // before then shows them empty, never half filled.
        options2Items = cityLists;
        options3Items = areaLists;

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;
    }
}
