/*
 * A chat row for a shared contact card. It inflates a received or sent layout according to the
 * message direction. It reads a JSON "data" attribute holding the card owner's avatar URL,
 * nickname, company, position and id, and shows the first four. Tapping the bubble opens
 * MyUserInfoShowActivity with the owner id as the "uid" extra.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;

import org.json.JSONObject;

public class ChatRowCard extends EaseChatRow {
    private ImageView card_img;
    private TextView nickname;
    private TextView card_company;
    private TextView card_position;
    private String uid;
    /**
     * Kept for Glide loading and for launching the profile screen.
     */
    private Context context;

    public ChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        this.context = context;
    }

    @Override
    protected void onInflateView() {
        this.inflater.inflate(this.message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_card : R.layout.ease_row_sent_card, this);
    }

    @Override
    protected void onFindViewById() {
        nickname = (TextView) findViewById(R.id.card_name);
        card_img = (ImageView) findViewById(R.id.card_img);
        card_company = (TextView) findViewById(R.id.card_company);
        card_position = (TextView) findViewById(R.id.card_position);
    }

    @Override
    protected void onSetUpView() {
        try {
            // Keys are read in order and getString throws on a missing one. A missing early key
            // therefore leaves the later fields unset, including uid, which is assigned last.
            JSONObject jsonObject = this.message.getJSONObjectAttribute("data");
            String img = jsonObject.getString("cardOwnerHeaderUrl");
            Glide.with(context).load(img).placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(card_img);
            nickname.setText(jsonObject.getString("cardOwnerNickname"));
            card_company.setText(jsonObject.getString("cardOwnerCompany"));
            card_position.setText(jsonObject.getString("cardOwnerPosition"));
            uid = jsonObject.getString("cardOwnerId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUpdateView() {}

    @Override
    protected void onBubbleClick() {
        Intent infoIntent = new Intent(context, MyUserInfoShowActivity.class);
        // Needed because the stored context need not be an Activity. Starting an activity from a
        // non-Activity context requires a new task.
        infoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Concatenation turns a uid that was never set into the string "null" instead of a null
        // extra.
        infoIntent.putExtra("uid", "" + uid);
        context.startActivity(infoIntent);
    }
}
