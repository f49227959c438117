package com.tj.zgnews.model.video;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 视频详情
 */
public class VideoDetialEntity extends BaseEntity<VideoItemBean> {
}
