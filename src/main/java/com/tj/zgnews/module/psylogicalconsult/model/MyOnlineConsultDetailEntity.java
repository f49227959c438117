/*
 * Concrete BaseEntity typed with MyConsultAnswerBean, the question-and-answer record; it adds no
 * members.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import com.tj.zgnews.model.base.BaseEntity;

public class MyOnlineConsultDetailEntity extends BaseEntity<MyConsultAnswerBean> {
}
