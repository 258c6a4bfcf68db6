/*
 * Builds a ChatViewModel by wiring its collaborators by hand. Remote config and device info come
 * from static lookups. Two database wrappers and a DatabaseHelper are created new on every call.
 * All of these feed a new ChatRepository, which goes to the view model together with a fresh
 * RepoCache, the conversation aliases and the overwrite delay.
 */
package com.freshchat.consumer.sdk.viewmodel.factory;

import android.content.Context;

import com.freshchat.consumer.sdk.beans.config.RemoteConfig;
import com.freshchat.consumer.sdk.common.DeviceInfo2;
import com.freshchat.consumer.sdk.db.ConversationDb;
import com.freshchat.consumer.sdk.db.DatabaseHelper;
import com.freshchat.consumer.sdk.db.MessageDb;
import com.freshchat.consumer.sdk.repo.ChatRepository;
import com.freshchat.consumer.sdk.repo.RepoCache;
import com.freshchat.consumer.sdk.util.ConfigUtils;
import com.freshchat.consumer.sdk.viewmodel.ChatViewModel;

public class ChatViewModelFactory {

    /**
     * conversationAlias and minimumDelayToAvoidMessageOverwrite pass through unchanged to the view
     * model, and nothing here checks them for null or range.
     */
    public static ChatViewModel create(Context context, String[] conversationAlias, long minimumDelayToAvoidMessageOverwrite) {
        ChatViewModel chatViewModel;
        // Every collaborator gets the application context rather than the passed context, so none
        // of them keeps a reference to a short-lived caller such as an Activity.
        RemoteConfig remoteConfig = ConfigUtils.getRemoteConfig(context.getApplicationContext());
        DeviceInfo2 deviceInfoEntity = DeviceInfo2.getInstance(context.getApplicationContext());
        ConversationDb conversationDb = new ConversationDb(context.getApplicationContext());
        MessageDb messageDb = new MessageDb(context.getApplicationContext());
        DatabaseHelper databaseHelper = new DatabaseHelper(context.getApplicationContext());
        ChatRepository chatRepository = new ChatRepository(context.getApplicationContext(), remoteConfig, deviceInfoEntity, conversationDb, messageDb, databaseHelper);
        RepoCache repoCache = new RepoCache();
        chatViewModel = new ChatViewModel(context.getApplicationContext(), conversationAlias, chatRepository,
                repoCache, minimumDelayToAvoidMessageOverwrite);
        return chatViewModel;
    }
}
