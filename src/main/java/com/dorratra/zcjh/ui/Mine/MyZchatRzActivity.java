/*
 * Shows the user's certificates in a grid and the state of each one. initData sets up the header,
 * starts the request and attaches the adapter. requestData sends the stored uid and token as one
 * JSON query parameter. On a success code it parses the whole body into zChatRz and sends message
 * 0 to the handler. The handler rebuilds the shared data list from zChatRz and notifies the
 * adapter. The adapter reads only that list and draws each row's label and button from its status.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.ZchatRz;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zchat认证
 */
public class MyZchatRzActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.left_img) ImageView leftImg;
    @Bind(R.id.header_left)RelativeLayout headerLeft;
    @Bind(R.id.content_title)TextView contentTitle;
    @Bind(R.id.rz)GridView rzlist;

    /**
     * A new ObjectMapper is created on every request. It only serialises the uid and token map.
     */
    private ObjectMapper objectMapper;
    private ZchatRz zChatRz;
    private RzAdapter rzAdapter;

    /**
     * This list backs the grid. The handler is the only place that refills it, and the adapter
     * only reads it.
     */
    List<ZchatRz.DataBean> data = new ArrayList<>();
    public ZchatRz.DataBean listData;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_zchat_rz);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        leftImg.setVisibility(View.VISIBLE);
        contentTitle.setText(R.string.zchat_rz);
        headerLeft.setOnClickListener(this);

        // Here datatype 0 is the one request this screen makes. The state value is passed straight
        // through to StringDialogCallback.
        requestData(HttpUrls.NoDialogBox,0);
        zChatRz=new ZchatRz();
        // The handler runs on the main looper. Message 0 is therefore handled only after initData
        // returns, by which time the adapter exists.
        rzAdapter=new RzAdapter(this);
        rzlist.setAdapter(rzAdapter);
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.header_left:
                finish();
                break;
        }
    }

    @Override
    public void requestData(int state, int datatype) {
        // A missing value falls back to "", so the request is still sent, with an empty uid or
        // token.
        String uuid= SPUtils.getInstance(getApplicationContext()).getString("uuid", "");
        String token= SPUtils.getInstance(getApplicationContext()).getString("token", "");

        // Only datatype 0 issues a request. Any other datatype does nothing.
        if (datatype==0){
            try {
                // uid and token go into a map, and Jackson writes the map as one JSON object
                // string, such as {"uid":"42","token":"abc"}. The key order is not fixed, because
                // this is a HashMap.
                Map<String, Object> json = new HashMap<>();
                json.put("uid", uuid);
                json.put("token", token);
                objectMapper = new ObjectMapper();
                String param = objectMapper.writeValueAsString(json);
                LogUtils.e("请求参数：", uuid);
                // The JSON string is the only query parameter, sent under the name "json".
                // tag(this) marks the request with this activity.
                OkHttpUtils.get(HttpUrls.ZHENGSHU).tag(this).params("json", param).execute(new StringDialogCallback(this,state) {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        LogUtils.e("认证的数据", jsonData);

                        if (jsonData != null) {
                            // 判断返回结果
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // getInt and getString throw if a key is missing. A response
                                // without "msg" therefore ends in the catch below, even when its
                                // code is a success.
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                Gson gson = new Gson();
                                if (result_code == HttpUrls.SUCCESS) {
                                    // Gson parses the whole body a second time, this time into the
                                    // model. The handler reads the result from zChatRz.
                                    zChatRz = gson.fromJson(jsonData, ZchatRz.class);
                                    // The list is rebuilt through the handler and not right here.
                                    handler.sendEmptyMessage(0);

                                }else{
                                    ToastUtils.showShort(getApplicationContext(),msg);
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错","JSONObject解析出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's own error handling runs before the toast.
                        super.onError(call, response, e);
                        ToastUtils.showShort(getApplicationContext(),"请求失败，请检查网络！");
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 0:
                    // The list is cleared first, so each new response replaces the old rows
                    // instead of adding to them. For example, 3 certificates followed by a
                    // response with 2 leaves 2 rows.
                    data.clear();
                    for (int i=0;i<
                    zChatRz.getData().size();i++){
                        String name=zChatRz.getData().get(i).getName();
                        String image=zChatRz.getData().get(i).getImage();
                        String id=zChatRz.getData().get(i).getCertificate_id();
                        int status=zChatRz.getData().get(i).getStatus();

                        // Only name, image, certificate id and status are copied into the row
                        // list.
                        listData=new ZchatRz.DataBean(name,image,id,status);
                        data.add(listData);
                        }
                    // notifyDataSetChanged makes the GridView call getCount again and redraw its
                    // rows from the new list.
                    rzAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /*
    * 适配器
    * */
    class RzAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private Context context;

        public RzAdapter(Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count is 0 until the first successful response is handled, so the grid starts
            // out empty.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A row is inflated only when no recycled view is given. Its three child views are
            // looked up once and kept in the holder, which is stored as the view's tag.
            if (null == convertView) {
                holder = new ViewHolder();
                // Inflating with a null parent means the layout params on the item's root are not
                // applied.
                convertView = layoutInflater.inflate(R.layout.item_zchat_rz, null);
                holder.rzImg = (CircleTextImageView) convertView
                        .findViewById(R.id.rz_img);
                holder.rzName = (TextView) convertView.findViewById(R.id.rz_name);
                holder.rzStatus = (TextView) convertView.findViewById(R.id.rz_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A recycled row is bound again to the certificate at this position.
            holder.rzName.setText(data.get(position).getName());
            // An empty image URL skips the load.
            if(!"".equals(data.get(position).getImage())){
                ImageLoader.getInstance().displayImage(data.get(position).getImage(), holder.rzImg, ImageLoaderCfg.options_head);
            }
            if(data.get(position).getStatus()==0){
                //未申请
                holder.rzStatus.setText("立即申请");
                holder.rzStatus.setBackgroundResource(R.drawable.btn_click1);
                // A click changes only this row's label and shows a toast.
                holder.rzStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShort(MyZchatRzActivity.this,"申请审核中...");
                        holder.rzStatus.setText("审核中...");
                    }
                });
            }else if(data.get(position).getStatus()==1){
                //申请成功
                holder.rzStatus.setText("申请成功");
                // A recycled status-0 row may still carry its click listener. Making the view
                // unclickable stops taps from reaching that listener.
                holder.rzStatus.setClickable(false);
                holder.rzStatus.setBackgroundResource(R.drawable.btn_click_no);
            }else if(data.get(position).getStatus()==2){
                // Status 2 shows no label, as a new row does; a recycled row drops the one it had.
                holder.rzStatus.setText("");
                holder.rzStatus.setBackgroundResource(0);
                holder.rzStatus.setClickable(false);
            }
            return convertView;
        }

        /**
         * The holder keeps the three child views of one row, so findViewById runs only when a row
         * is first inflated.
         */
        public final class ViewHolder {

            public CircleTextImageView rzImg;
            public TextView rzName;
            public TextView rzStatus;
        }

    }
}
