/*
 * Centralises screen navigation. Each static method builds an explicit Intent for one activity
 * class, optionally attaches one or two extras under keys from CstIntentKey, and starts it from
 * the caller's context. The key DATA is reused with different value types (a RechargePackage, a
 * UserFilterForm, a LoginResp or an int), so each target screen has to read DATA with the getter
 * matching what its launcher put. Only goIndexFilterActivity expects a result back, and only
 * goWebActivity can decline to start anything.
 */
package com.jalmevik.yuelove.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.RechargePackage;
import com.jalmevik.yuelove.data.UserFilterForm;
import com.jalmevik.yuelove.data.resp.LoginResp;
import com.jalmevik.yuelove.ui.activity.AboutUsActivity;
import com.jalmevik.yuelove.ui.activity.AccountDetailActivity;
import com.jalmevik.yuelove.ui.activity.AppearanceFirstActivity;
import com.jalmevik.yuelove.ui.activity.AppearanceSecondActivity;
import com.jalmevik.yuelove.ui.activity.AppointmentDetailActivity;
import com.jalmevik.yuelove.ui.activity.BindPhoneActivity;
import com.jalmevik.yuelove.ui.activity.ChargeActivity;
import com.jalmevik.yuelove.ui.activity.ChargeConfirmActivity;
import com.jalmevik.yuelove.ui.activity.ContactActivity;
import com.jalmevik.yuelove.ui.activity.ContactUsActivity;
import com.jalmevik.yuelove.ui.activity.ImageInfoActivity;
import com.jalmevik.yuelove.ui.activity.IndexFilterActivity;
import com.jalmevik.yuelove.ui.activity.LikePersonActivity;
import com.jalmevik.yuelove.ui.activity.LoginActivity;
import com.jalmevik.yuelove.ui.activity.MainActivity;
import com.jalmevik.yuelove.ui.activity.MyAppointmentActivity;
import com.jalmevik.yuelove.ui.activity.MyAppointmentListActivity;
import com.jalmevik.yuelove.ui.activity.MyVisitorsActivity;
import com.jalmevik.yuelove.ui.activity.PersonDetailActivity;
import com.jalmevik.yuelove.ui.activity.PhotoAlbumActivity;
import com.jalmevik.yuelove.ui.activity.PublishAppointmentActivity;
import com.jalmevik.yuelove.ui.activity.SearchActivity;
import com.jalmevik.yuelove.ui.activity.SettingActivity;
import com.jalmevik.yuelove.ui.activity.SuggestActivity;
import com.jalmevik.yuelove.ui.activity.SystemMsgActivity;
import com.jalmevik.yuelove.ui.activity.WebActivity;
import com.jalmevik.yuelove.ui.activity.WxPayWebActivity;

public class IntentManager {
    /**
     * None of these intents add FLAG_ACTIVITY_NEW_TASK, so passing a non-Activity Context such as
     * the application context can make startActivity throw on Android. An Activity is the expected
     * caller.
     */
    public static void goMainActivity(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void goLoginActivity(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void goAccountDetailActivity(Context context){
        Intent intent = new Intent(context, AccountDetailActivity.class);
        context.startActivity(intent);
    }

    public static void goChargeActivity(Context context){
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }

    public static void goChargeConfirmActivity(Context context, RechargePackage rechargePackage){
        Intent intent = new Intent(context, ChargeConfirmActivity.class);
        // putExtra with an object resolves only for a Serializable or Parcelable type. The target
        // screen reads it back from DATA with the matching getter.
        intent.putExtra(CstIntentKey.DATA, rechargePackage);
        context.startActivity(intent);
    }

    public static void goPhotoAlbumActivity(Context context){
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult is an Activity
     * method. The current filter form goes out under DATA.
     */
    public static void goIndexFilterActivity(Activity activity, UserFilterForm data){
        Intent intent = new Intent(activity, IndexFilterActivity.class);
        intent.putExtra(CstIntentKey.DATA, data);
        // Request code 1000 is how the caller's onActivityResult tells this result apart. Any
        // other launch from that activity must not reuse 1000, or the two results get confused.
        activity.startActivityForResult(intent, 1000);
    }

    public static void goSuggestActivity(Context context){
        Intent intent = new Intent(context, SuggestActivity.class);
        context.startActivity(intent);
    }

    public static void goPersonDetailActivity(Context context, String id){
        Intent intent = new Intent(context, PersonDetailActivity.class);
        // The id is passed as a String. The detail screen must read it with
        // getStringExtra(CstIntentKey.ID).
        intent.putExtra(CstIntentKey.ID, id);
        context.startActivity(intent);
    }

    public static void goContactActivity(Context context){
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }

    public static void goBindPhoneActivity(Context context){
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void goAppearanceFirstActivity(Context context, LoginResp data){
        Intent intent = new Intent(context, AppearanceFirstActivity.class);
        intent.putExtra(CstIntentKey.DATA, data);
        context.startActivity(intent);
    }

    public static void goAppearanceSecondActivity(Context context, LoginResp data){
        Intent intent = new Intent(context, AppearanceSecondActivity.class);
        intent.putExtra(CstIntentKey.DATA, data);
        context.startActivity(intent);
    }

    public static void goSettingActivity(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void goSearchActivity(Context context){
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void goPublishAppointmentActivity(Context context){
        Intent intent = new Intent(context, PublishAppointmentActivity.class);
        context.startActivity(intent);
    }

    public static void goImageInfoActivity(Context context, String url){
        Intent intent = new Intent(context, ImageInfoActivity.class);
        // The image URL goes out under URL unchecked, unlike in goWebActivity, so any string
        // including null reaches the image screen.
        intent.putExtra(CstIntentKey.URL, url);
        context.startActivity(intent);
    }

    public static void goMyAppointmentActivity(Context context){
        Intent intent = new Intent(context, MyAppointmentActivity.class);
        context.startActivity(intent);
    }

    public static void goMyAppointmentListActivity(Context context, int data){
        Intent intent = new Intent(context, MyAppointmentListActivity.class);
        // This overload stores an int, so the list screen must read DATA with getIntExtra and a
        // default. Reading it with getStringExtra would yield null.
        intent.putExtra(CstIntentKey.DATA, data);
        context.startActivity(intent);
    }

    public static void goLikePersonActivity(Context context){
        Intent intent = new Intent(context, LikePersonActivity.class);
        context.startActivity(intent);
    }

    public static void goAppointmentDetailActivity(Context context, String id){
        Intent intent = new Intent(context, AppointmentDetailActivity.class);
        // As with the person detail screen, the appointment id goes out as a String under ID.
        intent.putExtra(CstIntentKey.ID, id);
        context.startActivity(intent);
    }

    public static void goMyVisitorsActivity(Context context){
        Intent intent = new Intent(context, MyVisitorsActivity.class);
        context.startActivity(intent);
    }

    public static void goSystemMsgActivity(Context context){
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    public static void goContactUsActivity(Context context){
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    public static void goAboutUsActivity(Context context){
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    public static void goWebActivity(Context context, String url, String title){
        if(!url.startsWith("http")){
            return;
        }
        // setClass on an empty Intent gives the same explicit target as the constructor form used
        // elsewhere in this class.
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra(CstIntentKey.URL, url);
        // The title is not checked, so null is passed through as is.
        intent.putExtra(CstIntentKey.TITLE, title);
        context.startActivity(intent);
    }

    public static void goWxPayWebActivity(Context context, String url, String refer) {
        // No scheme check here, so the url and refer strings go to the payment web screen exactly
        // as given, null included.
        Intent intent = new Intent();
        intent.setClass(context, WxPayWebActivity.class);
        intent.putExtra(CstIntentKey.URL, url);
        intent.putExtra(CstIntentKey.REFER, refer);
        context.startActivity(intent);
    }
}
