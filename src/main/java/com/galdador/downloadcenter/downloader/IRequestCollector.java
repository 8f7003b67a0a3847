package com.galdador.downloadcenter.downloader;

/**
 * 网络请求监听回调
 */
public abstract interface IRequestCollector {
  /**
   * @param size body size
   * @param costTime 耗时
   */
  void onCollected(final String url, int errcode, long size, long costTime, long serverProcess);
}
