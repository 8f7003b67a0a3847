package com.qualara.lib.apm.moonlight.sample.itf;

import com.qualara.lib.apm.moonlight.info.MessageInfo;

public interface IMainThreadSampleListener {

    //通知间隔采样得到主线程的状态
    void onScheduledSample(boolean isMainTread, long totalCost, String stackTrace, long duration);

    //通知采集ANR的状态信息
    void onSampleAnrMsg();

    //MessageQueue Dispatch结束
    void messageQueueDispatchAnrFinish();

    //通知收集msg的状态

    /**
     * sample
     * @param when  queue 头部Msg的触发时间
     * @param targetName msg的target名称
     * @param messageInfo  当前Msg print的信息
     */
    void onMsgSample(long when,String targetName,MessageInfo messageInfo);

    /**
     * Unlike onMsgSample, this callback gets no queue time or target name, only a method name and
     * the message info.
     */
    void onJankSample(String method, MessageInfo messageInfo);

}
