/*
 * Shows a paged news list in a pull-to-refresh list, six items per page, and opens a detail screen
 * when an item is tapped. initView sets the layout, binds the views and makes the header's left
 * area close the screen. initData wires the pull handlers, starts the first request and attaches
 * the adapter. requestData sends the current page as JSON, and its callback appends the returned
 * items to showItems, which the adapter shares. The page counter is shared state: pull-down resets
 * it to 1, pull-up advances it and a failed request steps it back.
 */
package com.dorratra.zcjh.ui.Discovery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshBase;
import com.dorratra.zcjh.Views.pulltorefresh.PullToRefreshListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.ZhiLiaoheadAdapyer;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.ZhiLiaoHeadBean;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/*职聊头条*/
public class ZhiLiaoHeadActivity extends BaseActivity {
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.pull_refresh_list_zhiliao)
    PullToRefreshListView mPullRefreshListZhiliao;
    /**
     * Backing list handed to the adapter; replies only append to it, and only pull-down empties
     * it.
     */
    private List<ZhiLiaoHeadBean.DataBean> showItems = new ArrayList<>();
    private ZhiLiaoheadAdapyer mZhiLiaoheadAdapyer;
    private ListView mListView;
    private ObjectMapper objectMapper;
    /**
     * One-based page number sent with every request.
     */
    private int page=1;
    /**
     * Stays null until the first pull-up sets it to "1", and nothing resets it, so the empty-page
     * toast appears only once some pull-up has happened.
     */
    private String tag;


    @Override
    public void initView() {
        setContentView(R.layout.zhiliaohead_activity);
        ButterKnife.bind(this);
        mLeftImg.setVisibility(View.VISIBLE);
        mContentTitle.setText("职印头条");
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }

    @Override
    public void initData() {
        mListView = mPullRefreshListZhiliao.getRefreshableView();
        // BOTH turns on pull-down and pull-up, so either callback below can fire.
        mPullRefreshListZhiliao.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListZhiliao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                /**
                 * 正常下拉刷新逻辑处理
                 */
                page=1;
                // Clear before reloading, since the success handler always appends rather than
                // replaces; the list is told at once, as it may lay out before the reply.
                showItems.clear();
                mZhiLiaoheadAdapyer.notifyDataSetChanged();
                requestData(HttpUrls.NoDialogBox,0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after the first load page is 1, and a pull-up makes it 2, so the
                // request asks for page 2 with pageSize 6.
                page=page+1;
                requestData(HttpUrls.NoDialogBox,0);
                tag="1";
            }
        });
        // The first load uses the dialog-showing state, while both pull handlers use NoDialogBox.
        requestData(HttpUrls.DialogBox,0);
        mZhiLiaoheadAdapyer = new ZhiLiaoheadAdapyer(showItems);
        mListView.setAdapter(mZhiLiaoheadAdapyer);
        //点击跳转到明细
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ZhiLiaoHeadActivity.this,MyUserInfoShowActivity.class);
                intent.putExtra("type","tt");
                // Position i is one ahead of the showItems index, so tapping position 1 opens
                // showItems[0]; its id, picture and title go to the detail screen along with type
                // "tt".
                intent.putExtra("contentId",showItems.get(i-1).getId());
                intent.putExtra("picture",showItems.get(i-1).getPicture());
                intent.putExtra("disc",showItems.get(i-1).getTitle());
                startActivity(intent);
            }
        });
    }
    //网络请求
    @Override
    public void requestData(int state, int datatype) {
        SPUtils.getInstance(getApplicationContext()).getString("serialId","");
        SPUtils.getInstance(getApplicationContext()).getString("token","");
        // Only datatype 0 sends a request; any other value makes the call do nothing.
        if (datatype==0){
        try {
            Map<String, Object> map = new HashMap<>();
            // With page 2, Jackson turns this map into a JSON object holding page 2 and pageSize
            // 6, sent as the single json query parameter.
            map.put("page",page);
            map.put("pageSize",6);
            objectMapper = new ObjectMapper();
            String content = objectMapper.writeValueAsString(map);
            LogUtils.e("请求参数：",content);
            OkHttpUtils.get(HttpUrls.DISC_TOUTIAO)
                    .tag(this)
                    .params("json",content)
                    .execute(new StringDialogCallback(this,state) {
                @Override
                public void onSuccess(String jsonData, Call call, Response response) {
                    LogUtils.e("头条的数据",jsonData);
                    if (jsonData!=null){

            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                int result_code = jsonObject.getInt("code");
                final String msg = jsonObject.getString("msg");
                // Only a code equal to HttpUrls.SUCCESS parses the body into ZhiLiaoHeadBean; any
                // other code shows the server's msg instead.
                if (result_code== HttpUrls.SUCCESS){
                    ZhiLiaoHeadBean zhiLiaoHeadBean = GsonUtil.parseJsonToBean(jsonData,ZhiLiaoHeadBean.class);
                    List<ZhiLiaoHeadBean.DataBean> dataBeanList = zhiLiaoHeadBean.getData();
            // An empty page after a pull-up shows the no-more toast; adding an empty list below
            // then leaves showItems unchanged.
            if (dataBeanList.size()==0&& "1".equals(tag)){
                ToastUtils.showShort(ZhiLiaoHeadActivity.this,"没有更多");
            }
                showItems.addAll(dataBeanList);
                mZhiLiaoheadAdapyer.notifyDataSetChanged();
                }else {
                   // The toast is posted to the UI thread with the application context, using the
                   // msg captured as final above.
                   ZhiLiaoHeadActivity.this.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           ToastUtils.showShort(ZChatApplication.applicationContext,msg);
                       }
                   });
                }
                // Ends the pull indicator after both a success code and a server error code; a
                // JSONException is only logged.
                mPullRefreshListZhiliao.onRefreshComplete();
            } catch (JSONException e) {
                LogUtils.e("JSONObject解析出错",e.toString());
            }

        }

                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A failed pull-up gives its page back, so the next pull asks for it again;
                    // the refresh indicator ends as on an answer.
                    if (page>1){
                        page=page-1;
                    }
                    mPullRefreshListZhiliao.onRefreshComplete();
                    ToastUtils.showShort(ZChatApplication.applicationContext,"获取失败，请检查网络！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
            }
    }
}
