/*
 * A message type that adds nothing to AbsChatMessage.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

public class PublicChatMessage extends AbsChatMessage {
}
