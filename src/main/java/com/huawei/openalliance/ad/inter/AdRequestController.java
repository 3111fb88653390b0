package com.huawei.openalliance.ad.inter;

import com.huawei.hms.ads.RequestOptions;
import com.huawei.openalliance.ad.inter.listeners.AdLoadListener;
import com.huawei.openalliance.ad.inter.listeners.RewardListener;

import java.util.Set;

/**
 * 广告控制器
 *
 */
public interface AdRequestController {
    /**
     * 设置广告类型
     * @param contentType 广告类型
     */
    void setFormat(int contentType);

    /**
     * 设置广告
     * @param contentType 广告类型
     * @param slotId 广告位id
     * @param isRewardSlot 是否reward slot
     */
    void setSlot(int contentType, String slotId, boolean isRewardSlot);

    /**
     * 设置广告请求选项
     * @param requestOptions 广告请求选项
     */
    void setRequestOptions(RequestOptions requestOptions);

    /**
     * 设置广告加载监听
     * @param listener 加载监听
     */
    void setAdLoadListener(AdLoadListener listener);

    /**
     * 设置奖励监听
     * @param pListener 奖励监听
     */
    void setRewardListener(RewardListener pListener);

    /**
     * These setters take boxed Integer or object values, so callers can pass null, unlike the
     * primitive int of setFormat.
     */
    void setMaxAge(Integer maxAge);
    void setKeywords(Set<String> words);
    void setDuration(Integer duration) ;
    /**
     * Sets only the slot id; setSlot also sets content type and reward flag.
     */
    void setSlotId(String slotId);
    void setWidth(Integer width);
    void setContentId(String cId);
    void setPosition(String positionValue);
}
