package com.tj.zgnews.model.news;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 图集详情
 */

public class AlbumDetailEntity extends BaseEntity<ImgListBean> {
}
