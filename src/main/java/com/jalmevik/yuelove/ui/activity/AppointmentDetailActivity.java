/*
 * Shows one appointment, fetched by the id passed in the launching Intent, and lets the user sign
 * up for it. initViews loads the detail at once and also installs that load as the retry action,
 * so the error state can repeat it. A successful response fills the header image, the avatar,
 * nickname, age, gender icon and VIP badge of the user from getUserDTO, the appointment fields,
 * and one avatar row per participant. The apply button posts a join request for the same id behind
 * a wait dialog.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.AppointItem;
import com.jalmevik.yuelove.data.Participant;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilCollection;
import com.jalmevik.yuelove.util.UtilDevice;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

public class AppointmentDetailActivity extends BaseTopActivity {
    @BindView(R.id.appointment_detail_id_bg)
    public ImageView mIvBg;

    @BindView(R.id.appointment_detail_id_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.appointment_detail_id_vip)
    public ImageView mIvVip;
    @BindView(R.id.appointment_detail_id_nick)
    public TextView mTvNick;
    @BindView(R.id.appointment_detail_id_age)
    public TextView mTvAge;
    @BindView(R.id.appointment_detail_id_desc)
    public TextView mTvDesc;
    @BindView(R.id.appointment_detail_id_fee)
    public TextView mTvFee;
    @BindView(R.id.appointment_detail_id_person_num)
    public TextView mTvPersonNum;
    @BindView(R.id.appointment_detail_id_sex)
    public TextView mTvSex;
    @BindView(R.id.appointment_detail_id_nianl)
    public TextView mTvNianl;
    @BindView(R.id.appointment_detail_id_area)
    public TextView mTvArea;
    @BindView(R.id.appointment_detail_id_apply_num)
    public TextView mTvApplyNum;
    @BindView(R.id.appointment_detail_id_apply_persons)
    public LinearLayout mLlApplyPersons;

    private String mAppointId;

    @Override
    public void init(Bundle savedInstanceState) {
        // Both getAppointDetail and apply send this id, so it must be present in the launching
        // Intent.
        mAppointId = getIntent().getStringExtra(CstIntentKey.ID);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_appointment_detail);
    }

    @Override
    public void initViews() {
        setTitle("约会详情");
        // The retry action repeats the same request that a failed load left on screen as an error
        // state.
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                getAppointDetail();
            }
        });

        getAppointDetail();

    }


    private void initAppoint(AppointItem item) {
        int width = UtilDevice.getDevice(this).getWidth();
        // Makes the background square by setting its height to the screen width, e.g. a 1080 px
        // wide device gives a 1080 px tall image area.
        mIvBg.getLayoutParams().height = width;
        Glide.with(this).load(item.getAppointment().getPhoto()).into(mIvBg);

        // The 8 dp corner radius is converted to pixels with dip2px before being applied to the
        // avatar.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(UtilDevice.dip2px(this, 8)));
        Glide.with(this).load(item.getUserDTO().getAvatar()).apply(options).into(mIvAvatar);
        mTvNick.setText(item.getUserDTO().getNickname());
        mTvAge.setText(item.getUserDTO().getAge());
        // Only the gender string "1" selects the nan_min icon; any other value, including null,
        // selects nv_min.
        if ("1".equals(item.getUserDTO().getGender())) {
            mTvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.nan_min), null, null, null);
        } else {
            mTvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.nv_min), null, null, null);

        }
        // Any non-blank grade makes the badge visible, but only VIP1, VIP2 and VIP3 set an image,
        // so another grade shows the view with whatever image it already held.
        if (UtilString.isNotBlank(item.getUserDTO().getVipGrade())) {
            mIvVip.setVisibility(View.VISIBLE);
            if ("VIP1".equals(item.getUserDTO().getVipGrade())) {
                mIvVip.setImageResource(R.mipmap.vip1);
            }
            if ("VIP2".equals(item.getUserDTO().getVipGrade())) {
                mIvVip.setImageResource(R.mipmap.vip2);

            }
            if ("VIP3".equals(item.getUserDTO().getVipGrade())) {
                mIvVip.setImageResource(R.mipmap.vip3);
            }
        } else {
            mIvVip.setVisibility(View.GONE);

        }

        mTvDesc.setText(item.getAppointment().getDescription());
        mTvFee.setText(item.getAppointment().getExpenseDescription());
        mTvPersonNum.setText(item.getAppointment().getQuota());
        mTvSex.setText(item.getAppointment().getGenderStr());
        // Age range is shown as min and max joined by a dash, e.g. 18 and 30 give "18-30".
        mTvNianl.setText(item.getAppointment().getMinAge() + "-" + item.getAppointment().getMaxAge());
        mTvArea.setText(item.getAppointment().getCity());


        // Count of participants against the quota, e.g. 3 participants and a quota of 5 give
        // "报名人数: (3/5)".
        mTvApplyNum.setText("报名人数: (" + UtilCollection.size(item.getParticipants())
                + "/" + item.getAppointment().getQuota() + ")");
        // Clearing first keeps a reload or retry from adding the participant rows twice.
        mLlApplyPersons.removeAllViews();

        if (UtilCollection.isNotEmpty(item.getParticipants())) {
            for (Participant p : item.getParticipants()) {
                mLlApplyPersons.addView(getPhototView(p));
            }
        }
    }

    public View getPhototView(Participant p) {
        // Inflating with a null parent means the item root's own layout_ attributes are not
        // applied when it is added to the row.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_appoint_participant_item, null);
        ImageView iv = view.findViewById(R.id.album_id_iv);
        Glide.with(this).load(p.getAvatar()).into(iv);
        return view;
    }

    @OnClick(R.id.appointment_detail_id_apply)
    public void apply() {
        // Success only shows a toast; the detail and participant list are not reloaded.
        WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().joinAppointment(mAppointId, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse respData) {
                super.onComplete(respData);
                waitDialog.cancel();
                UtilToast.toast(mContext, "报名成功");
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

    private void getAppointDetail() {
        // showLoading on start, hideLoading on success and showError on an exception or network
        // error; the error state's retry calls this method again.
        attachUnsubscribeList(ApiManager.getInstence().getAppointDetail(mAppointId, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onComplete(BaseResponse respData) {
                super.onComplete(respData);
                hideLoading();
                // The response data is cast to AppointItem and passed straight to initAppoint,
                // which reads its appointment and user parts without null checks.
                AppointItem item = (AppointItem) respData.getData();
                initAppoint(item);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                showError();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                showError();
            }
        }));
    }
}
