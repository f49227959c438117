/*
 * Concrete BaseEntity typed with MyPsySubscribeDetailBean; it declares no fields or methods.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import com.tj.zgnews.model.base.BaseEntity;

public class MyPsySubscribeDetailEntity extends BaseEntity<MyPsySubscribeDetailBean> {
}
