/*
 * Lets the user edit a search filter of sex, age range, area and album type, then hands it back to
 * the caller as the activity result. The incoming UserFilterForm fills the four text views. Each
 * picker writes its choice into one of those views, and confirm builds a new form from that text
 * alone. Province and city lists come from an asset JSON file, which is parsed on a background
 * thread into shared list fields that the area picker reads when it opens.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.JsonBean;
import com.jalmevik.yuelove.data.UserFilterForm;
import com.jalmevik.yuelove.util.UtilString;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IndexFilterActivity extends BaseTopActivity {

  @BindView(R.id.index_filter_id_sex)
  public TextView mTvSex;
  @BindView(R.id.index_filter_id_age)
  public TextView mTvAge;
  @BindView(R.id.index_filter_id_area)
  public TextView mTvArea;
  @BindView(R.id.index_filter_id_zp)
  public TextView mTvZp;

  /**
   * Form received from the caller. It seeds the texts and the pickers' first selections, and it is
   * not updated as the user picks.
   */
  public UserFilterForm mUserFilterForm;

  /**
   * Province, city and district lists for the area picker. They stay empty until the background
   * load finishes, and they are then replaced whole rather than changed in place.
   */
  private volatile List<JsonBean> options1Items = new ArrayList<>();
  private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

  @Override
  public void init(Bundle bundle) {
    // The caller must supply the form under CstIntentKey.DATA, because initFitler and every picker
    // dereference it.
    mUserFilterForm = (UserFilterForm) getIntent().getSerializableExtra(CstIntentKey.DATA);
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.activity_index_filter);
  }

  @Override
  public void initViews() {
    setTitle("过滤");
    initFitler(mUserFilterForm);
    // The asset file is read and parsed off the UI thread, so the area picker may be opened before
    // the lists are loaded.
    new Thread() {
      @Override
      public void run() {
        super.run();
        initJsonData();
      }
    }.start();
  }

  @OnClick(R.id.index_filter_id_submit)
  public void confirm() {
    // The result is built from what is shown, so a picker choice counts even though
    // mUserFilterForm is left as it was received.
    UserFilterForm current = getCurrentForm();
    Intent i = new Intent();
    i.putExtra(CstIntentKey.DATA, current);
    // The caller reads the new form from the result intent under the same key it used to send the
    // form in.
    setResult(RESULT_OK, i);
    finish();
  }

  /**
   * Builds the form only from the displayed text. Sex labels map 不限 → null, 男 → "1", 女 → "2".
   * Album labels map 公共相册 → "1", 私密相册 → "2". Age text "18-30" splits into start "18" and end "30".
   * Area text "P C" splits on the space into province P and city C; "P " gives an empty city.
   */
  private UserFilterForm getCurrentForm() {
    UserFilterForm form = new UserFilterForm();
    if ("不限".equals(mTvSex.getText().toString())) {
      form.setSex(null);
    }
    if ("男".equals(mTvSex.getText().toString())) {
      form.setSex("1");
    }
    if ("女".equals(mTvSex.getText().toString())) {
      form.setSex("2");
    }
    if (UtilString.isNotBlank(mTvAge.getText().toString())) {
      form.setAgeStart(mTvAge.getText().toString().split("-")[0]);
      form.setAgeEnd(mTvAge.getText().toString().split("-")[1]);
    }
    if (UtilString.isNotBlank(mTvArea.getText().toString())) {
      form.setProvince(mTvArea.getText().toString().split(" ", -1)[0]);
      form.setCity(mTvArea.getText().toString().split(" ", -1)[1]);
    }
    if ("不限".equals(mTvZp.getText().toString())) {
      form.setPhotoType(null);
    }
    if ("公共相册".equals(mTvZp.getText().toString())) {
      form.setPhotoType("1");
    }
    if ("私密相册".equals(mTvZp.getText().toString())) {
      form.setPhotoType("2");
    }
    return form;
  }

  private void initFitler(UserFilterForm form) {
    mTvSex.setText(form.getSexStr());
    // Age and area are shown only when both halves are set. A half-filled range leaves the text
    // empty, and getCurrentForm then skips that field.
    if (UtilString.isNotBlank(form.getAgeStart()) && UtilString.isNotBlank(form.getAgeEnd())) {
      mTvAge.setText(form.getAgeStart() + "-" + form.getAgeEnd());
    }
    if (UtilString.isNotBlank(form.getProvince()) && UtilString.isNotBlank(form.getCity())) {
      mTvArea.setText(form.getProvince() + " " + form.getCity());
    }
    mTvZp.setText(form.getPhotoTypeStr());
  }
  @OnClick(R.id.index_filter_id_sex_container)
  public void sex() {
    final List<String> sexList = new ArrayList();
    sexList.add("不限");
    sexList.add("男");
    sexList.add("女");

    OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
        new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int options2, int options3, View v) {
            String text = sexList.get(options1);

            mTvSex.setText("" + text);
          }
        })
        .setTitleText("性别选择")
        .setDividerColor(Color.BLACK)
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(20)
        .build();
    // Preselects the row whose label equals the incoming form's sex text. When nothing matches,
    // getSelectSex returns row 0, which is 不限.
    pvOptions.setSelectOptions(getSelectSex(mUserFilterForm.getSexStr(), sexList));
    pvOptions.setPicker(sexList);
    pvOptions.show();
  }

  private int getSelectSex(String sexStr, List<String> sexList) {
    for (int i = 0; i < sexList.size(); i++) {
      String sex = sexList.get(i);
      if (sex.equals(sexStr)) {
        return i;
      }
    }
    return 0;
  }
  @OnClick(R.id.index_filter_id_age_container)
  public void age() {
    final List ageList = new ArrayList();
    final List age1List = new ArrayList();
    // The first column holds ages 16 to 60 inclusive, 45 Integers in all.
    for (int i = 16; i < 61; i++) {
      ageList.add(i);
    }
    // second column: for each start age, the end ages from that age up to 60
    for (int i = 16; i < 61; i++) {
      List is = new ArrayList();
      for (int j = i; j < 61; j++) {
        is.add(j);
      }
      age1List.add(is);
    }
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
        new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int options2, int options3, View v) {
            int ageStart = (int) ageList.get(options1);
            // options2 indexes the sublist for the chosen start age. Start 20 is index 4, and
            // options2 of 10 in that sublist gives end 30, so the text becomes 20-30.
            int ageEnd = (int) ((List) age1List.get(options1)).get(options2);
            mTvAge.setText(ageStart + "-" + ageEnd);
          }

        })
        .setTitleText("年龄选择")
        .setDividerColor(Color.BLACK)
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(20)
        .build();
    int ageStartIdx = getAgeStart(mUserFilterForm.getAgeStart(), ageList);
    // The end index is looked up inside the sublist for the start age. Start 20 and end 30 give
    // start index 4 and end index 10, because that sublist begins at 20. Blank or unknown values
    // fall back to index 0.
    int ageEndIdx = getAgeEnd(mUserFilterForm.getAgeStart(), mUserFilterForm.getAgeEnd(), ageList, age1List);
    pvOptions.setPicker(ageList, age1List);
    pvOptions.setSelectOptions(ageStartIdx, ageEndIdx);
    pvOptions.show();
  }

  private int getAgeEnd(String ageStart, String ageEnd, List ageList, List<List> age1List) {
    if (UtilString.isBlank(ageStart) || UtilString.isBlank(ageEnd)) {
      return 0;
    }
    List list = age1List.get(getAgeStart(ageStart, ageList));
    for (int i = 0; i < list.size(); i++) {
      Object value = list.get(i);
      if (ageEnd.equals("" + value)) {
        return i;
      }
    }
    return 0;
  }

  private int getAgeStart(String ageStart, List ageList) {
    if (UtilString.isBlank(ageStart)) {
      return 0;
    }
    for (int i = 0; i < ageList.size(); i++) {
      Object tmpAgeStart = ageList.get(i);
      // Compares against the string form of each Integer, because the form stores ages as strings.
      if (ageStart.equals("" + String.valueOf(tmpAgeStart))) {
        return i;
      }
    }
    return 0;
  }

  @OnClick(R.id.index_filter_id_area_container)
  public void area() {
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        String province = "";
        // Guards against a picker opened before the background load has filled the lists. In that
        // case both parts stay empty and the text is just the separating space.
        if (options1Items.size() > 0) {
          province = options1Items.get(options1).getPickerViewText();
        }
        String city = "";
        // A province with no cities leaves the city empty, giving text such as "P ".
        if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
          city = options2Items.get(options1).get(option2);
        }
        province += " " + city;
        mTvArea.setText(province);
      }
    })
        .setTitleText("城市选择")
        .setDividerColor(Color.BLACK)
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(20)
        .build();

    // The lists are read when the picker opens, and only the province and city levels are shown.
    pvOptions.setPicker(options1Items, options2Items);
    pvOptions.show();
  }

  @OnClick(R.id.index_filter_id_zp_container)
  public void zp() {
    final List<String> photoTypeList = new ArrayList();
    photoTypeList.add("不限");
    photoTypeList.add("公共相册");
    photoTypeList.add("私密相册");

    OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
        new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int options2, int options3, View v) {
            String text = photoTypeList.get(options1);
            mTvZp.setText("" + text);
          }
        })
        .setTitleText("照片选择")
        .setDividerColor(Color.BLACK)
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(20)
        .build();
    // The selection follows the stored photo type code, not the label. A blank value, 0 or an
    // unknown code selects 不限, while 1 and 2 select the matching album rows.
    pvOptions.setSelectOptions(getZpSelect(mUserFilterForm.getPhotoType()));
    pvOptions.setPicker(photoTypeList);
    pvOptions.show();
  }

  private int getZpSelect(String photoType) {
    if (UtilString.isBlank(photoType) || "0".equals(photoType)) {
      return 0;
    } else if ("1".equals(photoType)) {
      return 1;
    } else if ("2".equals(photoType)) {
      return 2;
    }
    return 0;
  }

  //Pickerview 数据解析开始
  public String getJson(Context context, String fileName) {

    // Lines are joined with no separator. A read failure is only logged, so the returned text may
    // be partial or empty.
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

  public ArrayList<JsonBean> parseData(String result) {
    // Returns whatever was parsed before a failure. Malformed text yields an empty list, and an
    // element that is not an object stops parsing at that point while keeping the earlier entries.
    ArrayList<JsonBean> detail = new ArrayList<>();
    try {
      JSONArray data = new JSONArray(result);
      Gson gson = new Gson();
      for (int i = 0; i < data.length(); i++) {
        JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
        detail.add(entity);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    return detail;
  }

  private void initJsonData() {

    String JsonData = getJson(this, "province.json");//获取assets目录下的json文件数据

    ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

    ArrayList<ArrayList<String>> cityLists = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> areaLists = new ArrayList<>();
    for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
      ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
      ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

      for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
        String CityName = jsonBean.get(i).getCityList().get(c).getName();
        cityList.add(CityName);//添加城市
        ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

        //无地区数据时添加空字符串
        if (jsonBean.get(i).getCityList().get(c).getArea() == null
            || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
          // Every city therefore has at least one third-level entry, so the index for the third
          // level always has a row.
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
    // The lists are filled as locals and the provinces are set last, so a picker opened before
    // then shows them empty, never half filled.
    options2Items = cityLists;
    options3Items = areaLists;

    /**
     * 添加省份数据
     */
    options1Items = jsonBean;
  }
}
