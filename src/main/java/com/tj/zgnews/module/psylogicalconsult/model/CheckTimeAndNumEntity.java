/*
 * Concrete BaseEntity whose type parameter is Boolean; it adds no members of its own.
 */
package com.tj.zgnews.module.psylogicalconsult.model;

import com.tj.zgnews.model.base.BaseEntity;

public class CheckTimeAndNumEntity extends BaseEntity<Boolean> {
}
