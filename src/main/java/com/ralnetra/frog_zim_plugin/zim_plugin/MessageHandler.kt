/*
 * Bridges Flutter method-channel calls to the IM message controller and the shared audio player:
 * sending text, custom, image and sound messages, paging one peer's C2C history, downloading image
 * and sound attachments, clearing or marking a conversation read, and recording or playing audio.
 * Messages received from the tracked peer, sent, failed to send or loaded from history are all
 * stored by msgID in cacheMessageMap. downLoadMessageFile can only reach messages found there, so
 * a history load or a send must come before a download. History paging keeps lastMessage as the
 * cursor between calls. Results come back either through the pending Result or by invoking Dart
 * methods on the channel, posted to the main handler.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin

import android.content.Context
import android.media.AudioManager

import com.alibaba.fastjson.JSON
import com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem.CustomMessageElem
import com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem.DownloadInfo
import com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem.ImageMessageElem
import com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem.SoundMessageElem
import com.ralnetra.frog_zim_plugin.zim_plugin.bean.elem.TextMessageElem
import com.ralnetra.frog_zim_plugin.zim_plugin.record.RecordResult
import com.ralnetra.frog_zim_plugin.zim_plugin.record.ZIMAudioPlayer
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.velvidex.module.zimapi.bean.ZIMMessage
import com.velvidex.module.zimapi.bean.ZIMMessageReceipt
import com.velvidex.module.zimimpl.ZIMManager
import com.velvidex.module.zimimpl.mgr.ZIMBaseMgr

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import callback.MessageListener
import s3.ZIMActionCallback as ResultCallback
import callback.SendMessageCallback as SendCallback
import s3.ZIMResultCallback as ValueCallback

private fun ZIMManager.getImService() = baseMgr
private fun ZIMBaseMgr.getMessageCtrl() = chatMessageCtrl

/**
 * Constructing an instance registers its message listener immediately, and nothing in this class
 * removes it.
 */
class MessageHandler constructor(channel: MethodChannel) {

    var channel: MethodChannel = channel

    /**
     * Keyed by msgID and holding raw V2TIM messages, so downloads can reach their elements; it is
     * cleared only when a history request starts a fresh page and otherwise keeps growing.
     */
    var cacheMessageMap = hashMapOf<String, V2TIMMessage>()
    /**
     * Paging cursor: the last message of the most recent successful history page, reset to null
     * when a history request fails.
     */
    var lastMessage: ZIMMessage? = null

    var pendingMessageIds = arrayListOf<String>()
    /**
     * Peer of the open conversation, set by getC2CHistoryMessageList; while it is empty, incoming
     * messages are forwarded but not cached.
     */
    var userID = ""

    /**
     * Created lazily on the first foreground recording and reused afterwards.
     */
    var audioManager: AudioManager? = null

    init {
        ZIMManager.getInstance().getImService().getMessageCtrl().setMessageListener(object : MessageListener {
            override fun onRecvNewMessage(message: ZIMMessage?) {
                message?.let {
                    L.debug("onRecvNewMessage", "save ???? userID:$userID,sender:${message.sender} ")
                    // Only messages from the current history peer are cached; the forward to Dart
                    // below happens for every non-null message.
                    if (userID.isNotEmpty() && userID == message.sender) {
                        cacheMessageMap[message.msg.msgID] = message.msg
                    }
                    val newMessageJson = JsonUtils.objectToJson(message.msg)
                    L.info("zimSdk", "onRecvNewMessage  newMessageJson:$newMessageJson")
                    // Posting to the main handler keeps invokeMethod on the main thread, whichever
                    // thread the listener is called on.
                    BaseApp.gMainHandle.post {
                        channel.invokeMethod(
                                "onRecvNewMessage",
                                newMessageJson
                        )
                    }
                }
            }

            // Read receipts and revoked messages are received but not forwarded to Dart.
            override fun onRecvC2CReadReceipt(messageReceipt: MutableList<ZIMMessageReceipt>?) {
            }

            override fun onRecvMessageRevoked(msgID: String?) {
            }

        })
    }

    /**
     * Maps messageType to a builder: 1 text, 2 custom, 3 image from a path, 4 sound from a path
     * and duration. Any other or missing type leaves message null, so nothing is sent. The Result
     * is answered as soon as the send is started; the final outcome arrives separately through
     * onSendMessageBack.
     */
    fun sendMessage(call: MethodCall, result: MethodChannel.Result) {
        val receiverId = call.argument<String>("receiverId")
        val messageJson = call.argument<String>("messageJson")
        val messageType = call.argument<Int>("messageType")
        var message: ZIMMessage? = null
        if (messageType != null && messageType == 1) {
            val textMessage = JSON.parseObject(messageJson, TextMessageElem::class.java)
            message = ZIMManager.getInstance().getImService().getMessageCtrl().createTextMessage(textMessage.text)
        } else if (messageType != null && messageType == 3) {
            //图片消息
            val imageMessage = JSON.parseObject(messageJson, ImageMessageElem::class.java)
            message = ZIMManager.getInstance().getImService()
                    .getMessageCtrl()
                    .createImageMessage(imageMessage.path)
        } else if (messageType != null && messageType == 4) {

            // The JSON must carry a duration, because a null value throws at the !! below before
            // any message is created.
            val soundMessage = JSON.parseObject(messageJson, SoundMessageElem::class.java)
            message = ZIMManager.getInstance().getImService()
                    .getMessageCtrl()
                    .createSoundMessage(
                            soundMessage.path,
                            soundMessage.duration!!
                    )
        } else if (messageType != null && messageType == 2) {
            val customMessage =
                    JSON.parseObject(messageJson, CustomMessageElem::class.java)
            // The custom payload is the data string encoded as UTF-8 bytes by toByteArray.
            message = ZIMManager.getInstance().getImService().getMessageCtrl().createCustomMessage(customMessage.data.toByteArray())
        }

        message?.let {
            ZIMManager.getInstance().getImService().getMessageCtrl().sendMessage2(
                    it,
                    receiverId,
                    null,
                    false,
                    object : SendCallback<ZIMMessage> {
                        override fun onSuccess(message: ZIMMessage?) {
                            message?.let {
                                val messageJson = JsonUtils.objectToJson(message.msg)
                                // Caching the sent message lets a later downLoadMessageFile call
                                // find it by msgID.
                                cacheMessageMap[it.msg.msgID] = message.msg

                                val resultMap = HashMap<String, String>()
                                resultMap["message"] = messageJson
                                // The success report carries errorCode "2" with an empty errorMsg,
                                // which sets it apart from the immediate "1" reply below.
                                resultMap["errorCode"] = "2"
                                resultMap["errorMsg"] = ""
                                BaseApp.gMainHandle.post {
                                    channel.invokeMethod("onSendMessageBack", resultMap)
                                }
                            }
                        }

                        override fun onProgress(progress: Int) {
                        }

                        // On failure the original message is still cached and reported, with the
                        // SDK error code as errorCode; errorMsg is left out of the map when it is
                        // null.
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            cacheMessageMap[it.msg.msgID] = it.msg
                            val messageJson = JsonUtils.objectToJson(it.msg)
                            val resultMap = HashMap<String, String>()
                            resultMap["message"] = messageJson
                            resultMap["errorCode"] = errorCode.toString()

                            if (null != errorMsg) {
                                resultMap["errorMsg"] = errorMsg
                            }
                            BaseApp.gMainHandle.post {
                                channel.invokeMethod("onSendMessageBack", resultMap)
                            }
                        }
                    }
            )
            // This reply goes back directly with errorCode "1", while both callback reports are
            // posted to the main handler and sent as separate onSendMessageBack calls.
            val messageJson = JsonUtils.objectToJson(it.msg)

            val resultMap = HashMap<String, String>()
            resultMap["message"] = messageJson
            resultMap["errorCode"] = "1"
            resultMap["errorMsg"] = ""
            result.success(resultMap)
        }
    }

    /**
     * Looks up the message by msgID in cacheMessageMap and downloads either its sound (msgElemType
     * 4) or the image variant whose type equals imageType (msgElemType 3) to wantSavedPath. On
     * success it replies with that path, and any SDK error is passed on with its code. A msgID
     * that is not in the cache gives error "-1".
     */
    fun downLoadMessageFile(call: MethodCall, result: MethodChannel.Result) {
        val downloadInfoJson = call.argument<String>("downloadInfo")
        val downloadInfo = JSON.parseObject(downloadInfoJson, DownloadInfo::class.java)
        val msgID = downloadInfo.msgID

        val message = getMessageFromCacheMap(msgID)

        val wantSavedPath = downloadInfo.wantSavedPath
        // The save path is prepared before the cache lookup, so this step runs even when the
        // message is not found.
        files.FileHelper.prepareSavePath(wantSavedPath)

        val msgElemType = downloadInfo.msgElemType
        val imageType = downloadInfo.imageType

        if (null != message) {
            when (msgElemType) {
                // sound
                4 -> {
                    message.soundElem.downloadSound(wantSavedPath, object : V2TIMDownloadCallback {
                        override fun onProgress(progressAudit: V2TIMElem.V2ProgressInfo?) {
                        }

                        override fun onSuccess() {
                            result.success(wantSavedPath)
                        }

                        override fun onError(i: Int, s: String?) {
                            result.error(i.toString(), s, null)
                        }


                    })
                }
                // image
                3 -> {
                    // An image element can hold several variants, and only the first one whose
                    // type equals imageType is downloaded.
                    val imgList = message.imageElem.imageList
                    val len: Int = imgList.size

                    var i = 0
                    run breaking@{
                        while (i < len) {
                            val img = imgList[i]
                            // Once a variant matches, the loop stops whether or not a download was
                            // started, so later variants are never looked at.
                            if (img.type == imageType) {
                                img.uuid

                                if (null != wantSavedPath) {
                                    img.downloadImage(
                                            wantSavedPath,
                                            object : V2TIMDownloadCallback {
                                                override fun onSuccess() {
                                                    result.success(wantSavedPath)
                                                }

                                                override fun onProgress(
                                                        progressAudit: V2TIMElem.V2ProgressInfo?
                                                ) {
                                                }

                                                override fun onError(
                                                        i: Int,
                                                        s: String
                                                ) {
                                                    result.error(i.toString(), s, null)
                                                    L.error("MessageListAdapter img getImage", "$i:$s")
                                                }
                                            }
                                    )
                                }
                                return@breaking
                            }
                            i++
                        }
                    }
                }
                else -> {
                }
            }
        } else {
            result.error("-1", "message not found", null)
        }
    }


    /**
     * The userId argument is converted with toLong, so it must be a decimal number, and a
     * non-numeric id throws NumberFormatException; a null userId clears nothing.
     */
    fun clearMessage(call: MethodCall, result: MethodChannel.Result) {
        val userId = call.argument<String>("userId")
        userId?.let {
            ZIMManager.getInstance().getImService().getMessageCtrl().deleteMessages(it.toLong(),
                    object : ResultCallback {
                        override fun onSuccess() {
                            // Both outcomes are posted to the main handler before the Result is
                            // answered.
                            BaseApp.gMainHandle.post {
                                result.success(null)
                            }
                        }

                        override fun onError(errorCode: Int, errorMessage: String?) {
                            BaseApp.gMainHandle.post {
                                result.error(errorCode.toString(), errorMessage, null)
                            }
                        }
                    }
            )
        }
    }


    /**
     * Same flow as clearMessage, except that the peer id is passed through as a string without
     * conversion.
     */
    fun markC2CMessageAsRead(call: MethodCall, result: MethodChannel.Result) {
        val userId = call.argument<String>("userId")
        userId?.let {
            ZIMManager.getInstance().getImService().getMessageCtrl()
                    .markC2CMessageAsRead2(it,
                            object : ResultCallback {
                                override fun onSuccess() {
                                    BaseApp.gMainHandle.post {
                                        result.success(null)
                                    }
                                }

                                override fun onError(errorCode: Int, errorMessage: String?) {
                                    BaseApp.gMainHandle.post {
                                        result.error(errorCode.toString(), errorMessage, null)
                                    }
                                }
                            }
                    )
        }
    }

    /**
     * Pages through one peer's history. A call counts as a continuation only when lastMsg equals
     * the msgID of lastMessage saved from the previous page. Otherwise cacheMessageMap is emptied
     * and the request is made with no cursor. For example, after loading 20 messages, passing the
     * msgID of the 20th continues from it, while passing any other id or none restarts. A missing
     * userID throws at the !! operator.
     */
    fun getC2CHistoryMessageList(call: MethodCall, result: MethodChannel.Result) {
        userID = call.argument<String>("userID")!!
        val count = call.argument<Int>("count")
        val lastMsgID = call.argument<String>("lastMsg")

        // Matching by msgID means Dart only has to send the id back, not the whole message, to
        // continue paging.
        val last = if (lastMsgID != null && lastMessage != null && lastMsgID == lastMessage!!.msgID) {
            lastMessage
        } else {
            cacheMessageMap.clear()
            null
        }

        L.debug("messageLog", "getC2CHistoryMessageList--native,,,userid:${userID}, count:${count}, lastMsg:${last}")
        count?.let {
            ZIMManager.getInstance().getImService().getMessageCtrl().getC2CHistoryMessageList2(userID,
                    it,
                    last,
                    object : ValueCallback<List<ZIMMessage>?> {

                        override fun onSuccess(messageList: List<ZIMMessage>?) {
                            // Converting also caches every returned message, so attachments on the
                            // page can be downloaded later.
                            val list = convertToV2Message(messageList)
                            if (list.isNotEmpty()) {
                                // messageList has the same size and order as list, so its last
                                // element is the ZIMMessage matching the last converted one and
                                // becomes the next cursor; an empty page keeps the previous
                                // cursor.
                                lastMessage = messageList?.get(list.size - 1)
                            }

                            val messageListJson = JsonUtils.objectToJson(list)
                            L.debug("messageLog", "getC2CHistoryMessageList--native-success,,,userid:${userID}, json:$messageListJson ")
                            result.success(messageListJson)
                        }

                        override fun onError(errorCode: Int, errorMessage: String?) {
                            L.debug("messageLog", "getC2CHistoryMessageList--native-fail,,,errorCode:$errorCode, errormsg:$errorMessage")
                            result.error(errorCode.toString(), errorMessage, null)
                            // Resetting the cursor makes the next request start over with a
                            // cleared cache.
                            lastMessage = null
                        }
                    })
        }

    }

    /**
     * Unwraps each ZIMMessage to its V2TIM message, keeping the order, and caches it by msgID; a
     * null list gives an empty list.
     */
    fun convertToV2Message(messageList: List<ZIMMessage>?): List<V2TIMMessage> {
        val v2MessageList = arrayListOf<V2TIMMessage>()
        messageList?.forEach {
            v2MessageList.add(it.msg)
            cacheMessageMap[it.msg.msgID] = it.msg
        }
        return v2MessageList
    }

    /**
     * Replies true once playback completes, and both completion flags are ignored.
     */
    fun startPlaySound(call: MethodCall, result: MethodChannel.Result) {
        val voicePath = call.argument<String>("soundPath")

        ZIMAudioPlayer.getInstance().startPlay(voicePath,
                object : ZIMAudioPlayer.OnCompletionListener {
                    override fun onCompletion(
                            p0: Boolean,
                            p1: Boolean
                    ) {
                        result.success(true)
                    }
                })
    }

    fun getMessageFromCacheMap(msgID: String?): V2TIMMessage? {
        return cacheMessageMap[msgID]
    }

    /**
     * Requires both recordSeconds and recordBackground; if either is missing, no recording starts.
     * In foreground mode, transient audio focus is requested before recording and abandoned in the
     * completion callback, while background recording leaves focus untouched. On completion the
     * player's path and duration are returned as RecordResult JSON together with
     * exceedMaxDuration, and success is only logged.
     */
    fun startRecord(call: MethodCall, result: MethodChannel.Result) {
        val recordSeconds = call.argument<Int>("recordSeconds")
        val recordDir = call.argument<String>("recordDir")
        val recordBackground = call.argument<Boolean>("recordBackground")
        L.debug("startRecord start,", " recordSeconds：$recordSeconds,recordDir:$recordDir")

        if (null != recordSeconds && recordBackground != null) {

            if (!recordBackground) {
                if (audioManager == null) {
                    audioManager = BaseApp.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                }
                audioManager?.requestAudioFocus(
                        null,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            }

            ZIMAudioPlayer.getInstance().startRecord(recordSeconds, recordDir) { success, exceedMaxDuration ->
                if (!recordBackground) {
                    audioManager?.abandonAudioFocus(null)
                }
                val recordResult = RecordResult()
                // Path and duration are read from the shared player instance after completion, not
                // from the callback arguments.
                recordResult.recordPath = ZIMAudioPlayer.getInstance().path
                recordResult.recordDuration = ZIMAudioPlayer
                        .getInstance().duration
                recordResult.exceedMaxDuration = exceedMaxDuration
                L.debug("startRecord,end", " success:$success, duration：${recordResult.recordDuration}")
                result.success(JSON.toJSONString(recordResult))
            }
        }
    }

    /**
     * Replies null at once, independent of any result the recording callback sends later.
     */
    fun stopRecord(call: MethodCall, result: MethodChannel.Result) {
        ZIMAudioPlayer.getInstance().stopRecord()
        result.success(null)
    }

    /**
     * Replies null at once; the startPlaySound Result is answered only by its completion listener.
     */
    fun stopPlay(call: MethodCall, result: MethodChannel.Result) {
        ZIMAudioPlayer.getInstance().stopPlay()
        result.success(null)
    }

}
