package com.tj.zgnews.model.version;

import com.tj.zgnews.model.base.BaseEntity;

/**
 * 检查更新 (checkUpdata, which nothing calls yet).
 */
public class VersionEntity extends BaseEntity<VersionBean> {
}
