/*
 * Stand-in for the Hyphenate chat SDK's message body (see ChatServer).
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
