package com.tj.zgnews.model.video;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * 视频列表
 */
public class VideoItenEntity extends BaseEntity<List<VideoItemBean>> {
}
