/*
 * SuperEntity subtype that declares no fields or methods of its own.
 */
package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.SuperEntity;

public class RealEmptyEntity extends SuperEntity {
}
