package com.dorratra.zcjh.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet: balance and trade records. Both are read-only, from seed/wallet.json (one entry per
 * owner: balance and details, each detail with a "time" of "yyyy-MM-dd HH:mm"); an entry belongs to
 * the registered user with its mobile, as a seeded lecturer does. A user without an entry has a
 * balance of 0 and no records.
 */
class WalletApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** Seeded wallets by their owner's mobile. */
    private final Map<String, JSONObject> wallets = new HashMap<>();

    WalletApi(ApiServer server) {
        JSONArray seed = Seed.array("wallet");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject wallet = seed.optJSONObject(i);
            wallets.put(wallet.optString("mobile"), wallet);
        }
        // MY_PACKET_NUM: the balance; the app shows it only when data.uid is there.
        server.route("/j/user/wallet", call -> {
            User user = call.user();
            JSONObject wallet = walletOf(user);
            return new JSONObject()
                    .put("uid", user.uid)
                    .put("balance", wallet == null ? 0.0 : wallet.optDouble("balance", 0));
        });
        // MY_PACKET: the trade records, newest first, paged; state and detailType 0 mean any.
        server.route("/j/trade/settleDetails", call -> {
            User user = call.user();
            int state = call.integer("state", 0);
            int detailType = call.integer("detailType", 0);
            List<JSONObject> records = new ArrayList<>();
            JSONObject wallet = walletOf(user);
            JSONArray details = wallet == null ? new JSONArray() : wallet.optJSONArray("details");
            for (int i = 0; details != null && i < details.length(); i++) {
                JSONObject record = details.getJSONObject(i);
                if ((state == 0 || record.optInt("state") == state)
                        && (detailType == 0 || record.optInt("detailType") == detailType)) {
                    records.add(record);
                }
            }
            records.sort(Comparator.comparing((JSONObject record) -> record.optString("time")).reversed());
            int size = call.pageSize(10);
            int from = (call.page() - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(records.size(), from + size); i++) {
                page.put(row(records.get(i)));
            }
            return new JSONObject().put("details", page);
        });
    }

    private JSONObject walletOf(User user) {
        return wallets.get(user.mobile);
    }

    private static JSONObject row(JSONObject record) throws JSONException {
        LocalDateTime time = LocalDateTime.parse(record.getString("time"), TIME);
        return new JSONObject()
                .put("dateWeekDesc", WEEKDAYS[time.getDayOfWeek().getValue() - 1])
                .put("dateMonthDesc", time.format(MONTH_DAY))
                .put("payerName", record.optString("payerName"))
                .put("subject", record.optString("subject"))
                .put("amount", record.optString("amount"))
                .put("state", record.optInt("state"))
                .put("detailType", record.optInt("detailType"));
    }
}
