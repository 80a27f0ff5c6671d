/*
 * Lists the members of one chat group, grouped by the first pinyin letter of each name, with a
 * search box that filters the list as the user types. initView reads the group id from the intent,
 * takes the member ids from the EMClient group, builds a bean per member from its EaseUI profile
 * and passes the list through filledData to attach sort letters. initData sorts that list, hands
 * it to GroupMembersAdapter with the screen width and attaches the watcher that calls filterData.
 * initData needs mListView, mDm, mClearEditText and the filled showItems, so initView must run
 * first.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.ClearEditText;
import com.dorratra.zcjh.adapter.GroupMembersAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.GoodFriendBean;
import com.dorratra.zcjh.mode.PinyinComparator;
import com.dorratra.zcjh.utils.CharacterParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class GroupMembersActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    /**
     * Full member list: initView replaces it with filledData's copy, initData sorts it in place
     * and shares it with the adapter, and filterData reads it as the source for every filter.
     */
    private List<GoodFriendBean.DataBean> showItems = new ArrayList<>();
    private LinearLayout mLinearLayout;
    private DisplayMetrics mDm;
    private ClearEditText mClearEditText;
    private ListView mListView;
    private GroupMembersAdapter mMembersAdapter;
    private CharacterParser characterParser;
    private String mSortString;
    private PinyinComparator pinyinComparator;
    private ObjectMapper objectMapper;
    private String groupId;
    private EMGroup group;


    @Override
    public void initView() {
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        setContentView(R.layout.group_members_activity);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        List<String> members = new ArrayList<>();
        members.addAll(group.getMembers());
        for (int i = 0; i < members.size(); i++) {

            EaseUser user= EaseUI.getInstance().getUserProfileProvider().getUser(members.get(i));
            GoodFriendBean.DataBean dataBean = new GoodFriendBean.DataBean();
            dataBean.setName(user.getNickname());
            dataBean.setFaceUrl(user.getAvatar());
            // The chat username becomes the numeric uid, so a username that is not a decimal int
            // makes parseInt throw NumberFormatException.
            dataBean.setUid(Integer.parseInt(user.getUsername()));
            showItems.add(dataBean);
        }

        mContentTitle.setText("群成员列表");
        mLeftImg.setVisibility(View.VISIBLE);
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLinearLayout = (LinearLayout) findViewById(R.id.search_middle);
        mListView = (ListView) findViewById(R.id.pull_refresh_list_friend);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mDm = new DisplayMetrics();
        // Fills mDm with the default display's metrics, and only widthPixels is used, by the
        // adapter.
        getWindowManager().getDefaultDisplay().getMetrics(mDm);
        // Rebuilds every bean with a sort letter, which is why it has to run after the loop above
        // has filled showItems.
        showItems = filledData(showItems);

    }

    @Override
    public void initData() {
        // 根据a-z进行排序源数据
        Collections.sort(showItems, pinyinComparator);
        Log.e("yyl", "大小>" + showItems.size());
        mMembersAdapter = new GroupMembersAdapter(GroupMembersActivity.this, showItems, mDm.widthPixels);
        mListView.setAdapter(mMembersAdapter);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });





    }

    @Override
    public void requestData(int state, int datatype) {
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 为ListView填充数据
     */
    private List<GoodFriendBean.DataBean> filledData(List<GoodFriendBean.DataBean> dataList) {
        // Builds new beans rather than editing the input: it copies name, company, job, uid and
        // face URL and adds a sort letter. The letter is the first character of getSelling(name),
        // upper-cased, kept if it is A to Z and otherwise replaced by "#". For example, a result
        // of "li" gives "L" and one starting with a digit gives "#". An empty string from
        // getSelling makes substring throw StringIndexOutOfBoundsException.
        List<GoodFriendBean.DataBean> mSortList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            GoodFriendBean.DataBean dataBean = new GoodFriendBean.DataBean();
            dataBean.setName(dataList.get(i).getName());
            dataBean.setCompany(dataList.get(i).getCompany());
            dataBean.setJob(dataList.get(i).getJob());
            mSortString = characterParser.getSelling(dataList.get(i).getName()).substring(0, 1).toUpperCase();
            if (mSortString.matches("[A-Z]")) {
                dataBean.setSortLetters(mSortString.toUpperCase());
            } else {
                dataBean.setSortLetters("#");
            }
            String faceUrl = dataList.get(i).getFaceUrl();
            int uid = dataList.get(i).getUid();
            dataBean.setUid(uid);
            dataBean.setFaceUrl(faceUrl);
            mSortList.add(dataBean);
        }
        return mSortList;

    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<GoodFriendBean.DataBean> filterDateList = new ArrayList<>();

        // An empty box shows the whole list: filterDateList becomes showItems itself, so the sort
        // below reorders showItems in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = showItems;
        } else {
            filterDateList.clear();
            for (GoodFriendBean.DataBean sortModel : showItems) {
                String name = sortModel.getName();
                // A member matches if its name contains the typed text or its getSelling result
                // starts with it. Both checks are case-sensitive, so the text must match the case
                // that getSelling returns.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter gets the new list, but filtering never changes showItems, so clearing the
        // box brings every member back.
        mMembersAdapter.updateListView(filterDateList);
    }






}
