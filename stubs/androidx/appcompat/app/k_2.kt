// Stand-in for the shrunk androidx.appcompat.app.k_2 (a merged lambda class; kind 1 is MarsClient's Mars start-up): sets MarsClient as the Mars callbacks, points the long link at HttpConfig's host and first port, starts Mars and the TaskSender loop, then asks for the long link.
package androidx.appcompat.app

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.http2.HttpConfig
import app.scheduler.MarsClient
import app.scheduler.TaskSender
import com.tencent.mars.Mars
import com.tencent.mars.app.AppLogic
import com.tencent.mars.sdt.SdtLogic
import com.tencent.mars.stn.StnLogic
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class k_2(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        val client = MarsClient.instance
        AppLogic.setCallBack(client)
        StnLogic.setCallBack(client)
        SdtLogic.setCallBack(client)
        Mars.init(context, Handler(Looper.getMainLooper()))
        StnLogic.setLonglinkSvrAddr(HttpConfig.host, HttpConfig.ports)
        Mars.onCreate(true)
        val executor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) { r ->
            Thread(r, "mars-task-sender").apply { isDaemon = true }
        }
        MarsClient.executor = executor
        executor.execute(TaskSender())
        StnLogic.makesureLongLinkConnected()
    }
}
