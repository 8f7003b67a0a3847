/*
 * Bridges the friendship controller of the ZIM SDK to a Flutter MethodChannel in both directions.
 * Dart calls land on the public methods, which read arguments from the MethodCall, call the
 * controller reached through friendMgr, and answer through MethodChannel.Result. Some methods wait
 * for an SDK callback before replying, while others reply at once from local state or right after
 * starting the operation. Controller events travel the other way: the listener registered in init
 * forwards each one to Dart through channel.invokeMethod. Lists of profiles go out as JSON text
 * built by JsonUtils, and lists of ids go out as plain values.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin

import com.alibaba.fastjson.JSON
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import com.velvidex.module.zimapi.bean.ZIMContactOnlineInfo
import com.velvidex.module.zimapi.bean.ZIMFriendOptRsultInfo
import com.velvidex.module.zimapi.bean.ZIMSearchResult
import com.velvidex.module.zimapi.bean.ZIMUserProfile
import com.velvidex.module.zimimpl.ZIMManager
import com.velvidex.module.zimimpl.mgr.ZIMBaseMgr
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import n.ContactOnlineListener
import s3.ZIMActionCallback
import s3.ZIMResultCallback

/**
 * Shortcut so every call site reads friendMgr instead of friendShipCtrl on the shared base
 * manager.
 */
private val ZIMBaseMgr.friendMgr get() = friendShipCtrl

class FriendShipHandler(val channel : MethodChannel) {

    /**
     * The listener is registered when the handler is constructed, so controller events reach Dart
     * only once an instance exists.
     */
    init {
        ZIMManager.getInstance().getBaseMgr().friendMgr.addListener(object : ContactOnlineListener {
            // Each "Added" event sends a two-element list: the profiles as a JSON string (or null
            // when the SDK passes null), then hasMore, so Dart can tell whether more pages will
            // follow.
            override fun onBlackListAdded(info: MutableList<ZIMUserProfile>?,
                                          hasMore: Boolean) {
                L.debug("zimSdk, onBlackListAdded--json: ${if(info != null) {JsonUtils.objectToJson(info)} else {null}}")
                channel.invokeMethod("onBlackListAdded", listOf(if(info != null) {
                    JsonUtils.objectToJson(info)
                } else {
                    null
                }, hasMore));
            }

            // Deletion events carry only ids, so the list is passed to the channel as is, without
            // JSON encoding.
            override fun onBlackListDeleted(list: MutableList<Long>?) {
                channel.invokeMethod("onBlackListDeleted", list)
            }

            override fun onContactOnlineListAdded(list: MutableList<ZIMUserProfile>?) {
            }

            override fun onContactOnlineUpdate(type: Int, list: MutableList<ZIMContactOnlineInfo>?, hasMore: Boolean) {
            }

            override fun onFansListAdded(info: MutableList<ZIMUserProfile>?,
                                         hasMore: Boolean) {
                channel.invokeMethod("onFansListAdded", listOf(if(info != null) {
                    JsonUtils.objectToJson(info)
                } else {
                    null
                }, hasMore));
            }

            override fun onFansListDeleted(list: MutableList<Long>?) {
                channel.invokeMethod("onFansListDeleted", list)
            }

            override fun onFollowListAdded(info: MutableList<ZIMUserProfile>?,
                                           hasMore: Boolean) {
                channel.invokeMethod("onFollowListAdded", listOf(if(info != null) {
                    JsonUtils.objectToJson(info)
                } else {
                    null
                }, hasMore));
            }

            override fun onFollowListDeleted(list: MutableList<Long>?) {
                channel.invokeMethod("onFollowListDeleted", list)
            }

            override fun onFriendListAdded(info: MutableList<ZIMUserProfile>?,
                                           hasMore: Boolean) {
                channel.invokeMethod("onFriendListAdded", listOf(if(info != null) {
                    JsonUtils.objectToJson(info)
                } else {
                    null
                }, hasMore));
            }

            override fun onFriendListDeleted(list: MutableList<Long>?) {
                channel.invokeMethod("onFriendListDeleted", list)
            }

            // The four load events forward only the list type id, letting Dart track the start,
            // progress, finish or failure of loading each list.
            override fun onLoadError(listType: Long?) {
                channel.invokeMethod("onLoadError", listType)
            }

            override fun onLoadFinish(listType: Long?) {
                channel.invokeMethod("onLoadFinish", listType)
            }

            override fun onLoadProcessing(listType: Long?) {
                channel.invokeMethod("onLoadProcessing", listType)
            }

            override fun onLoadStart(listType: Long?) {
                channel.invokeMethod("onLoadStart", listType)
            }

        })
    }

    /**
     * The uid comes as a String and is converted with toLong, so a non-numeric value throws here
     * before the SDK is reached. The reply waits for the SDK callback.
     */
    fun addToBlackList(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("uid")?.let {
            ZIMManager.getInstance().getBaseMgr().friendMgr.addToBlackList(it.toLong(), object  : ZIMResultCallback<ZIMFriendOptRsultInfo> {
                override fun onError(code: Int, message: String?) {
                    // The reply is posted through BaseApp.gMainHandle rather than given on
                    // whatever thread the SDK calls back on, because Flutter expects Result calls
                    // on its platform thread.
                    BaseApp.gMainHandle.post {
                        result.error(code.toString(), message, null)
                    }
                }

                override fun onSuccess(info: ZIMFriendOptRsultInfo?) {
                    BaseApp.gMainHandle.post {
                        result.success(null)
                    }
                }
            })
        }
    }

    fun addToFollowList(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("uid")?.let {
            ZIMManager.getInstance().getBaseMgr().friendMgr.followUser(it.toLong(), object  : ZIMResultCallback<ZIMFriendOptRsultInfo> {
                override fun onError(code: Int, message: String?) {
                    BaseApp.gMainHandle.post {
                        result.error(code.toString(), message, null)
                    }
                }

                override fun onSuccess(info: ZIMFriendOptRsultInfo?) {
                    BaseApp.gMainHandle.post {
                        // Unlike the other add and remove calls, following returns the SDK's
                        // operation result to Dart as JSON text.
                        result.success(if (info != null) JsonUtils.objectToJson(info) else null)
                    }
                }
            })
        }
    }

    /**
     * The ids may be null and are passed through unchecked. The batch runs only when optType is
     * present, and the reply comes at once without waiting for the outcome.
     */
    fun batchOpTFriendShip(call: MethodCall, result: MethodChannel.Result) {
        val _uids = call.argument<LongArray>("ids")
        call.argument<Int>("optType")?.let { _optType ->
            ZIMManager.getInstance().getBaseMgr().friendMgr.batchOpTFriendShip(_uids, _optType)
        }
        result.success(null)
    }

    fun deleteFromBlackList(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("uid")?.let {
            ZIMManager.getInstance().getBaseMgr().friendMgr.removeFromBlackList(it.toLong(), object  : ZIMResultCallback<ZIMFriendOptRsultInfo> {
                override fun onError(code: Int, message: String?) {
                    BaseApp.gMainHandle.post {
                        result.error(code.toString(), message, null)
                    }
                }

                override fun onSuccess(info: ZIMFriendOptRsultInfo?) {
                    BaseApp.gMainHandle.post {
                        result.success(null)
                    }
                }
            })
        }
    }

    fun deleteFromFollowList(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("uid")?.let {
            ZIMManager.getInstance().getBaseMgr().friendMgr.unfollowUser(it.toLong(), object :
                ZIMResultCallback<ZIMFriendOptRsultInfo> {
                override fun onError(code: Int, message: String?) {
                    BaseApp.gMainHandle.post {
                        result.error(code.toString(), message, null)
                    }
                }

                override fun onSuccess(info: ZIMFriendOptRsultInfo?) {
                    BaseApp.gMainHandle.post {
                        result.success(null)
                    }
                }
            })
        }
    }

    /**
     * The black list is encoded with objectToJson, which keeps byte arrays in fastjson's default
     * form and writes repeated objects in full.
     */
    fun getBlackList(call: MethodCall, result: MethodChannel.Result) {
        ZIMManager.getInstance().getBaseMgr().friendMgr.blackList.let {
            result.success(JsonUtils.objectToJson(it))
        }
    }

    fun getFansList(call: MethodCall, result: MethodChannel.Result) {
        ZIMManager.getInstance().getBaseMgr().friendMgr.fansList.let {
            // toJSONString applies the byte-array filter, so any ByteArray fields in the fans
            // profiles reach Dart as strings.
            result.success(JsonUtils.toJSONString(it))
        }
    }

    fun getFollowList(call: MethodCall, result: MethodChannel.Result) {
        ZIMManager.getInstance().getBaseMgr().friendMgr.followList.let {
            result.success(JsonUtils.toJSONString(it))
        }
    }

    fun getFriendList(call: MethodCall, result: MethodChannel.Result) {
        ZIMManager.getInstance().getBaseMgr().friendMgr.friendList.let {
            result.success(JsonUtils.toJSONString(it))
        }
    }

    /**
     * The check reads the controller synchronously and answers with a Boolean directly, with no
     * thread hop.
     */
    fun isBlackList(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("uid")?.let {
            result.success(ZIMManager.getInstance().getBaseMgr().friendMgr.isBlackList(it.toLong()))
        }
    }

    fun isFans(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("uid")?.let {
            result.success(ZIMManager.getInstance().getBaseMgr().friendMgr.isFans(it.toLong()))
        }
    }

    fun isFollow(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("uid")?.let {
            result.success(ZIMManager.getInstance().getBaseMgr().friendMgr.isFollow(it.toLong()))
        }
    }

    fun isFriend(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("uid")?.let {
            result.success(ZIMManager.getInstance().getBaseMgr().friendMgr.isFriend(it.toLong()))
        }
    }

    fun modifyFriendAliasName(call: MethodCall, result: MethodChannel.Result) {
        // The name may be null and is passed on as is; only uid is required before the request is
        // sent.
        val _name = call.argument<String>("name")
        call.argument<String>("uid")?.let { _uid ->
            ZIMManager.getInstance().getBaseMgr().friendMgr.modifyFriendAliasName(_uid.toLong(),
                _name,
                object  : ZIMActionCallback {
                    override fun onError(code: Int, message: String?) {
                        BaseApp.gMainHandle.post {
                            result.error(code.toString(), message, null)
                        }
                    }

                    override fun onSuccess() {
                        BaseApp.gMainHandle.post {
                            result.success(null)
                        }
                    }
                })
        }

    }

    fun modifyFriendInfo(call: MethodCall, result: MethodChannel.Result) {
        val contactType = call.argument<Int>("contactType")
        // The profile arrives as JSON text and is turned back into a ZIMUserProfile by fastjson
        // before being wrapped in a one-element list.
        val userProfile = JSON.parseObject(call.argument<String>("userProfile"), ZIMUserProfile::class.java)
        // contactType only has to be present for the update to run; its value is not passed to the
        // controller.
        if (contactType != null) {
            val list = arrayListOf(userProfile)
            ZIMManager.getInstance().getBaseMgr().friendMgr.modifyFriendInfo(list)
        }
        result.success(null)
    }

    /**
     * Only the request is started here; Dart gets an immediate null reply rather than the online
     * list.
     */
    fun queryContactOnlineList(call: MethodCall, result: MethodChannel.Result) {
        call.argument<Int>("contactType")?.let { _contactType ->
            ZIMManager.getInstance().getBaseMgr().friendMgr.queryContactOnlineList(_contactType)
        }
        result.success(null)
    }

    fun searchLocalContactByKeyWords(call: MethodCall, result: MethodChannel.Result) {
        val keyWords: String? = call.argument<String>("keyWords")
        // Both contactType and limit must be present for the search to run, while keyWords may be
        // null and is forwarded unchanged.
        call.argument<Int>("contactType")?.let { _contactType ->
            call.argument<Int>("limit")?.let { _limit ->
                ZIMManager.getInstance().getBaseMgr().friendMgr.searchContacts(keyWords,
                    _contactType,
                    _limit,
                    object  : ZIMResultCallback<List<ZIMSearchResult>> {
                        override fun onError(code: Int, message: String?) {
                            BaseApp.gMainHandle.post {
                                result.error(code.toString(), message, null)
                            }
                        }

                        override fun onSuccess(info: List<ZIMSearchResult>?) {
                            BaseApp.gMainHandle.post {
                                // A non-null hit list is sent as a JSON string, and a null list is
                                // sent as null.
                                result.success(if (info != null) JsonUtils.objectToJson(info) else null)
                            }
                        }
                    })
            }
        }
    }


}
