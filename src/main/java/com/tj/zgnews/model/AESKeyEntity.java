package com.tj.zgnews.model;

/**
 * 获取AES密钥. Nothing calls getAESKey, so only code and msg are known.
 */
public class AESKeyEntity extends SuperEntity {
}
