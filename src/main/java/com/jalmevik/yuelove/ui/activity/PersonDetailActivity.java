/*
 * Shows one person's profile, looked up by the id passed in the starting intent. init reads that
 * id, initViews starts the detail request, and its success stores the result in mPersonDetail and
 * passes it to showPersonDetail. The like, album-tab and chat handlers then read mPersonDetail, so
 * they depend on that load having finished. The WeChat, QQ, phone and chat buttons and taps on
 * type "1" photos all go through getPrivateInfo. Each passes a type code that decides what is done
 * with the returned string. The chat path stores the returned account in mAccount and goes through
 * the permission dispatcher before startChat opens a session with it.
 */
package com.jalmevik.yuelove.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.activity.BaseFullActivity;
import com.jalmevik.yuelove.base.ui.dialog.CommonDialog;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.ImContactInfo;
import com.jalmevik.yuelove.data.PersonDetail;
import com.jalmevik.yuelove.data.PhotoItem;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilCollection;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

import de.hdodenhof.circleimageview.CircleImageView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PersonDetailActivity extends BaseFullActivity{

	@BindView(R.id.person_detail_id_avatar)
	public CircleImageView mIvAvtar;
	
	@BindView(R.id.person_detail_id_nick)
	public TextView mTvNick;
	
	@BindView(R.id.person_detail_id_like)
	public ImageView mIvLike;
	
	@BindView(R.id.person_detail_id_like_txt)
	public TextView mTvLikeTxt;
	
	@BindView(R.id.person_detail_id_age)
	public TextView mTvAge;
	
	@BindView(R.id.person_detail_id_signature)
	public TextView mTvSignature;
	
	
	@BindView(R.id.person_detail_id_yin)
	public ImageView mIvYin;
	
	@BindView(R.id.person_detail_id_qq)
	public ImageView mIvQq;
	
	@BindView(R.id.person_detail_id_wx)
	public ImageView mIvWx;
	
	@BindView(R.id.person_detail_id_wx_txt)
	public TextView mTvWxTxt;
	
	@BindView(R.id.person_detail_id_qq_txt)
	public TextView mTvQqTxt;
	
	@BindView(R.id.person_detail_id_phone_txt)
	public TextView mTvPhoneTxt;
	
	@BindView(R.id.person_detail_id_siliao_txt)
	public TextView mTvSiliaoTxt;
	
	@BindView(R.id.person_detail_id_public)
	public TextView mTvPublic;
	
	@BindView(R.id.person_detail_id_private)
	public TextView mTvPrivate;

	@BindView(R.id.person_detail_id_albums)
	public LinearLayout mLlAlbums;
	
	@BindView(R.id.person_detail_id_provide)
	public TextView mTvProvide;
	
	@BindView(R.id.person_detail_id_need)
	public TextView mTvNeed;
	
	@BindView(R.id.person_detail_id_expect)
	public TextView mTvExpect;
	
	@BindView(R.id.person_detail_id_sex)
	public TextView mTvSex;
	
	@BindView(R.id.person_detail_id_city)
	public TextView mTvCity;
	
	@BindView(R.id.person_detail_id_height)
	public TextView mTvHeight;
	
	@BindView(R.id.person_detail_id_weight)
	public TextView mTvWeight;
	
	@BindView(R.id.person_detail_id_marriage)
	public TextView mTvMarrage;
	
	@BindView(R.id.person_detail_id_work)
	public TextView mTvWork;
	
	@BindView(R.id.person_detail_id_income)
	public TextView mTvIncome;
	
	@BindView(R.id.person_detail_id_living)
	public TextView mTvLiving;
	
	@BindView(R.id.person_detail_id_car)
	public TextView mTvCar;
	
	@BindView(R.id.person_detail_id_smoking)
	public TextView mTvSmoking;
	
	@BindView(R.id.person_detail_id_drinking)
	public TextView mTvDringking;
	
	/**
	 * Id of the viewed person, read from the intent in init and sent with the detail, like/unlike
	 * and private-info requests.
	 */
	private String openId = null;
	
	/**
	 * Stays null until the detail request completes; it is assigned only in getPersonDetail's
	 * onComplete and then changed in place by like().
	 */
	private PersonDetail mPersonDetail;

	/**
	 * 聊天对方账号
	 */
	private String mAccount;
	
	@Override
	public void init(Bundle savedInstanceState) {
		// Runs before initViews, so openId is already set when getPersonDetail sends it.
		openId = getIntent().getStringExtra(CstIntentKey.ID);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_person_detail);

	}


	@Override
	public void initViews() {
		// Views are not filled here; showPersonDetail fills them only when the detail response
		// arrives.
		getPersonDetail();
	}

	@OnClick(R.id.common_id_back)
	public void back(){
		finish();
	}
	
	@OnClick(R.id.person_detail_id_like)
	public void like(){
		
		// Flips the flag and icon before the request goes out; the listener adds no handling, so
		// nothing here rolls the shown state back when the call fails. As in showPersonDetail,
		// any value but "0" counts as liked.
		if(!"0".equals(mPersonDetail.getIsLike())) {
			//有喜欢改为没喜欢
			mPersonDetail.setIsLike("0");
			mIvLike.setImageResource(R.mipmap.dinz);
			mTvLikeTxt.setText("喜欢TA");
			
			ApiManager.getInstence().unlike(openId, new YueLoveListener(this) {
			});
			
		} else {
			// Writes exactly "1", though showPersonDetail and the check above treat any value
			// other than "0" as liked.
			mPersonDetail.setIsLike("1");
			mIvLike.setImageResource(R.mipmap.dinz_yid);
			mTvLikeTxt.setText("已喜欢");
			ApiManager.getInstence().like(openId, new YueLoveListener(this) {
			});
		}
	}
	
	@OnClick(R.id.person_detail_id_wx)
	public void wx(){
		// Type 32 makes getPrivateInfo show the result in a dialog titled "微信". Item id and photo
		// URL are null because only the photo path (type 31) reads them.
		getPrivateInfo(32,null,null);
	}
	
	@OnClick(R.id.person_detail_id_qq)
	public void qq(){
		getPrivateInfo(33,null,null);
	}
	
	@OnClick(R.id.person_detail_id_phone)
	public void phone(){
		getPrivateInfo(34,null,null);
	}
	
	@OnClick(R.id.person_detail_id_siliao)
	public void siliao(){
		// Checks the accid held on YueLoveApplication.mUserInfo before any request is sent; if it
		// is blank, only the toast is shown and no wait dialog appears.
		if(UtilString.isBlank(YueLoveApplication.mUserInfo.getNeteaseAccid())){
			UtilToast.toast(PersonDetailActivity.this, "该用户暂无私聊账号，无法发起聊天");
			return;
		}
		getPrivateInfo(35,null,null);

	}
	
	/**
	 * Shared by the contact buttons and by taps on type "1" photos. The wait dialog is shown when
	 * the request starts and is cancelled on success, exception or network error, so it never
	 * stays up. On success, type picks the action: 32, 33 and 34 show the returned string in a
	 * dialog titled WeChat, QQ or phone. 35 treats it as a chat account. 31 ignores it and opens
	 * photoUrl. Any other type only closes the wait dialog.
	 */
	private void getPrivateInfo(final int type,final String itemId,final String photoUrl){
		final WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
		// The returned subscription is handed to the base activity's attachUnsubscribeList, like
		// the detail request.
		attachUnsubscribeList(ApiManager.getInstence().getPrivateInfo(type, openId, itemId, new YueLoveListener<String>(this) {
			
			@Override
			public void onStart() {
				super.onStart();
				waitDialog.show();
			}
			
			@Override
			public void onComplete(BaseResponse<String> tBaseResponse) {
				super.onComplete(tBaseResponse);
				
				// Cancelled before the branch runs, so the wait dialog is already gone when a
				// result dialog or the chat screen appears.
				waitDialog.cancel();
				String result = tBaseResponse.getData();
				
				if(32 == type){
					CommonDialog commonDialog = new CommonDialog(mContext, R.style.commonDialog, "微信", result);
					commonDialog.show();
				}
				else if(33 == type){
					CommonDialog commonDialog = new CommonDialog(mContext, R.style.commonDialog, "QQ", result);
					commonDialog.show();
				}
				else if(34 == type){
					CommonDialog commonDialog = new CommonDialog(mContext, R.style.commonDialog, "手机号", result);
					commonDialog.show();
				}		
				else if(35 == type){

                    // A blank account ends here with a toast; mAccount keeps its old value and no
                    // permission check runs.
                    if(UtilString.isBlank(result)){
                        UtilToast.toast(PersonDetailActivity.this, "该用户暂无私聊账号，无法发起聊天");
                    }else{
                        mAccount = result;
                        // Saves the contact's nickname, openId and avatar under the returned
                        // account before the chat opens; it reads mPersonDetail, so the profile
                        // must already be loaded.
                        YueLoveApplication.mYueLovePreferences.setImContactInfo(result, new ImContactInfo(mPersonDetail.getUserVO().getNickname(),mPersonDetail.getUserVO().getOpenId(),mPersonDetail.getUserVO().getAvatar(),result));
                        // startChat runs at once if all six permissions are held; otherwise it
                        // runs later from onRequestPermissionsResult, and mAccount set just above
                        // is what it uses.
                        PersonDetailActivityPermissionsDispatcher.startChatWithPermissionCheck(PersonDetailActivity.this);

                    }

				}
				else if(31 == type){
					// For type 31 the request result is not used; the photo URL captured by the
					// photo's click listener is opened.
					IntentManager.goImageInfoActivity(PersonDetailActivity.this, photoUrl);
				}
			}
			
			
			
			@Override
			public void onException(Throwable tThrowable) {
				super.onException(tThrowable);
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
	 * Binds every view from one response. "0" in isLike means not liked. Gender "1" gets the
	 * nan_min icon and any other value the nv_min icon. The private-photo, QQ and WeChat icons
	 * show only for "1". Text sections fall back to "暂无" or "未知" when blank.
	 */
	public void showPersonDetail(PersonDetail personDetail){
		//显示数据
		
		mTvNick.setText(personDetail.getUserVO().getNickname());
		
		if("0".equals(personDetail.getIsLike())){
			mIvLike.setImageResource(R.mipmap.dinz);
			mTvLikeTxt.setText("喜欢TA");
		}else{
			mIvLike.setImageResource(R.mipmap.dinz_yid);
			mTvLikeTxt.setText("已喜欢");
		}
		
		// The avatar URL goes straight to Glide with no blank check, unlike the album thumbnails.
		Glide.with(this).load(personDetail.getUserVO().getAvatar()).into(mIvAvtar);
		
		
		
		mTvAge.setText(personDetail.getUserVO().getAge());
		mTvSignature.setText(personDetail.getUserVO().getSignature());
		
		if("1".equals(personDetail.getUserVO().getGender())){
			mTvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.nan_min), null, null, null);
		}else{
			mTvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.nv_min), null, null, null);
		}
		
		// Compared with "1" so that null or any other value hides the icon.
		if("1".equals(personDetail.getIsPrivatePhoto())){
			mIvYin.setVisibility(View.VISIBLE);
		}else{
			mIvYin.setVisibility(View.GONE);
		}
		
		if("1".equals(personDetail.getIsQQAccount())){
			mIvQq.setVisibility(View.VISIBLE);
		}else{
			mIvQq.setVisibility(View.GONE);
		}
		
		if("1".equals(personDetail.getIsWeCharAccount())){
			mIvWx.setVisibility(View.VISIBLE);
		}else{
			mIvWx.setVisibility(View.GONE);
		}
		
		
		
		// Counts come from UtilCollection.size. For example, three public photos give "公共相册(3)".
		mTvPublic.setText("公共相册("+UtilCollection.size(personDetail.getPublicPhotos())+")");
		mTvPrivate.setText("私密相册("+UtilCollection.size(personDetail.getPrivatePhotos())+")");
	
		
		// The public tab is selected on every load, whatever tab was shown before.
		selectPublicAlbums(personDetail);
		
		if(UtilString.isNotBlank(personDetail.getUserVO().getIcanProvide())){
			mTvProvide.setText(personDetail.getUserVO().getIcanProvide());
		}else{
			mTvProvide.setText("暂无");
		}
		
		if(UtilString.isNotBlank(personDetail.getUserVO().getIneedMost())){
			mTvNeed.setText(personDetail.getUserVO().getIneedMost());
		}else{
			mTvNeed.setText("暂无");
		}
		
		if(UtilString.isNotBlank(personDetail.getUserVO().getExpectationRelationship())){
			mTvExpect.setText(personDetail.getUserVO().getExpectationRelationship());
		}else{
			mTvExpect.setText("暂无");
		}
		
		if(UtilString.isNotBlank(personDetail.getUserVO().getSexualAttitude())){
			mTvSex.setText(personDetail.getUserVO().getSexualAttitude());
		}else{
			mTvSex.setText("暂无");
		}
		
		
		
		// "0" means not yet obtained and shows the price with "金币", e.g. a price of 20 gives
		// "20金币". Any other value, including null, shows "已获取". The same rule applies to the QQ,
		// phone and chat rows below.
		if("0".equals(personDetail.getIsGeWeCharAccout())){
			mTvWxTxt.setText(personDetail.getGetWeCharAccoutMoney()+"金币");
		}else{
			mTvWxTxt.setText("已获取");
		}
		
		if("0".equals(personDetail.getIsGetQQAccout())){
			mTvQqTxt.setText(personDetail.getGetQQAccoutMoney()+"金币");
		}else{
			mTvQqTxt.setText("已获取");
		}
		
		if("0".equals(personDetail.getIsGetPhoneAccout())){
			mTvPhoneTxt.setText(personDetail.getGetPhoneAccoutMoney()+"金币");
		}else{
			mTvPhoneTxt.setText("已获取");
		}
		
		if("0".equals(personDetail.getIsGetPrivateLetter())){
			mTvSiliaoTxt.setText(personDetail.getGetPrivateLetterMoney()+"金币");
		}else{
			mTvSiliaoTxt.setText("已获取");
		}
		
		mTvCity.setText(personDetail.getUserVO().getProvince()+" "+personDetail.getUserVO().getCity());
		
		// Height gets a "cm" suffix and weight below gets "公斤"; blank values show "未知" instead of
		// a bare unit.
		if(UtilString.isNotBlank(personDetail.getUserVO().getHeight())){
			mTvHeight.setText(personDetail.getUserVO().getHeight()+"cm");
		}else{
			mTvHeight.setText("未知");
		}
		
		if(UtilString.isNotBlank(personDetail.getUserVO().getWeight())){
			mTvWeight.setText(personDetail.getUserVO().getWeight()+"公斤");
		}else{
			mTvWeight.setText("未知");
		}
		
		
		// These fields are set as received, with no fallback text for blank values.
		mTvMarrage.setText(personDetail.getUserVO().getMarriage());
		mTvWork.setText(personDetail.getUserVO().getWorkingCondition());
		mTvIncome.setText(personDetail.getUserVO().getIncome());
		mTvLiving.setText(personDetail.getUserVO().getLivingSituation());
		mTvCar.setText(personDetail.getUserVO().getCarPurchaseSituation());
		mTvSmoking.setText(personDetail.getUserVO().getSmoking());
		
		mTvDringking.setText(personDetail.getUserVO().getDrinking());
	}

	@OnClick(R.id.person_detail_id_public)
	public void publicSel(){
		// Both tabs read mPersonDetail, which is set only after the detail request succeeds.
		selectPublicAlbums(mPersonDetail);
	}
	
	@OnClick(R.id.person_detail_id_private)
	public void privateSel(){
		selectPrivateAlbums(mPersonDetail);
	}


	/**
	 * Highlights the public tab in white and greys the private one, then rebuilds the album row
	 * from scratch. A null or empty list leaves the row empty rather than keeping the previous
	 * tab's photos.
	 */
	public void selectPublicAlbums(PersonDetail personDetail){
		
		mTvPublic.setTextColor(getResources().getColor(R.color.common_white));
		mTvPrivate.setTextColor(getResources().getColor(R.color.common_gray));
		
		mLlAlbums.removeAllViews();
		
		if(personDetail.getPublicPhotos() != null && personDetail.getPublicPhotos().size() > 0){
			for(PhotoItem item : personDetail.getPublicPhotos()){
				View view = getPhototView(item);
				mLlAlbums.addView(view);
			}
		}
	}
	
	/**
	 * Mirror of selectPublicAlbums with the colours swapped and the private list used.
	 */
	public void selectPrivateAlbums(PersonDetail personDetail){
		
		mTvPublic.setTextColor(getResources().getColor(R.color.common_gray));
		mTvPrivate.setTextColor(getResources().getColor(R.color.common_white));
		
		mLlAlbums.removeAllViews();

		if(personDetail.getPrivatePhotos() != null && personDetail.getPrivatePhotos().size() > 0){
			for(PhotoItem item : personDetail.getPrivatePhotos()){
				View view = getPhototView(item);
				mLlAlbums.addView(view);
			}
		}
	}
	
	public View getPhototView(final PhotoItem item){
		
		View view = LayoutInflater.from(this).inflate(R.layout.layout_photo_album_item, null);
		ImageView imageView=view.findViewById(R.id.album_id_iv);
		
		View mMohu = view.findViewById(R.id.album_id_mohu);
		
		
		// Loads the thumbnail when one is present and falls back to the full photo URL otherwise.
		if(UtilString.isNotBlank(item.getUrlThumbnail())) {
			Glide.with(this).load(item.getUrlThumbnail()).into(imageView);
		} else {
			Glide.with(this).load(item.getPhotoUrl()).into(imageView);
		}
		
		// Photos of type "1" show the album_id_mohu view over the image; every other type hides
		// it.
		if("1".equals(item.getType())){
			mMohu.setVisibility(View.VISIBLE);
		}else{
			mMohu.setVisibility(View.GONE);
		}
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Type "1" photos go through getPrivateInfo with type 31 and the photo's id; other
				// photos open directly without a request.
				if("1".equals(item.getType())){
					getPrivateInfo(31,item.getId(),item.getPhotoUrl());
				}else{
					IntentManager.goImageInfoActivity(PersonDetailActivity.this, item.getPhotoUrl());
				}
			}
		});
		
		return view;
	}


	/**
	 * 获取人员详情
	 */
	private void getPersonDetail(){
		// Success hides the loading state, stores the detail and binds it. An exception or network
		// error shows the error state instead, and mPersonDetail stays null.
		attachUnsubscribeList(ApiManager.getInstence().getPersonDetail(openId, new YueLoveListener<PersonDetail>(this) {
			

			@Override
			public void onStart() {
				super.onStart();
				PersonDetailActivity.this.showLoading();
			}

			@Override
			public void onComplete(BaseResponse<PersonDetail> tBaseResponse) {
				super.onComplete(tBaseResponse);
				PersonDetailActivity.this.hideLoading();
				// Stored before binding so that the click handlers and album tabs can read it
				// afterwards.
				mPersonDetail = tBaseResponse.getData();
				showPersonDetail(mPersonDetail);
			}


			@Override
			public void onException(Throwable tThrowable) {
				super.onException(tThrowable);
				PersonDetailActivity.this.showError();
			}


			@Override
			public void onNetError() {
				super.onNetError();
				PersonDetailActivity.this.showError();
			}
		}));
	}


	/**
	 * 发起会话
	 */
	@NeedsPermission({
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.MODIFY_AUDIO_SETTINGS})
	public void startChat() {
		Log.d("aaa","readWriteStorge");
		// Reached only through the dispatcher, after the type 35 result has set mAccount.
		NimUIKit.startP2PSession(this, mAccount);
	}

	@OnShowRationale({
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.MODIFY_AUDIO_SETTINGS})
	public void showSingleRationale(PermissionRequest request) {
		Log.d("aaa","showSingleRationale");
		// No rationale is shown to the user; the request goes straight on to the system permission
		// prompt.
		request.proceed();
	}


	@OnPermissionDenied({
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.MODIFY_AUDIO_SETTINGS})
	public void multiDenied() {
		Log.d("aaa","multiDenied");
		// Denial shows a toast only; the chat is not opened and mAccount is kept.
		Toast.makeText(this, "已拒绝一个或以上权限", Toast.LENGTH_SHORT).show();
	}


	@OnNeverAskAgain({
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.MODIFY_AUDIO_SETTINGS})
	public void multiNeverAsk() {
		Log.d("aaa","multiNeverAsk");
		Toast.makeText(this, "已拒绝一个或以上权限，并不再询问", Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so that a grant calls startChat and a denial reaches multiDenied or
		// multiNeverAsk.
		PersonDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}
}
