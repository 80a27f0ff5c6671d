/*
 * Lazily creates and returns one shared PublicChatManager; creation runs under a class lock, so
 * concurrent first calls build only one.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

public class PublicChatManager  extends ChatManager {

    private static PublicChatManager publicChatManager = null;

    public static PublicChatManager getIns(){
        synchronized (PublicChatManager.class){
            if(publicChatManager == null){
                publicChatManager = new PublicChatManager();
            }
        }

        return publicChatManager;
    }

}
