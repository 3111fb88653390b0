package com.huawei.openalliance.ad.inter;

import com.huawei.openalliance.ad.inter.listeners.AdStatusListener;

/**
 * app广告回调数据
 *
 */
public interface AdInteractionCallback {
    /**
     * 获取监听
     * @return 监听
     */
    public AdStatusListener getListener();

    /**
     * 设置状态
     * @param status 状态
     */
    public void setStatus(int status);

    /**
     * 获取状态
     * @return 状态
     */
    public Integer getStatusValue();

    /**
     * 重置
     */
    public void reset();
}
