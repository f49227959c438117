package com.tj.zgnews.model.news;

/**
 * 公共号. Nothing present reads its members (the list goes to the missing FuwuMainAdapter).
 */
public class FuWuMainBean {
}
