/*
 * Binds a list of UserInfo records to RecyclerView rows. Each row shows a rounded avatar, photo
 * count, nickname, province and city, age with a gender icon, and signature, plus icons for the
 * private album, QQ and WeChat flags. refresh swaps in a new list and addItems appends to the
 * current one, each followed by a full redraw. The rounded-corner Glide options are built once in
 * the constructor and applied to every avatar. Tapping a row opens the person detail screen for
 * that user's openId.
 */
package com.jalmevik.yuelove.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.util.UtilDevice;

import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Shared by every avatar load: 8 dp corners, converted to pixels for this context by
     * UtilDevice.dip2px.
     */
    RequestOptions options=null;

    private List<UserInfo> mUserInfos;

    public PersonAdapter(Context context){
        mContext=context;

        options=RequestOptions.bitmapTransform(new RoundedCorners(UtilDevice.dip2px(context,8)));
    }

    /**
     * Keeps the list by reference; addItems later appends into this same object.
     */
    public void refresh(List<UserInfo> userInfoList){
        mUserInfos=userInfoList;
        notifyDataSetChanged();
    }

    /**
     * Requires a prior refresh with a non-null, modifiable list.
     */
    public void addItems(List<UserInfo> userInfoList){
        mUserInfos.addAll(userInfoList);
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_person_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each entry is assumed non-null; no check is made before its getters are called.
        final UserInfo userInfo=mUserInfos.get(position);
        Glide.with(mContext)
                .load(userInfo.getAvatar())
                .apply(options)
                .into(holder.mIvAvatar);
        holder.mTvAlbumNum.setText(userInfo.getPhotoNum());
        holder.mTvNickName.setText(userInfo.getNickname());
        holder.mTvArea.setText(userInfo.getProvince()+" "+userInfo.getCity());
        holder.mTvAge.setText(userInfo.getAge());

        //是否是私密相册
        if ("1".equals(userInfo.getIsPrivatePhoto())){
            // Each flag shows its icon only for the exact string "1". Any other value, null
            // included, sets the icon GONE, which also clears icons left on a reused holder.
            holder.mIvYin.setVisibility(View.VISIBLE);
        }else {
            holder.mIvYin.setVisibility(View.GONE);
        }
        //是否填写QQ
        if ("1".equals(userInfo.getIsQQ())){
            holder.mIvQq.setVisibility(View.VISIBLE);
        }else {
            holder.mIvQq.setVisibility(View.GONE);
        }
        //是否填写微信
        if ("1".equals(userInfo.getIsWeChar())){
            holder.mIvWx.setVisibility(View.VISIBLE);
        }else {
            holder.mIvWx.setVisibility(View.GONE);
        }
        //设置描述
        holder.mTvDesc.setText(userInfo.getSignature());

        //设置性别
        if ("1".equals(userInfo.getGender())){
            // "1" puts nan_min before the age text; any other value, null included, gets nv_min.
            holder.mTvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.nan_min),null,null,null);
        }else {
            holder.mTvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.nv_min),null,null,null);
        }

        //点击跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this bind's userInfo, so a reused row opens the user it was last bound
                // to.
                IntentManager.goPersonDetailActivity(mContext,userInfo.getOpenId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return mUserInfos==null?0:mUserInfos.size();
    }

    /**
     * Holds the row views, each found by id once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvAvatar;
        TextView mTvAlbumNum;
        TextView mTvNickName;
        TextView mTvArea;
        TextView mTvAge;
        TextView mTvAuth;
        ImageView mIvYin;
        ImageView mIvWx;
        ImageView mIvQq;
        TextView mTvDesc;

        public ViewHolder(@NonNull View view) {
            super(view);
            mIvAvatar=view.findViewById(R.id.person_item_id_avatar);
            mTvAlbumNum=view.findViewById(R.id.person_item_id_album_num);
            mTvNickName=view.findViewById(R.id.person_item_id_nick);
            mTvArea=view.findViewById(R.id.person_item_id_area);
            mTvAge=view.findViewById(R.id.person_item_id_age);
            mTvAuth=view.findViewById(R.id.person_item_id_auth);
            mIvYin=view.findViewById(R.id.person_item_id_yin);
            mIvWx=view.findViewById(R.id.person_item_id_wx);
            mIvQq=view.findViewById(R.id.person_item_id_qq);
            mTvDesc=view.findViewById(R.id.person_item_id_desc);

        }
    }
}
