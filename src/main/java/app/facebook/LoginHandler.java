package app.facebook;

import android.content.Intent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * onActivityResult returns true only when a result is consumed. LoginManager passes that value to
 * Flutter's listener chain.
 */
public interface LoginHandler {
    /**
     * 配置登录参数
     *
     * @param methodCall 配置信息
     */
    void configure(MethodCall methodCall);

    /**
     * 开始登录
     *
     * @param pendingResult 登录结果回调
     */
    void signIn(MethodChannel.Result pendingResult);

    /**
     * Activity 结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     * @return 是否处理了该结果
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
