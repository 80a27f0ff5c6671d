/*
 * Fills the rows of a ListView of live sessions from a list of LiveList.DataBean. Each row shows
 * the lecturer's photo, name and company/job line, the joined and maximum counts, the category,
 * the duration in minutes, the subject, a cover image, and a status label. getView reuses rows
 * through a ViewHolder kept in the view's tag, so every field is set again on each call. This
 * prevents a recycled row from showing a previous session's values.
 */
package com.dorratra.zcjh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.mode.LiveList;
import com.dorratra.zcjh.utils.DateUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.List;

public class LiveAdapter extends BaseAdapter {

    private Context mContext;
    private List<LiveList.DataBean> list;
    public LiveAdapter(Context mContext,List<LiveList.DataBean> list)
    {
        this.mContext=mContext;
        this.list=list;

    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the ListView shows no rows instead of failing. getItem,
        // however, still reads the list directly.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated only when the ListView has none to recycle. Its child views are
        // looked up once and cached in the ViewHolder kept in the row's tag, and a recycled row
        // gets that holder back from the tag.
        ViewHolder viewHolder=null;
        if(convertView==null)
        {
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_live_tuijian,null);
            viewHolder.zhibo_teach_head=(CircleTextImageView)convertView.findViewById(R.id.zhibo_teach_head);
            viewHolder.zhibo_teach_name=(TextView) convertView.findViewById(R.id.zhibo_teach_name);
            viewHolder.zhibo_teach_job=(TextView) convertView.findViewById(R.id.zhibo_teach_job);
            viewHolder.zhibo_num=(TextView) convertView.findViewById(R.id.zhibo_num);
            viewHolder.zhibo_nums=(TextView) convertView.findViewById(R.id.zhibo_nums);
            viewHolder.zhibo_bg=(ImageView) convertView.findViewById(R.id.zhibo_bg);
            viewHolder.zhibo_label=(TextView) convertView.findViewById(R.id.zhibo_label);
            viewHolder.zhibo_time=(TextView) convertView.findViewById(R.id.zhibo_time);
            viewHolder.zhibo_title=(TextView) convertView.findViewById(R.id.zhibo_title);
            viewHolder.zhibo_date=(TextView) convertView.findViewById(R.id.zhibo_date);
            convertView.setTag(viewHolder);
        }else
        {
            viewHolder=(ViewHolder) convertView.getTag();
        }
            viewHolder.zhibo_teach_name.setText(list.get(position).getLecturer().getName());
            // The company/job text follows the same four cases as IntrestPAdapter: job only gets
            // five leading spaces, company only gets two trailing spaces, neither gives empty
            // text, and both are joined with one space.
            if (TextUtils.isEmpty(list.get(position).getLecturer().getCompany()) && !TextUtils.isEmpty(list.get(position).getLecturer().getJobName()))
            {
                viewHolder.zhibo_teach_job.setText("     " + list.get(position).getLecturer().getJobName());
            } else if (!TextUtils.isEmpty(list.get(position).getLecturer().getCompany()) && TextUtils.isEmpty(list.get(position).getLecturer().getJobName()))
            {
                viewHolder.zhibo_teach_job.setText(list.get(position).getLecturer().getCompany()+"  ");
            } else if (TextUtils.isEmpty(list.get(position).getLecturer().getCompany()) && TextUtils.isEmpty(list.get(position).getLecturer().getJobName()))
            {
                viewHolder.zhibo_teach_job.setText("");
            } else
            {
                viewHolder.zhibo_teach_job.setText(list.get(position).getLecturer().getCompany()+" "+list.get(position).getLecturer().getJobName());
            }
            // The two counts go to separate views. For example, 12 joined of 50 shows "12" and
            // "/50", and a duration of 30 shows "时长: 30分钟".
            viewHolder.zhibo_num.setText(list.get(position).getJoinNum()+"");
            viewHolder.zhibo_nums.setText("/"+list.get(position).getMaxJoinNum());
            viewHolder.zhibo_label.setText(list.get(position).getCatName());
            viewHolder.zhibo_time.setText("时长: "+list.get(position).getLiveMinutes()+"分钟");
            viewHolder.zhibo_title.setText(list.get(position).getSubject());

        // Picks the label by status code. Only 10 shows a date, the start time formatted by
        // DateUtils.getMDay. 4, 1, 2, 3, 5 and 0 show fixed labels, and any other code shows empty
        // text. Only status 1 uses the live_red colour. Every branch sets both text and colour, so
        // a recycled row keeps nothing from its last status.
        if (list.get(position).getStatus()==10){
           String date = DateUtils.getMDay(list.get(position).getStartTime());
           viewHolder.zhibo_date.setText(date);
           viewHolder.zhibo_date.setTextColor(mContext.getResources().getColor(R.color.main_color_background));
       }else if (list.get(position).getStatus()==4){
           viewHolder.zhibo_date.setText("精彩回放");
           viewHolder.zhibo_date.setTextColor(mContext.getResources().getColor(R.color.main_color_background));
       }else if (list.get(position).getStatus()==1){
           viewHolder.zhibo_date.setText("正在直播");
           viewHolder.zhibo_date.setTextColor(mContext.getResources().getColor(R.color.live_red));
       }else if (list.get(position).getStatus()==2){
           viewHolder.zhibo_date.setText("无效");
           viewHolder.zhibo_date.setTextColor(mContext.getResources().getColor(R.color.main_color_background));
       }else if (list.get(position).getStatus()==3){
           viewHolder.zhibo_date.setText("审核未通过");
           viewHolder.zhibo_date.setTextColor(mContext.getResources().getColor(R.color.main_color_background));
       }else if (list.get(position).getStatus()==5){
           viewHolder.zhibo_date.setText("已暂停");
           viewHolder.zhibo_date.setTextColor(mContext.getResources().getColor(R.color.main_color_background));
       }else if (list.get(position).getStatus()==0){
           viewHolder.zhibo_date.setText("审核中");
           viewHolder.zhibo_date.setTextColor(mContext.getResources().getColor(R.color.main_color_background));
       }else {
           viewHolder.zhibo_date.setText("");
           viewHolder.zhibo_date.setTextColor(mContext.getResources().getColor(R.color.main_color_background));
       }


        // Glide shows the placeholder while loading and the same image on error; the head and
        // cover each have their own fallback picture.
        Glide.with(mContext).load(list.get(position).getLecturer().getFaceUrl()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(viewHolder.zhibo_teach_head);
        Glide.with(mContext).load(list.get(position).getImage()).error(R.mipmap.an).placeholder(R.mipmap.an).into(viewHolder.zhibo_bg);

        return convertView;
    }

    /**
     * Caches the row's child views so they are looked up only when the row is first inflated.
     */
    class ViewHolder
    {
        CircleTextImageView zhibo_teach_head;
        TextView zhibo_teach_name;
        TextView zhibo_teach_job;
        TextView zhibo_num;
        TextView zhibo_nums;
        ImageView zhibo_bg;
        TextView zhibo_label;
        TextView zhibo_time;
        TextView zhibo_title;
        TextView zhibo_date;
    }
}
