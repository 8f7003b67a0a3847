/*
 * Joins a live channel, run as a Runnable task. It logs the join parameters and fails with code -2
 * if `LiveSvr` has no live manager. Otherwise it marks the room as entered and creates an RTC
 * engine from the builder's SDK type and `LiveSvr`'s app credentials. It then stores the builder
 * and copies its room, user, role, SDK type, key and raw permission data into the session state.
 * Last, it checks the live manager again, sets record mode -1 and joins.
 */
package com.qualara.lib.liveimpl

import rtc.ChannelBuilder as JoinEvent
import com.dalvenix.core.log.L as Logger2
import app.rtc.JoinCallback
import rtc.ChannelBuilder as JoinParams

class JoinChannelTask constructor(
    val liveSvr: LiveSvr,
    val joinParams: JoinParams,
    val joinCallback: JoinCallback
) : Runnable {
    override fun run() {
        // Both import aliases name `rtc.ChannelBuilder`, so this cast does not change the type.
        val joinEvent = joinParams as JoinEvent
        Logger2.info(
            "LiveSvr",
            "joinChannel(uid:%s,roomId:%s,master:%b,roomType:%s)",
            joinEvent.uid.toLong(),
            joinEvent.roomId!!,
            joinEvent.master!!,
            joinEvent.roomType!!
        )

        // This check runs before any `LiveSvr` or session state is touched, so failing here leaves
        // them unchanged.
        if (liveSvr.getLiveManager() == null) {
            joinCallback.onJoinFail(-2)
            Logger2.error("LiveSvr", "joinChannel mLiveManager=null,return!")
            return
        }

        // Set before the engine is created, and not reset if the second manager check fails.
        liveSvr.isEnterRoom = true

        Logger2.debug("LiveService", "sdkTYpe: %d", joinEvent.sdkType)

        // 创建新的LiveEngine
        LiveSvr.createRtcEngineLocked(
            liveSvr, joinEvent.sdkType!!, LiveSvr.accessAppId(liveSvr),
            LiveSvr.accessTmgAppKey(liveSvr),
            LiveSvr.accessOpenId(liveSvr),
        )

        // 保存最近的builder
        liveSvr.setChannelBuilder(joinParams)

        // Kept on the session state so the callback can be reached after this task returns.
        liveSvr.getLiveSession().sessionState.joinCallback = joinCallback

        // 设置最近的roomId\roomType\master\uid
        liveSvr.getLiveSession().sessionState.roomId = joinEvent.roomId!!.toLong()
        liveSvr.getLiveSession().sessionState.uid = joinEvent.uid.toLong()
        liveSvr.getLiveSession().sessionState.broadcaster = joinEvent.master!!
        liveSvr.getLiveSession().sessionState.roomType = joinEvent.roomType!!
        Logger2.debug("LiveService", "sdkTYpe: %d", joinEvent.sdkType)
        liveSvr.getLiveSession()
            .sessionState.sdkType = joinEvent.sdkType!!
        // the key itself is kept out of the log
        Logger2.verbose("LiveService", "permissionKey:" + (if (joinEvent.permissionKey == null) "null" else "***"))
        // The `!!` requires a non-null key here, even though the log line above allows for null.
        liveSvr.getLiveSession()
            .sessionState.token = joinEvent.permissionKey!!
        liveSvr.getLiveSession()
            .sessionState.rawBytes = joinEvent.permissionData

        // 开始实际加入子频道
        if (liveSvr.getLiveManager() == null) {
            // This second check covers the case where the manager is still null after engine
            // creation.
            joinCallback.onJoinFail(-2)
            Logger2.error(
                "LiveSvr",
                "joinChannel-onInitCurLiveManager之后mLiveManager还是null"
            )
            return
        } else {
            // Record mode -1 is set on the manager before `joinChannel` is called.
            liveSvr.getLiveManager().setSvrRecordMode(-1)
            liveSvr.getLiveManager().joinChannel()
        }
    }
}
