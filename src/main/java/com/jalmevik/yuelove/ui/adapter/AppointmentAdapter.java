/*
 * Binds a list of AppointItem records to RecyclerView rows. Each row shows the poster's avatar,
 * nickname, age with a gender icon and VIP badge, plus the appointment's time, city, description
 * and photo. Callers supply data through refresh, which swaps in a new list, or addItems, which
 * appends to the current one; both redraw every row. Rows are inflated from
 * layout_appointment_item, their views are found once in ViewHolder, and onBindViewHolder fills
 * them, loading both images with Glide. Tapping a row opens the detail screen for that
 * appointment's id.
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
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.data.AppointItem;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.util.UtilString;

import java.util.List;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null until refresh is first called; getItemCount treats null as empty.
     */
    private List<AppointItem>  mAppointItemList;

    public AppointmentAdapter(Context context){
        mContext=context;
    }

    /**
     * Keeps the given list by reference, so later changes to it, including those made by addItems,
     * are shared with the caller.
     */
    public void refresh(List<AppointItem> appointItemList){
        mAppointItemList=appointItemList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last passed to refresh, so refresh must first have been called with a
     * non-null, modifiable list.
     */
    public void addItems(List<AppointItem> appointItemList){
        mAppointItemList.addAll(appointItemList);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_appointment_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AppointItem item = mAppointItemList.get(position);
        // A null entry is skipped without touching the holder's views.
        if (item==null){
            return;
        }
        //头像
        Glide.with(mContext)
                .load(item.getUserDTO().getAvatar())
                .into(holder.mIvAvatar);
        //昵称
        holder.mTvNickName.setText(item.getUserDTO().getNickname());
        //年龄
        holder.mTvAge.setText(item.getUserDTO().getAge());
        // Gender "1" puts the nan_min drawable at the start of the age text; any other value, null
        // included, gets nv_min.
        if ("1".equals(item.getUserDTO().getGender())){//男
            holder.mTvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.nan_min),null,null,null);
        }else {//女
            holder.mTvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.nv_min),null,null,null);
        }
        //vip
        if (UtilString.isNotBlank(item.getUserDTO().getVipGrade())){
            // A non-blank grade shows the badge; VIP1 to VIP3 each pick their image, and any other
            // non-blank grade leaves the image resource as it was.
            holder.mIvVip.setVisibility(View.VISIBLE);
            if ("VIP1".equals(item.getUserDTO().getVipGrade())){
                holder.mIvVip.setImageResource(R.mipmap.vip1);
            }
            if ("VIP2".equals(item.getUserDTO().getVipGrade())){
                holder.mIvVip.setImageResource(R.mipmap.vip2);
            }
            if ("VIP3".equals(item.getUserDTO().getVipGrade())){
                holder.mIvVip.setImageResource(R.mipmap.vip3);
            }
        }else {
            // Hidden explicitly because holders are reused and may still show a badge from an
            // earlier row.
            holder.mIvVip.setVisibility(View.GONE);
        }
        //发表时间
        holder.mTvCtime.setText(item.getAppointment().getTime());
        //城市
        holder.mTvCity.setText("城市："+item.getAppointment().getProvince()+" "+item.getAppointment().getCity());
        //描述
        holder.mTvDesc.setText(item.getAppointment().getDescription());
        //图片
        Glide.with(mContext)
                .load(item.getAppointment().getPhoto())
                .into(holder.mIvPic);

        //点击跳转到详情页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's item, so a reused row opens the appointment it
                // was last bound to.
                IntentManager.goAppointmentDetailActivity(mContext,item.getAppointment().getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before refresh, so the adapter can be attached with no data.
        return mAppointItemList==null?0:mAppointItemList.size();
    }

    /**
     * Holds the row's views, found by id once per inflated row so that binding does not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvAvatar;
        TextView mTvNickName;
        TextView mTvAge;
        ImageView mIvVip;
        TextView mTvCtime;
        TextView mTvApply;
        TextView mTvDesc;
        ImageView mIvPic;
        TextView mTvCity;


        public ViewHolder(@NonNull View view) {
            super(view);
            mIvAvatar=view.findViewById(R.id.appointment_item_id_avatar);
            mTvNickName=view.findViewById(R.id.appointment_item_id_nick);
            mTvAge=view.findViewById(R.id.appointment_item_id_age);
            mIvVip=view.findViewById(R.id.appointment_item_id_vip);
            mTvCtime=view.findViewById(R.id.appointment_item_id_ctime);
            mTvApply=view.findViewById(R.id.appointment_item_id_apply);
            mTvDesc=view.findViewById(R.id.appointment_item_id_desc);
            mIvPic=view.findViewById(R.id.appointment_item_id_pic);
            mTvCity=view.findViewById(R.id.appointment_item_id_city);
        }
    }
}
