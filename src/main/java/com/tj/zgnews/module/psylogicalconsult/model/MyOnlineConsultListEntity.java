/*
 * Concrete BaseEntity typed with MyOnlineConsultListBean, the rows wrapper; it declares nothing
 * further.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import com.tj.zgnews.model.base.BaseEntity;

public class MyOnlineConsultListEntity extends BaseEntity<MyOnlineConsultListBean> {
}
