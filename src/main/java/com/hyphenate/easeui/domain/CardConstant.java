/*
 * Shared keys for chat message extension attributes, so sending and receiving code read and write
 * a business-card message and its owner's details under the same names.
 */
package com.hyphenate.easeui.domain;

public class CardConstant {
    public static final String is_group_message = "is_group_message";//是否是群聊
    public static final String is_extend_message_content = "is_extend_message_content";//是否自定义消息html内容
    /**
     * The field name differs from its string: the extension key actually written is
     * "message_type", and card messages set it to the value of cardMessage.
     */
    public static final String myExtType = "message_type";//拓展字段标志
    public static final String cardMessage = "card";//拓展字段myExtType的值：名片消息，名片在拓展字段data中
    public static final String cardOwnerHeaderUrl = "cardOwnerHeaderUrl";//拓展字段标志，名片主人的头像地址
    public static final String cardOwnerNickname = "cardOwnerNickname";//拓展字段标志，名片主人的昵称
    public static final String cardOwnerCompany = "cardOwnerCompany";//拓展字段标志，名片主人的公司
    public static final String cardOwnerPosition = "cardOwnerPosition";//拓展字段标志，名片主人的职位
    public static final String cardOwnerId = "cardOwnerId";//拓展字段标志，名片主人id
}
