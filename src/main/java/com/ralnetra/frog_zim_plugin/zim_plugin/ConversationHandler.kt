/*
 * Answers conversation requests from Dart through the conversation controller of ZIMManager's base
 * manager and returns the data as JSON strings. getConversationList gathers results from repeated
 * success callbacks into two shared lists and replies once the controller reports it is finished.
 * convertToNewResultJson wraps friend and stranger conversations into one ConversationResult
 * shape, and both the request replies and the pushed events use it. A listener registered at
 * construction forwards SDK conversation and sync events over the channel. Some replies are posted
 * to the main handler first, while others are sent on whatever thread the SDK callback uses.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin

import com.ralnetra.frog_zim_plugin.zim_plugin.bean.ConversationResult
import com.ralnetra.frog_zim_plugin.zim_plugin.bean.WraperConversation
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import com.velvidex.module.zimapi.bean.ZIMConversation
import com.velvidex.module.zimapi.bean.ZIMConversationResult
import com.velvidex.module.zimimpl.ZIMManager
import com.velvidex.module.zimimpl.mgr.ZIMBaseMgr
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import s3.ZIMActionCallback
import s3.ConversationListener as ZIMConversationListener
import s3.ZIMResultCallback

/**
 * Local alias for friendShipCtrl, visible only in this file; searchSessionContactById reads the
 * contact lookup through it.
 */
private val ZIMBaseMgr.contactCtrl get() = friendShipCtrl

class ConversationHandler(val channel: MethodChannel) {

    /**
     * Buffers shared by every getConversationList call on this instance; a new call clears them,
     * so overlapping requests write into the same lists.
     */
    private val friendConversations: ArrayList<ZIMConversation> = ArrayList();
    private val strangeConversations: ArrayList<ZIMConversation> = ArrayList();

    fun getConversationList(call: MethodCall, result: MethodChannel.Result) {
        // If nextSeq or count is missing, the method returns without calling result, so the Dart
        // future is never completed.
        val nextSeq: Int = call.argument<Int>("nextSeq") ?: return;
        val count: Int = call.argument<Int>("count") ?: return;

        // Drops anything left over from an earlier request that ended in an error before it
        // finished.
        friendConversations.clear();
        strangeConversations.clear();

        ZIMManager.getInstance().baseMgr.conversationCtrl.getConversationList(nextSeq.toLong(), count,
                object : ZIMResultCallback<ZIMConversationResult?> {

                    // May be called several times for one request; each batch is appended and the
                    // reply waits for isFinish. Example: batches with 3 and then 2 friend
                    // conversations, with isFinish true on the second, give one reply holding 5.
                    override fun onSuccess(result1: ZIMConversationResult?) {
                        // A null batch is ignored; if no finished batch follows, no reply is sent.
                        if (result1 != null) {
                            friendConversations.addAll(result1.friendConversationList);
                            strangeConversations.addAll(result1.strangeConversationList);

                            if (result1.isFinish) {
                                // The first list is left empty on purpose, because
                                // convertToNewResultJson reads only the friend and stranger lists.
                                val jsonMessages: String =
                                        convertToNewResultJson(
                                                ZIMConversationResult(ArrayList(), friendConversations, strangeConversations)
                                        );

                                L.debug("zimsdk", "getConversationList friendSize:" + friendConversations.size + ", strangeSize:" + strangeConversations.size + " objectToJson:")

                                // Sent on the SDK callback thread, not posted to gMainHandle as
                                // getConversation does.
                                result.success(jsonMessages);

                                // Clearing after the reply means the next request starts empty and
                                // this result is not sent again.
                                friendConversations.clear();
                                strangeConversations.clear();
                            }
                        }
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        L.debug("zimsdk", "getConversationList--onError:" + errorMessage)
                        // Replies at once; any batches already buffered stay until the next
                        // request clears them.
                        result.error(errorCode.toString(), errorMessage, null)
                    }
                });
    }

    fun getConversation(call: MethodCall, result: MethodChannel.Result) {
        // A missing userId is passed to queryConversation as null without a check.
        val userId: String? = call.argument<String>("userId");

        ZIMManager.getInstance().baseMgr.conversationCtrl
                .queryConversation(userId, object : ZIMResultCallback<ZIMConversation?> {
                    override fun onSuccess(conversation: ZIMConversation?) {
                        // Posted so that result is answered on the main thread.
                        BaseApp.gMainHandle.post {
                            // Stays null when no conversation is found, so Dart gets a successful
                            // null instead of an error.
                            var jsonMessages: String? = null
                            conversation?.let {
                                jsonMessages =
                                        JsonUtils.objectToJson(
                                                WraperConversation(
                                                        it.aliasName,
                                                        it.conversation
                                                )
                                        )
                            }
                            result.success(jsonMessages)
                        }
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        BaseApp.gMainHandle.post {
                            result.error(errorCode.toString(), errorMessage, null)
                        }
                    }
                })
    }

    /**
     * Calls the controller's clearConversation, while deleteLocalConversation calls its
     * deleteConversation.
     */
    fun deleteConversation(
            call: MethodCall,
            result: MethodChannel.Result
    ) {
        val conversationID: String? = call.argument<String>("conversationID");

        ZIMManager.getInstance().baseMgr.conversationCtrl
                .clearConversation(conversationID, object : ZIMActionCallback {
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        BaseApp.gMainHandle.post {
                            result.error(errorCode.toString(), errorMessage, null)
                        }
                    }

                    override fun onSuccess() {
                        BaseApp.gMainHandle.post {
                            result.success(true)
                        }
                    }
                })
    }


    fun deleteLocalConversation(
            call: MethodCall,
            result: MethodChannel.Result
    ) {
        // Unlike deleteConversation, this one answers on the callback thread without posting.
        val conversationID: String? = call.argument("conversationID");

        ZIMManager.getInstance().baseMgr.conversationCtrl
                .deleteConversation(conversationID, object : ZIMActionCallback {
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        result.error(errorCode.toString(), errorMessage, null)
                    }

                    override fun onSuccess() {
                        result.success(true)
                    }
                })
    }

    fun searchSessionContactById(
            call: MethodCall,
            result: MethodChannel.Result
    ) {
        // uid arrives as a string; if it is null no reply is sent, and text that is not a number
        // makes toLong throw NumberFormatException.
        val uid: String? = call.argument("uid")

        uid?.let {
            val uidL = it.toLong();

            // A synchronous lookup, so the reply is sent on the calling thread before this method
            // returns.
            val profile = ZIMManager.getInstance().baseMgr.contactCtrl
                    .searchLocalContactById(uidL)

            if (profile != null) {
                result.success(JsonUtils.objectToJson(profile));
            } else {
                // "-1" is the error code Dart receives when the lookup returns null.
                result.error("-1", "contact not found", null)
            }
        }
    }

    /**
     * Null input gives an empty string rather than JSON. Otherwise each conversation becomes a
     * WraperConversation of its aliasName and conversation, keeping list order, and the two
     * wrapped lists are serialized together as a ConversationResult.
     */
    fun convertToNewResultJson(result: ZIMConversationResult?): String {
        if (result == null) {
            return ""
        }

        val resultJson: ArrayList<String> = ArrayList();
        val friendWraper: ArrayList<WraperConversation> = ArrayList();
        val strangeWraper: ArrayList<WraperConversation> = ArrayList()

        result.friendConversationList.forEach {
            friendWraper.add(WraperConversation(it.aliasName, it.conversation))
        }

        result.strangeConversationList.forEach {
            // Logs a fixed tag once for each stranger conversation; the alias value itself is not
            // logged.
            L.debug("convertToNewResultJson", "aliname");

            strangeWraper.add(WraperConversation(it.aliasName, it.conversation))
        }

        val wapObject = ConversationResult(friendWraper, strangeWraper);
        val newJson = JsonUtils.objectToJson(wapObject)
        L.debug("zimsdk", " convertToNewResultJson:" + newJson);

        return newJson;
    }

    // Forwards conversation events to Dart; change events are posted to the main thread.
    private val mConversationListener = object : ZIMConversationListener {
        // Posted to the main thread before the event goes over the channel.
        override fun onConversationChanged(conversationResult: ZIMConversationResult?) {
            BaseApp.gMainHandle.post {
                postConversationChanged(conversationResult)
            }
        }

        // Count changes are dropped and not forwarded to Dart.
        override fun onCountsChanged(firstCount: Int, secondCount: Int) {

        }

        override fun onConversationRelationChange() {
            BaseApp.gMainHandle.post {
                postConversationRelationChange()
            }
        }

        override fun onNewConversation(conversationResult: ZIMConversationResult?) {
            BaseApp.gMainHandle.post {
                postNewConversation(conversationResult)
            }
        }

        // The sync events go out directly on the callback thread, with no posting to the main
        // handler.
        override fun onSyncServerStart() {
            channel.invokeMethod("onSyncServerStart", null)
        }

        override fun onSyncServerFinish() {
            channel.invokeMethod("onSyncServerFinish", null)
        }

        override fun onSyncServerFailed() {
            channel.invokeMethod("onSyncServerFailed", null)
        }

        // The payload has the same JSON shape as a finished getConversationList reply, so Dart can
        // parse both the same way.
        private fun postNewConversation(conversationResult: ZIMConversationResult?) {
            channel.invokeMethod(
                    "onNewConversation", convertToNewResultJson(conversationResult)
            )
        }

        private fun postConversationRelationChange() {
            channel.invokeMethod("onConversationRelationChange", null)
        }

        private fun postConversationChanged(conversationResult: ZIMConversationResult?) {
            channel.invokeMethod(
                    "onConversationChanged", convertToNewResultJson(conversationResult)
            )
        }
    }

    /**
     * Runs after mConversationListener is initialized, because property initializers and init
     * blocks run in declaration order; moving this block above the property would register null.
     * Each new handler instance adds one more listener.
     */
    init {
        ZIMManager.getInstance().baseMgr.conversationCtrl
                .addListener(mConversationListener)
    }
}
