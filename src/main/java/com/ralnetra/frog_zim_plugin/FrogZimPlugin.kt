/*
 * Connects a Flutter method channel to the ZIM handlers and routes each call from Dart by its
 * method name. When the plugin attaches, the channel is created, this class is set as its call
 * handler, and the friendship, message and conversation handlers are built around that same
 * channel so they can push events back to Dart. Global SDK calls go to a ZIMSdkHandler that exists
 * from construction and takes no channel. Every branch hands its MethodChannel.Result to the
 * handler, which must answer it, often later from an SDK callback.
 */
package com.ralnetra.frog_zim_plugin

import com.ralnetra.frog_zim_plugin.zim_plugin.ConversationHandler
import com.ralnetra.frog_zim_plugin.zim_plugin.FriendShipHandler
import com.ralnetra.frog_zim_plugin.zim_plugin.MessageHandler
import com.ralnetra.frog_zim_plugin.zim_plugin.ZIMSdkHandler

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FrogZimPlugin : FlutterPlugin, MethodCallHandler {

  companion object {
  }

  /**
   * Assigned in onAttachedToEngine; onMethodCall and onDetachedFromEngine depend on that having
   * run first.
   */
  private lateinit var channel : MethodChannel;

  /**
   * Built only on the first attach because of the null checks below, so on a later attach they
   * keep the channel they were first built with.
   */
  private var friendShipHandler: FriendShipHandler? = null;
  private var messageHandler: MessageHandler? = null;
  private var conversationHandler: ConversationHandler? = null;
  /**
   * Built eagerly with the plugin and never rebuilt, so SDK state held there outlives detach and
   * reattach.
   */
  private val zimSdkHandler = ZIMSdkHandler();


  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The Dart side must open a channel with exactly this name, or no calls reach this plugin.
    channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "plugins.flutter.frog.io/zim_plugin")
    // Flutter delivers calls only after this handler is set, and that happens only after this
    // point, so the null-safe calls on the three handlers below find them already built.
    channel.setMethodCallHandler(this)
    if (friendShipHandler == null) {
      friendShipHandler = FriendShipHandler(channel)
    }
    if (messageHandler == null) {
      messageHandler = MessageHandler(channel)
    }
    if (conversationHandler == null) {
      conversationHandler = ConversationHandler(channel)
    }
  }


  /**
   * Only unhooks call dispatch; the handlers, and the conversation listener registered by
   * ConversationHandler, stay alive.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  /**
   * Matches on the raw method string; a name not listed here matches no branch, so nothing is
   * called and the result is not answered.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    when(call.method){
      //基础全局


      "appendReqHeader" -> zimSdkHandler.appendReqHeader(call, result);
      "initZIM" -> {
       // Dart calls this as "initZIM", but it routes to init, so renaming either side breaks the
       // mapping.
       zimSdkHandler.init(call,result);
      }
      "uInit" -> zimSdkHandler.uInit(call, result)
      "modifyThirdSelfInfo" -> zimSdkHandler.modifyThirdSelfInfo(call, result)

      "onLogin" -> zimSdkHandler.onlogin(call,result);
      "onLogout" -> zimSdkHandler.onlogout(call,result);



      //会话
      "getConversationList" -> conversationHandler?.getConversationList(call, result)
      "getConversation" -> conversationHandler?.getConversation(call, result)
      "deleteConversation" -> conversationHandler?.deleteConversation(call, result)
      "deleteLocalConversation" -> conversationHandler?.deleteLocalConversation(call, result)
      "searchSessionContactById" -> conversationHandler?.searchSessionContactById(call, result)

      //消息
      "getC2CHistoryMessageList" -> messageHandler?.getC2CHistoryMessageList(call, result)
      "markC2CMessageAsRead" -> messageHandler?.markC2CMessageAsRead(call, result)
      "sendMessage" -> messageHandler?.sendMessage(call, result)
      "clearMessage" -> messageHandler?.clearMessage(call, result)
      "downLoadMessageFile" -> messageHandler?.downLoadMessageFile(call, result)
      "startRecord" -> messageHandler?.startRecord(call, result)
      "stopRecord" -> messageHandler?.stopRecord(call, result)
      "startPlaySound" -> messageHandler?.startPlaySound(call, result)
      "stopPlay" -> messageHandler?.stopPlay(call, result)

      //好友关系
      "getFriendList" -> friendShipHandler?.getFriendList(call, result)
      "batchOpTFriendShip" -> friendShipHandler?.batchOpTFriendShip(call, result)
      "getFollowList" -> friendShipHandler?.getFollowList(call, result)
      "isFollow" -> friendShipHandler?.isFollow(call, result)
      "isFriend" -> friendShipHandler?.isFriend(call, result)
      "getFansList" -> friendShipHandler?.getFansList(call, result)
      "isFans" -> friendShipHandler?.isFans(call, result)
      "queryContactOnlineList" -> friendShipHandler?.queryContactOnlineList(call, result)
      "addToBlackList" -> friendShipHandler?.addToBlackList(call, result)
      "getBlackList" -> friendShipHandler?.getBlackList(call, result)
      "searchLocalContactByKeyWords" -> friendShipHandler?.searchLocalContactByKeyWords(call, result)
      "isBlackList" -> friendShipHandler?.isBlackList(call, result)
      "deleteFromFollowList" -> friendShipHandler?.deleteFromFollowList(call, result)
      "deleteFromBlackList" -> friendShipHandler?.deleteFromBlackList(call, result)
      "addToFollowList" -> friendShipHandler?.addToFollowList(call, result)
      "modifyFriendInfo" -> friendShipHandler?.modifyFriendInfo(call, result)
      "modifyFriendAliasName" -> friendShipHandler?.modifyFriendAliasName(call, result)
    }
  }
}
