/*
 * Concrete BaseEntity typed with MyPsySubscribeListBean, the rows wrapper; it declares nothing
 * further.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import com.tj.zgnews.model.base.BaseEntity;

public class MyPsySubscribeListEntity extends BaseEntity<MyPsySubscribeListBean> {
}
