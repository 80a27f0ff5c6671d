/*
 * Shows a sorted, fixed list of contacts, each with an add button, and lets a side letter index
 * jump the list to a letter. initView binds the views, wires the back header and calls
 * showDataView. showDataView installs the index listener, fills and sorts dataword, then gives the
 * list a FriendAdapter. dataword is shared: the adapter reads rows from it by position and the
 * index listener scans it, so both follow its sorted order. Whether a contact has been added is
 * kept in the adapter rather than in the row views, because ListView reuses those views.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.QuickIndexView;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.Friend;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Invite-friends screen: a contact list with a letter index bar, filled from the fixed entries
 * added in initContacts.
 */
public class MyInviteActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.lv_main)
    ListView lv_main;
    @Bind(R.id.qiv_main)
    QuickIndexView qiv_main;
    @Bind(R.id.tv_main_word)
    TextView tv_main_word;

    private ArrayList<String> data;

    /**
     * Created in showDataView once dataword has been filled.
     */
    public FriendAdapter adapter;

    /**
     * Rows of the list in display order: a row's position is its index here, and an index jump
     * selects the first index whose pinyin starts with the tapped letter.
     */
    public List<Friend> dataword = new ArrayList<Friend>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_invite);
        // Binding must follow setContentView, since it looks the annotated views up in the layout
        // just set; showDataView below uses them.
        ButterKnife.bind(this);
        leftImg.setVisibility(View.VISIBLE);

        headerLeft.setOnClickListener(this);
        contentTitle.setText(R.string.yq_friend);

        data = new ArrayList<String>();

        showDataView();

    }

    /*数据显示*/
    public void showDataView() {
        qiv_main.setOnIndexChangedListener(new QuickIndexView.OnIndexChangedListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onIndexChanged(String word) {
                // The letter is shown even if no contact matches it; onUp is empty, so nothing
                // here hides it again.
                tv_main_word.setText(word);
                tv_main_word.setVisibility(View.VISIBLE);
                // Linear scan for the first contact whose pinyin begins with word; equals is
                // case-sensitive, and with no match the list stays where it is.
                for (int i=0;i<dataword.size();i++) {
                    // An empty pinyin string would make substring(0, 1) throw here.
                    String fWord =  (dataword.get(i).getPinyin()).substring(0,1);
                    if (word.equals(fWord)) {
                        lv_main.setSelection(i);
                        break;
                    }
                }
            }
        });
        // initContacts appends, so calling showDataView twice would list every contact twice.
        initContacts();
        adapter = new FriendAdapter(this);
        lv_main.setAdapter(adapter);
    }

    // 初始化顺序的数据
    private void initContacts() {
        // Entries go in unordered and are sorted at the end by Friend's own ordering, so Friend
        // must be Comparable; row positions and the index jump both follow that order.
        dataword.add(new Friend("赵明","10000000001"));
        dataword.add(new Friend("钱芳","10000000002"));
        dataword.add(new Friend("周丽","10000000003"));
        dataword.add(new Friend("郑浩","10000000004"));
        dataword.add(new Friend("冯晨","10000000005"));
        dataword.add(new Friend("陈静","10000000006"));
        dataword.add(new Friend("褚磊","10000000007"));
        dataword.add(new Friend("卫东","10000000008"));
        dataword.add(new Friend("蒋涛","10000000009"));
        dataword.add(new Friend("沈洁","10000000010"));
        dataword.add(new Friend("韩梅","10000000011"));
        dataword.add(new Friend("朱琳","10000000012"));
        dataword.add(new Friend("秦峰","10000000013"));
        dataword.add(new Friend("许波","10000000014"));
        dataword.add(new Friend("何琪","10000000015"));
        dataword.add(new Friend("吕青","10000000016"));
        dataword.add(new Friend("施勇","10000000017"));
        dataword.add(new Friend("曹阳","10000000018"));
        dataword.add(new Friend("严岚","10000000019"));
        dataword.add(new Friend("华斌","10000000020"));
        dataword.add(new Friend("金林","10000000021"));
        dataword.add(new Friend("魏彤","10000000022"));
        dataword.add(new Friend("陶然","10000000020"));
        dataword.add(new Friend("谢敏","10000000024"));
        dataword.add(new Friend("邹凯","10000000020"));
        dataword.add(new Friend("喻晓","10000000026"));
        dataword.add(new Friend("苏丹","10000000027"));
        dataword.add(new Friend("潘文","10000000028"));
        dataword.add(new Friend("葛平","10000000029"));

        //进行数据排序操作
        Collections.sort(dataword);
    }

    @Override
    public void requestData(int state, int datatype) {

    }


    @Override
    public void initData() {

    }


    /**
     * Only headerLeft is registered with this listener, so the single case closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:

                finish();
                break;
        }
    }

    /**
     * Serves dataword by position and keeps the set of contacts that have been added.
     */
    class FriendAdapter extends BaseAdapter {

        private Context context;

        private LayoutInflater layoutInflater;

        /** The contacts tapped as added; a row shows its contact's state, whichever view it reuses. */
        private Set<Friend> added = new HashSet<Friend>();

        public FriendAdapter(Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataword.size();
        }

        @Override
        public Object getItem(int i) {
            return dataword.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // Inflating with a null parent means the row root's layout params from XML are
                // ignored.
                view = layoutInflater.inflate(R.layout.item_invate_friend, null);
                holder.head = (CircleTextImageView) view.findViewById(R.id.tv_head);
                holder.name = (TextView) view.findViewById(R.id.tv_name);
                holder.number = (TextView) view.findViewById(R.id.tv_phone);
                holder.status = (TextView) view.findViewById(R.id.tv_status);

                // Set only when a row is created; every row shows the same head image.
                holder.head.setImageResource(R.mipmap.icon_head);

                // Attached once per inflated row and bound to that row's holder. A tap marks the
                // row's contact as added and disables further taps on it.
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // holder.friend is read at tap time and reset on each getView, so a reused
                        // row marks the contact it currently shows.
                        added.add(holder.friend);
                        holder.status.setClickable(false);
                        holder.status.setText("已添加");
                        // getResources is the enclosing activity's, reached from the inner class.
                        holder.status.setBackgroundColor(getResources().getColor(R.color.background));
                    }
                });
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // 复用的条目也要刷新为当前位置的数据
            holder.friend = dataword.get(i);
            holder.name.setText(dataword.get(i).getName());
            holder.number.setText(dataword.get(i).getPhone());
            // Both branches are needed: a reused view may carry the other state from its previous
            // contact, so clickability, text and background are set on every call.
            if (added.contains(holder.friend)) {
                holder.status.setClickable(false);
                holder.status.setText("已添加");
                holder.status.setBackgroundColor(getResources().getColor(R.color.background));
            } else {
                holder.status.setClickable(true);
                holder.status.setText("添加");
                holder.status.setBackgroundResource(R.drawable.btn_addfriend_selector);
            }
            return view;
        }

        public final class ViewHolder {
            /**
             * Lets the click listener know which contact the row shows when it is tapped.
             */
            private Friend friend;
            private CircleTextImageView head;
            private TextView status;
            private TextView name;
            private TextView number;

        }
    }


}
